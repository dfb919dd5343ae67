/*
 * Singleton action that starts the app's login flow only when the user is not logged in.
 */
package com.evvovia.aicartoon.ui.page;

import com.evvovia.aicartoon.App;
import com.evvovia.aicartoon.util.MMKVUtil;

import kotlin.Unit;

public final class LoginCacheLambda2 implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Stateless, so one shared instance is enough. Invoking it when already logged in does
     * nothing.
     */
    public static final LoginCacheLambda2 INSTANCE = new LoginCacheLambda2();

    @Override  // Function0
    public final Object invoke() {
        if (!MMKVUtil.User.INSTANCE.isLogin()) {
            App.instance.startLogin();
        }
        return Unit.INSTANCE;
    }
}
