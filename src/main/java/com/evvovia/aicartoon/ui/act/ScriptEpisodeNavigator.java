/*
 * Opens a screen for one CartoonScriptEntry from a CartoonScriptAct. classId 0 starts
 * EpisodeScriptMDAct with the title and the whole entry serialised to JSON by GsonUtils. Any other
 * value starts MarkDownResultAct with the title and the entry's getRealCntPath() instead of its
 * content.
 */
package com.evvovia.aicartoon.ui.act;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.evvovia.aicartoon.entry.CartoonScriptEntry;

public final class ScriptEpisodeNavigator implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which screen invoke() opens.
    public final int classId;
    public final CartoonScriptAct cartoonScriptAct;
    public final CartoonScriptEntry scriptEntry;

    public ScriptEpisodeNavigator(CartoonScriptAct cartoonScriptAct, CartoonScriptEntry cartoonScriptEntry, int classId) {
        this.classId = classId;
        this.cartoonScriptAct = cartoonScriptAct;
        this.scriptEntry = cartoonScriptEntry;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.classId) {
            case 0: {
                CartoonScriptAct act = this.cartoonScriptAct;
                // The entry is serialised when invoke runs, so changes made to it after
                // construction appear in the JSON.
                act.startActivity(new Intent(act, EpisodeScriptMDAct.class).putExtra("TITLE_TEXT", this.scriptEntry.getTitle()).putExtra("REAL_SCRIPT_CONTENT_JSON", GsonUtils.toJson(this.scriptEntry)));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CartoonScriptAct act = this.cartoonScriptAct;
                act.startActivity(new Intent(act, MarkDownResultAct.class).putExtra("REAL_SCRIPT_CONTENT_PATH", this.scriptEntry.getRealCntPath()).putExtra("TITLE_TEXT", this.scriptEntry.getTitle()));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
