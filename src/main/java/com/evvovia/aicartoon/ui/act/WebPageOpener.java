/*
 * Opens WebUrlAct from the stored Context, with a fixed web address under WEB_URL and a fixed
 * title under TITLE_TEXT. classId 0 uses one address and title pair, and any other value uses a
 * second pair. Each invoke calls startActivity again with a fresh Intent.
 */
package com.evvovia.aicartoon.ui.act;

import android.content.Context;
import android.content.Intent;

public final class WebPageOpener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which page invoke() opens.
    public final int classId;
    public final Context context;

    public WebPageOpener(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.classId) {
            case 0: {
                Intent intent = new Intent(this.context, WebUrlAct.class);
                intent.putExtra("WEB_URL", "https://docs.example/agreement/user-agreement.html");
                intent.putExtra("TITLE_TEXT", "\u7528\u6237\u534f\u8bae");
                this.context.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Intent intent = new Intent(this.context, WebUrlAct.class);
                // Any classId other than 0 opens this second address with its own title.
                intent.putExtra("WEB_URL", "https://docs.example/agreement/privacy-policy.html");
                intent.putExtra("TITLE_TEXT", "\u9690\u79c1\u653f\u7b56");
                this.context.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
