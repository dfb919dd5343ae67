package com.evvovia.aicartoon.dialog;

/**
 * Neither action carries data. The caller decides what first and second mean.
 */
public interface DialogCallback {
    void onFirstAction();
    void onSecondAction();
}
