/*
 * Counts a Compose int state down by one each second and clears a running flag at zero. The total
 * length is Long.MAX_VALUE, so the stop comes from onTick, not from the timer expiring. The
 * starting count is whatever the caller put in secondsLeft.
 */
package com.evvovia.aicartoon.ui.act;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ResendCountDownTimer extends CountDownTimer {
    public final MutableIntState secondsLeft;
    public final MutableState isRunning;

    public ResendCountDownTimer(MutableIntState mutableIntState, MutableState mutableState) {
        super(Long.MAX_VALUE, 1000L);
        this.secondsLeft = mutableIntState;
        this.isRunning = mutableState;
    }

    @Override
    public final void onFinish() {
        this.isRunning.setValue(Boolean.FALSE);
        this.secondsLeft.setIntValue(0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.secondsLeft.setIntValue(this.secondsLeft.getIntValue() - 1);
        // A count starting at 0 still stops on the first tick, after dropping to -1.
        if (this.secondsLeft.getIntValue() <= 0) {
            this.isRunning.setValue(Boolean.FALSE);
            cancel();
        }
    }
}
