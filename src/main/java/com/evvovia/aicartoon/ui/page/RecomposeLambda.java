/*
 * Restarts one of two composables from the "my" page, chosen by mode. Mode 0 redraws the header
 * and any other mode redraws the whole page. Each pass goes through the same view model and
 * recomputed change flags.
 */
package com.evvovia.aicartoon.ui.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evvovia.aicartoon.ui.vm.MyVM;

import kotlin.Unit;

public final class RecomposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final MyVM vm;
    public final int flags;

    public RecomposeLambda(MyVM myVM, int flags, int mode) {
        this.mode = mode;
        this.vm = myVM;
        this.flags = flags;
    }

    @Override  // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // OR-ing in 1 marks the call as forced so the restarted composable does not skip.
                // updateChangedFlags then adjusts the rest of the saved flags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MyPageComposables.renderHeader(this.vm, composer, updatedFlags);
                break;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MyPageComposables.renderMyPage(this.vm, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
