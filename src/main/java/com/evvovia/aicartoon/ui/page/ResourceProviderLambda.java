/*
 * Returns one action or factory chosen by mode. Mode 0 opens the points service agreement page.
 * Modes 2 and 3 close RmVideoTagCtlAct and WebUrlAct. Modes 6, 7 and 8 return a cookie jar, a
 * network instance and a service. Modes 1, 4, 5 and any other value do nothing.
 */
package com.evvovia.aicartoon.ui.page;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvovia.aicartoon.net.NetworkApi;
import com.evvovia.aicartoon.net.NetworkApiKt;
import com.evvovia.aicartoon.ui.act.RmVideoTagCtlAct;
import com.evvovia.aicartoon.ui.act.WebUrlAct;

import kotlin.Unit;

public final class ResourceProviderLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;

    public ResourceProviderLambda(int mode) {
        this.mode = mode;
    }

    @Override  // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Opens WebUrlAct with a fixed page address and title, on top of the current top
                // activity.
                ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), WebUrlAct.class).putExtra("WEB_URL", "https://agreements.example/agreement/%E7%A7%AF%E5%88%86%E5%8D%8F%E8%AE%AE.html").putExtra("TITLE_TEXT", "积分服务协议"));
                return unit;
            case 1:
                return unit;
            case 2:
                ActivityUtils.finishActivity(RmVideoTagCtlAct.class, true);
                return unit;
            case 3:
                ActivityUtils.finishActivity(WebUrlAct.class, true);
                return unit;
            case 6:
                // Only modes 6, 7 and 8 return something other than Unit, which is why the return
                // type is Object.
                return NetworkApi.createCookieJar();
            case 7:
                return NetworkApi.INSTANCE.createInstance();
            case 8:
                return NetworkApiKt.createService();
            default:
                return unit;
        }
    }

}
