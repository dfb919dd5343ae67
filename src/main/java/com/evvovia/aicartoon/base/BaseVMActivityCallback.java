/*
 * A Kotlin one-argument function that gives Kotlin callers a BaseVMActivity loading hook. The type
 * chosen at construction fixes which dialog call each invoke makes, and every call returns Unit.
 */
package com.evvovia.aicartoon.base;

import kotlin.Unit;

public final class BaseVMActivityCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int type;
    public final BaseVMActivity activity;

    public BaseVMActivityCallback(BaseVMActivity baseVMActivity, int type) {this.type = type; this.activity = baseVMActivity;}

    // type 0 receives a loading message, any other type receives the loading-finished flag
    public @Override Object invoke(Object obj) {
        Unit unitValue;
        unitValue = Unit.INSTANCE;

        switch (type) {
            case 0: {
                String message = (String) obj;
                this.activity.showLoadingDialog();
            } break;
            default: {
                Boolean finished = (Boolean) obj;
                this.activity.dismissLoadingDialog();
            } break;
        }

        // Unit is returned for every type, because Kotlin callers expect a Unit-returning
        // function.
        return unitValue;
    }


}
