/*
 * Maps a mode chosen at construction to an action on ExtractVideoWordAct. Modes 0, 1 and 2 set the
 * activity's source mode to 1, 2 and 3. Any other mode closes the activity.
 */
package com.evvovia.aicartoon.ui.act;

public final class ExtractWordStateLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final ExtractVideoWordAct activity;

    public ExtractWordStateLambda(ExtractVideoWordAct extractVideoWordAct, int mode) {
        this.mode = mode;
        this.activity = extractVideoWordAct;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ExtractVideoWordAct extractVideoWordAct = this.activity;
        // Only source modes 2 and 3 are followed by a login and VIP check. Source mode 1 is set
        // without one.
        switch (this.mode) {
            case 0:
                extractVideoWordAct.setSourceMode(1);
                return unit;
            case 1:
                extractVideoWordAct.setSourceMode(2);
                extractVideoWordAct.checkLoginAndVip();
                return unit;
            case 2:
                extractVideoWordAct.setSourceMode(3);
                extractVideoWordAct.checkLoginAndVip();
                return unit;
            default:
                extractVideoWordAct.finish();
                return unit;
        }
    }
}
