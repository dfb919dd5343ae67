/*
 * Starts the next screen for a CartoonScriptEntry from CartoonScriptAct, reading settings from
 * CartoonScriptActVM. classId 0 opens CoreEpisodeAct with the script and role parts of the entry
 * as JSON, plus ratio, style, key and episode. Any other value opens CoreRoleAct with the role
 * part as JSON, plus style, current page, title and key.
 */
package com.evvovia.aicartoon.ui.act;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.evvovia.aicartoon.entry.CartoonScriptEntry;
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM;

public final class ScriptRoleNavigator implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which screen invoke() opens.
    public final int classId;
    public final CartoonScriptAct cartoonScriptAct;
    public final CartoonScriptEntry scriptEntry;
    public final CartoonScriptActVM scriptViewModel;

    /**
     * Parameters arrive in a different order from the fields: classId, entry, activity, then view
     * model.
     */
    public ScriptRoleNavigator(int classId, CartoonScriptEntry cartoonScriptEntry, CartoonScriptAct cartoonScriptAct, CartoonScriptActVM cartoonScriptActVM) {
        this.classId = classId;
        this.cartoonScriptAct = cartoonScriptAct;
        this.scriptEntry = cartoonScriptEntry;
        this.scriptViewModel = cartoonScriptActVM;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.classId) {
            case 0: {
                CartoonScriptAct act = this.cartoonScriptAct;
                // The ratio and style are read from the view model when invoke runs, not when this
                // object is built, so the latest values are sent. The entry's key travels under
                // the UUID extra.
                act.startActivity(new Intent(act, CoreEpisodeAct.class).putExtra("REAL_SCRIPT_CONTENT_JSON", GsonUtils.toJson(this.scriptEntry.getScript())).putExtra("TITLE_TEXT", this.scriptEntry.getTitle()).putExtra("REAL_ROLE_CONTENT_JSON", GsonUtils.toJson(this.scriptEntry.getRole())).putExtra("VIDEO_BILI", this.scriptViewModel.getVideoRatio()).putExtra("VIDEO_STYLE", this.scriptViewModel.getVideoStyle()).putExtra("UUID", this.scriptEntry.getKey()).putExtra("EPISODE", this.scriptEntry.getEpisode()));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CartoonScriptAct act = this.cartoonScriptAct;
                // The role JSON goes under REAL_SCRIPT_CONTENT_JSON, the same key case 0 uses for
                // the script. The style here goes under STYLE_OF_ROLE rather than VIDEO_STYLE.
                act.startActivity(new Intent(act, CoreRoleAct.class).putExtra("REAL_SCRIPT_CONTENT_JSON", GsonUtils.toJson(this.scriptEntry.getRole())).putExtra("STYLE_OF_ROLE", this.scriptViewModel.getVideoStyle()).putExtra("OPEN_FROM", this.scriptViewModel.getCurrentPage()).putExtra("TITLE_TEXT", this.scriptEntry.getTitle()).putExtra("UUID", this.scriptEntry.getKey()));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
