/*
 * Reports the current size of a SnapshotStateList as a boxed Integer each time it is invoked as a
 * Function0. The list is read at call time and not cached, so results follow later adds and
 * removes.
 */
package com.evvovia.aicartoon;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.evvovia.aicartoon.ui.act.ChooseVoicerAct;

public final class ListSizeSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final SnapshotStateList list;

    public ListSizeSupplier(SnapshotStateList snapshotStateList, int kind) {
        this.kind = kind;
        this.list = snapshotStateList;
    }

    // Both kinds yield the current list size; each first touches its owner's static field.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        SnapshotStateList list = this.list;
        // Only kind 0 takes the first branch; any other value, negative included, takes the
        // default one.
        switch (kind) {
            case 0:
                int defaultIndex = MainActivity.Companion.getDefaultIndex();
                return Integer.valueOf(list.size());
            default:
                int defaultPage = ChooseVoicerAct.DEFAULT_PAGE;
                return Integer.valueOf(list.size());
        }
    }
}
