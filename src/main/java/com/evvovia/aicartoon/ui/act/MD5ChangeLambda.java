/*
 * Handles three actions for an MD5ChangeAct. classId 0 switches to tab 1 and classId 1 switches to
 * tab 2, and both then run checkLoginAndVip. Any other value finishes the activity.
 */
package com.evvovia.aicartoon.ui.act;

public final class MD5ChangeLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which action invoke() runs.
    public final int classId;
    public final MD5ChangeAct md5ChangeAct;

    public MD5ChangeLambda(MD5ChangeAct md5ChangeAct, int classId) {
        this.classId = classId;
        this.md5ChangeAct = md5ChangeAct;
    }

    @Override
    public final kotlin.Unit invoke() {
        MD5ChangeAct act = this.md5ChangeAct;
        switch (this.classId) {
            case 0:
                // The new tab index is set before checkLoginAndVip is called, not after.
                act.setTabIndex(1);
                act.checkLoginAndVip();
                return kotlin.Unit.INSTANCE;
            case 1:
                act.setTabIndex(2);
                act.checkLoginAndVip();
                return kotlin.Unit.INSTANCE;
            default: {
                act.finish();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
