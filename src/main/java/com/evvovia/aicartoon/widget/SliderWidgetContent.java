/*
 * Replays SwitchToggle.content with twelve stored arguments when invoked with a composer. Those
 * arguments are width, height, checked state, change callback, three colours, padding, start, end,
 * step size and modifier. This lets the toggle be drawn again with the same inputs.
 */
package com.evvovia.aicartoon.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import u4.y_2;

public final class SliderWidgetContent implements h5.e {
    public final float $width;
    public final float $height;
    public final boolean $checked;
    public final h5.c $onCheckedChange;
    public final long $color;
    public final long $textColor;
    public final long $trackColor;
    public final float $padding;
    public final float $start;
    public final float $end;
    public final float $stepSize;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;

    public SliderWidgetContent(float width, float height, boolean checked, h5.c onCheckedChange, long color, long textColor, long trackColor, float padding, float start, float end, float stepSize, Modifier modifier, int $$changed, int $$changed1) {
        this.$width = width;
        this.$height = height;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$color = color;
        this.$textColor = textColor;
        this.$trackColor = trackColor;
        this.$padding = padding;
        this.$start = start;
        this.$end = end;
        this.$stepSize = stepSize;
        this.$modifier = modifier;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer) object2).getClass();
        // Compose splits changed bits over two ints when a call has this many parameters. Only the
        // first mask gets bit 0, the force flag, set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second mask goes through updateChangedFlags without extra bits.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        SwitchToggle.content(this.$width, this.$height, this.$checked, this.$onCheckedChange, this.$color, this.$textColor, this.$trackColor, this.$padding, this.$start, this.$end, this.$stepSize, this.$modifier, composer, updateChangedFlags, updateChangedFlags1);
        return y_2.a;
    }
}
