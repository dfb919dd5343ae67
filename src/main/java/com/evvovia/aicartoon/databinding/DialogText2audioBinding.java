/*
 * Base binding type for a dialog layout, exposing four views typed as plain View: tvCancel,
 * tvConfirm, viewAlbumResetClick and viewSpeedResetClick.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogText2audioBinding extends ViewDataBinding {
    /**
     * Because these are typed as View, code using the fields gets only View methods, such as click
     * listeners, without a cast.
     */
    @NonNull
    public final View tvCancel;
    @NonNull
    public final View tvConfirm;
    @NonNull
    public final View viewAlbumResetClick;
    @NonNull
    public final View viewSpeedResetClick;

    public DialogText2audioBinding(DataBindingComponent component, View view
            , View tvCancel
            , View tvConfirm
            , View viewAlbumResetClick
            , View viewSpeedResetClick
    ) {
        super((Object) component, view, 0);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.viewAlbumResetClick = viewAlbumResetClick;
        this.viewSpeedResetClick = viewSpeedResetClick;
    }
}
