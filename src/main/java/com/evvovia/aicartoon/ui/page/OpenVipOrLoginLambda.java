/*
 * Singleton action that opens the VIP screen for logged-in users and starts login for everyone
 * else.
 */
package com.evvovia.aicartoon.ui.page;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvovia.aicartoon.App;
import com.evvovia.aicartoon.ui.act.VipAct;
import com.evvovia.aicartoon.util.MMKVUtil;

import kotlin.Unit;

public final class OpenVipOrLoginLambda implements kotlin.jvm.functions.Function0<Object> {
    public static final OpenVipOrLoginLambda INSTANCE = new OpenVipOrLoginLambda();

    @Override  // Function0
    public final Object invoke() {
        // Checking login first means VipAct is only reached with a user session.
        if (MMKVUtil.User.INSTANCE.isLogin()) {
            ActivityUtils.startActivity(VipAct.class);
        } else {
            App.instance.startLogin();
        }
        return Unit.INSTANCE;
    }
}
