/*
 * Base binding type exposing three views that are reached directly: emptyBase, the LinearLayout
 * flContainer and viewStateBarHeight.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final View emptyBase;
    @NonNull
    public final LinearLayout flContainer;
    @NonNull
    public final View viewStateBarHeight;

    public ActivityBaseBinding(DataBindingComponent component, View view
            , View emptyBase
            , LinearLayout flContainer
            , View viewStateBarHeight
    ) {
        // Zero locally observed fields: nothing in this layout is observed.
        super((Object) component, view, 0);
        this.emptyBase = emptyBase;
        this.flContainer = flContainer;
        this.viewStateBarHeight = viewStateBarHeight;
    }
}
