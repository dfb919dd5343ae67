/*
 * Declares typed fields for the act_md5_result views: a video view with its seek bar, play-control
 * image and time labels, the two MD5 texts and the save text. ActMd5ResultBindingImpl fills them
 * from the views DataBinderMapperImpl looks up.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.widget.ExoVideoView;

/**
 * Holds the views of this layout with an id, in the order the Impl passes them; the layout has no bound variable.
 */
public abstract class ActMd5ResultBinding extends ViewDataBinding {
    @NonNull
    public final ExoVideoView exoVideoView;
    @NonNull
    public final SeekBar seekBarProgress;
    @NonNull
    public final TextView tvNewMd5;
    @NonNull
    public final TextView tvOriMd5;
    @NonNull
    public final TextView tvPlaySeconds;
    @NonNull
    public final TextView tvSaveMd5File;
    @NonNull
    public final TextView tvTotalSeconds;
    /**
     * viewBtmBg is a plain View, so only View methods reach it without a cast.
     */
    @NonNull
    public final View viewBtmBg;
    /**
     * viewPlayControl is typed as an ImageView, not a button.
     */
    @NonNull
    public final ImageView viewPlayControl;

    public ActMd5ResultBinding(DataBindingComponent component, View view
            , ExoVideoView exoVideoView
            , SeekBar seekBarProgress
            , TextView tvNewMd5
            , TextView tvOriMd5
            , TextView tvPlaySeconds
            , TextView tvSaveMd5File
            , TextView tvTotalSeconds
            , View viewBtmBg
            , ImageView viewPlayControl
    ) {
        // No observable fields are watched, as this layout binds no variable.
        super((Object) component, view, 0);
        // Each field is final and set once here, so the views held cannot change after
        // construction.
        this.exoVideoView = exoVideoView;
        this.seekBarProgress = seekBarProgress;
        this.tvNewMd5 = tvNewMd5;
        this.tvOriMd5 = tvOriMd5;
        this.tvPlaySeconds = tvPlaySeconds;
        this.tvSaveMd5File = tvSaveMd5File;
        this.tvTotalSeconds = tvTotalSeconds;
        this.viewBtmBg = viewBtmBg;
        this.viewPlayControl = viewPlayControl;
    }
}
