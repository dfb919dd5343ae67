/*
 * Base binding type for a fragment layout that exposes one contentView and observes no fields,
 * hence the 0 passed to ViewDataBinding.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public FragmentBaseBinding(DataBindingComponent component, View view
            , View contentView
    ) {
        super((Object) component, view, 0);
        this.contentView = contentView;
    }
}
