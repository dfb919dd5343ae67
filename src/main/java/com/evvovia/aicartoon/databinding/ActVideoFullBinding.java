/*
 * Declares typed fields for the act_video_full views, among them a back-click container, a video
 * view with seek bar, time labels and play control, a RecyclerView, a ViewPager2 and copy and
 * download texts. ActVideoFullBindingImpl fills them from the views DataBinderMapperImpl looks up.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evvovia.aicartoon.widget.ExoVideoView;

/**
 * Holds the views of this layout with an id, in the order the Impl passes them; the layout has no bound variable.
 */
public abstract class ActVideoFullBinding extends ViewDataBinding {
    /**
     * The field keeps the capital first letter of its layout id, so callers read it as
     * RlBackClick.
     */
    @NonNull
    public final RelativeLayout RlBackClick;
    @NonNull
    public final ExoVideoView exoVideoView;
    /**
     * rvIndicaters is a RecyclerView of its own, separate from the pager below.
     */
    @NonNull
    public final RecyclerView rvIndicaters;
    @NonNull
    public final SeekBar seekBarProgress;
    @NonNull
    public final TextView tvCopyUrl;
    @NonNull
    public final TextView tvDownloadVideo;
    @NonNull
    public final TextView tvPlaySeconds;
    @NonNull
    public final TextView tvTotalSeconds;
    @NonNull
    public final View viewBgBtm;
    /**
     * ViewPager2 takes its pages from a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView viewPlayControl;

    public ActVideoFullBinding(DataBindingComponent component, View view
            , RelativeLayout RlBackClick
            , ExoVideoView exoVideoView
            , RecyclerView rvIndicaters
            , SeekBar seekBarProgress
            , TextView tvCopyUrl
            , TextView tvDownloadVideo
            , TextView tvPlaySeconds
            , TextView tvTotalSeconds
            , View viewBgBtm
            , ViewPager2 viewPager
            , ImageView viewPlayControl
    ) {
        // No observable fields are watched, as this layout binds no variable.
        super((Object) component, view, 0);
        // Each field is final and set once here, in the order DataBinderMapperImpl passes the
        // views.
        this.RlBackClick = RlBackClick;
        this.exoVideoView = exoVideoView;
        this.rvIndicaters = rvIndicaters;
        this.seekBarProgress = seekBarProgress;
        this.tvCopyUrl = tvCopyUrl;
        this.tvDownloadVideo = tvDownloadVideo;
        this.tvPlaySeconds = tvPlaySeconds;
        this.tvTotalSeconds = tvTotalSeconds;
        this.viewBgBtm = viewBgBtm;
        this.viewPager = viewPager;
        this.viewPlayControl = viewPlayControl;
    }
}
