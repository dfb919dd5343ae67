/*
 * Base binding type that holds the four layout views that code reaches directly: exoVideoView,
 * flContainer, maskedView and tvFinin.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.widget.ExoVideoView;
import com.evvovia.aicartoon.widget.MaskedView;

public abstract class ActRmMaskedVideoBinding extends ViewDataBinding {
    @NonNull
    public final ExoVideoView exoVideoView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final MaskedView maskedView;
    @NonNull
    public final TextView tvFinin;

    public ActRmMaskedVideoBinding(DataBindingComponent component, View view
            , ExoVideoView exoVideoView
            , FrameLayout flContainer
            , MaskedView maskedView
            , TextView tvFinin
    ) {
        // The 0 passed to ViewDataBinding is the count of locally observed fields; this layout
        // observes none.
        super((Object) component, view, 0);
        this.exoVideoView = exoVideoView;
        this.flContainer = flContainer;
        this.maskedView = maskedView;
        this.tvFinin = tvFinin;
    }
}
