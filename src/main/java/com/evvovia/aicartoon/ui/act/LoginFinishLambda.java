/*
 * Runs one of two closing actions on a LoginAct. classId 0 only finishes it. Any other value calls
 * App.instance.startLogin() first and then finishes it.
 */
package com.evvovia.aicartoon.ui.act;

import com.evvovia.aicartoon.App;

public final class LoginFinishLambda implements kotlin.jvm.functions.Function0<Object> {
    // Selects which action invoke() runs.
    public final int classId;
    public final LoginAct loginAct;

    public LoginFinishLambda(LoginAct loginAct, int classId) {
        this.classId = classId;
        this.loginAct = loginAct;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                int stable = LoginAct.$stable;
                this.loginAct.finish();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int stable = LoginAct.$stable;
                // startLogin runs while the LoginAct is still open; finish is called only after it
                // returns.
                App.instance.startLogin();
                this.loginAct.finish();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
