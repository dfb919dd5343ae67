package com.evvovia.aicartoon.base;

import android.app.Dialog;

import u4.y_2;

/**
 * Shows or dismisses the fragment's loading dialog; a null loadingDialog makes either call do
 * nothing.
 */
public final class BaseVMFragmentCallback implements h5.c {
    public final int type;
    public final BaseVMFragment fragment;

    public BaseVMFragmentCallback(BaseVMFragment baseVMFragment, int type) {this.type = type; this.fragment = baseVMFragment;}

    // type 0 shows the loading dialog, any other type dismisses it
    @Override
    public  final Object invoke(Object object) {
        y_2 unitValue;
        Dialog dialog;
        switch (type) {
            case 0: {
                // The cast throws ClassCastException unless object is a String; the text is not
                // shown.
                String string = (String)object;
                if (this.fragment.loadingDialog != null) {
                    dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }

                unitValue = y_2.a;
            } break;
            default: {
                // Must be a Boolean; its value does not decide whether the dialog is dismissed.
                Boolean finished = (Boolean) object;
                if (this.fragment.loadingDialog != null) {
                    dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                unitValue = y_2.a;
            } break;
        }
        return unitValue;
    }


}
