/*
 * A Kotlin one-argument function that drives a BaseVMFragment's loading dialog: built with type 0
 * it shows the dialog, and with any other type it dismisses it. The argument is only cast, to
 * String or Boolean, and every call returns Unit so Kotlin callers can use it as a Unit-returning
 * lambda.
 */
package com.evvovia.aicartoon.base;

import android.app.Dialog;

import kotlin.Unit;

public final class BaseVMFragmentCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int type;
    public final BaseVMFragment fragment;

    public BaseVMFragmentCallback(BaseVMFragment baseVMFragment, int type) {this.type = type; this.fragment = baseVMFragment;}

    // type 0 shows the loading dialog, any other type dismisses it
    @Override
    public  final Object invoke(Object object) {
        Unit unitValue;
        Dialog dialog;
        switch (type) {
            case 0: {
                String string = (String)object;
                // When the fragment has no loadingDialog, the call does nothing instead of
                // failing.
                if (this.fragment.loadingDialog != null) {
                    dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }

                unitValue = Unit.INSTANCE;
            } break;
            default: {
                Boolean finished = (Boolean) object;
                if (this.fragment.loadingDialog != null) {
                    dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                unitValue = Unit.INSTANCE;
            } break;
        }
        return unitValue;
    }


}
