/*
 * Callback pair that TextDialog's buttons call just before the dialog is dismissed.
 */
package com.evvovia.aicartoon.dialog;

public interface TextDialogListener {
    void onCancel();
    void onConfirm();
}
