/*
 * Replays SupportIconCui with a stored item list when Compose calls back with a composer; the int
 * argument is unboxed, but its value is ignored.
 */
package com.evvovia.aicartoon.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

/**
 * Holds the list and flags of a SupportIconCui call so it can be replayed on recomposition.
 */
public final class ListPanelContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final List $items;
    public final int $$changed;

    /**
     * Takes its arguments in the order list, changed flags, variant, which differs from the field
     * order, so callers must pass them in this order.
     */
    public ListPanelContent(List list, int changed, int variant) {
        this.variant = variant;
        this.$items = list;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int variant = this.variant;
        Composer composer = (Composer)object;
        ((Integer) object2).intValue();
        // Every variant value, zero or not, takes the same path: it calls SupportIconCui with the
        // stored list and the updated flags.
        switch (variant) {
            case 0: {
                // Bit 0 is set so the replayed call is forced to run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SupportIconCuiKt.SupportIconCui(this.$items, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SupportIconCuiKt.SupportIconCui(this.$items, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
