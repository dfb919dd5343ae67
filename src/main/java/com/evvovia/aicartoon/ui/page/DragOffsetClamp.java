/*
 * Turns a drag delta into a new offset that stays between -maxOffset and 0, and writes it back to
 * the shared state.
 */
package com.evvovia.aicartoon.ui.page;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class DragOffsetClamp implements kotlin.jvm.functions.Function1<Object, Object> {
    public final MutableState state;
    public final float maxOffset;

    public DragOffsetClamp(float maxOffset, MutableState mutableState) {
        this.state = mutableState;
        this.maxOffset = maxOffset;
    }

    @Override  // Function1
    public final Object invoke(Object value) {
        float delta = (Float) value;
        MutableState mutableState = this.state;
        float newOffset = ((Number)mutableState.getValue()).floatValue() + delta;
        float clamped = 0.0f;
        // Positive results snap to 0 and results past -maxOffset are pinned there. For example,
        // with maxOffset 100: -80 plus -30 gives -110, which is pinned to -100, and -10 plus 20
        // gives 10, which becomes 0.
        if (!(newOffset > 0.0f)) {
            if (Math.abs(((Number)mutableState.getValue()).floatValue() + delta) > this.maxOffset) {
                clamped = -this.maxOffset;
            } else {
                clamped = ((Number)mutableState.getValue()).floatValue() + delta;
            }
        }
        mutableState.setValue(clamped);
        return Unit.INSTANCE;
    }
}
