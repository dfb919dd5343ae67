/*
 * Turns one String argument into work for an Audio2WordAct, with classId choosing among three
 * jobs: SubmitWordJob, Audio2WordSaveCoroutine or ProcessWordJob. Each branch hands its job to
 * kotlinx.coroutines.z.w together with the activity's lifecycle scope. Every branch returns
 * u4.y_2.a.
 */
package com.evvovia.aicartoon.ui.act;

import androidx.lifecycle.LifecycleOwnerKt;

import com.evvovia.aicartoon.ext.ToastUtils;

public final class Audio2WordCallback implements h5.c {
    // Selects which action invoke() runs.
    public final int classId;
    public final Audio2WordAct activity;

    public Audio2WordCallback(Audio2WordAct audio2WordAct, int classId) {
        this.classId = classId;
        this.activity = audio2WordAct;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0: {
                // The argument must be a String; any other type throws ClassCastException here.
                String text = (String) p1;
                int stable = Audio2WordAct.$stable;
                kotlinx.coroutines.z.w(LifecycleOwnerKt.getLifecycleScope(this.activity), u5.o.a, null, new SubmitWordJob(this.activity, text, null), 2);
                return u4.y_2.a;
            }
            case 1: {
                String text = (String) p1;
                int stable = Audio2WordAct.$stable;
                // When ToastUtils.isNotEmpty rejects the text, nothing is launched and the branch
                // still returns. The save job gets only the activity, not the text.
                if (ToastUtils.isNotEmpty(text)) {
                    kotlinx.coroutines.z.w(LifecycleOwnerKt.getLifecycleScope(this.activity), w5.d.a, null, new Audio2WordSaveCoroutine(this.activity), 2);
                }
                return u4.y_2.a;
            }
            default: {
                // Any classId other than 0 or 1 lands here and hands the text to ProcessWordJob.
                String text = (String) p1;
                int stable = Audio2WordAct.$stable;
                kotlinx.coroutines.z.w(LifecycleOwnerKt.getLifecycleScope(this.activity), u5.o.a, null, new ProcessWordJob(this.activity, text, null), 2);
                return u4.y_2.a;
            }
        }
    }
}
