/*
 * Base binding type holding the single ComposeView cui, which hosts Compose content in this
 * layout; the 0 passed up means no fields are observed.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComposeBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView cui;

    public ActivityComposeBinding(DataBindingComponent component, View view
            , ComposeView cui
    ) {
        super((Object) component, view, 0);
        this.cui = cui;
    }
}
