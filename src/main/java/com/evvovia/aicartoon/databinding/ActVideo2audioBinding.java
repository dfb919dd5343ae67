/*
 * Declares typed fields for the act_video2audio views, an audio view, play-state and VIP images,
 * four texts and two background views, which ActVideo2audioBindingImpl fills from the views
 * DataBinderMapperImpl looks up.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.widget.ExoAudioView;

/**
 * Holds the views of this layout with an id, in the order the Impl passes them; the layout has no bound variable.
 */
public abstract class ActVideo2audioBinding extends ViewDataBinding {
    @NonNull
    public final ExoAudioView exoAudioView;
    @NonNull
    public final ImageView ivPlayState;
    /**
     * ivVipIcon1 and ivVipIcon2 share a type; their order in the constructor alone decides which
     * view lands in which field.
     */
    @NonNull
    public final ImageView ivVipIcon1;
    @NonNull
    public final ImageView ivVipIcon2;
    @NonNull
    public final TextView tvAudio2Word;
    @NonNull
    public final TextView tvSaveAudio;
    @NonNull
    public final TextView tvVideoInfo;
    @NonNull
    public final TextView tvVideoName;
    /**
     * viewBg and viewBgBtm are plain Views, reachable only through View methods without a cast.
     */
    @NonNull
    public final View viewBg;
    @NonNull
    public final View viewBgBtm;

    public ActVideo2audioBinding(DataBindingComponent component, View view
            , ExoAudioView exoAudioView
            , ImageView ivPlayState
            , ImageView ivVipIcon1
            , ImageView ivVipIcon2
            , TextView tvAudio2Word
            , TextView tvSaveAudio
            , TextView tvVideoInfo
            , TextView tvVideoName
            , View viewBg
            , View viewBgBtm
    ) {
        // No observable fields are watched, as this layout binds no variable.
        super((Object) component, view, 0);
        // Each field is final and set once here from the constructor argument of the same name.
        this.exoAudioView = exoAudioView;
        this.ivPlayState = ivPlayState;
        this.ivVipIcon1 = ivVipIcon1;
        this.ivVipIcon2 = ivVipIcon2;
        this.tvAudio2Word = tvAudio2Word;
        this.tvSaveAudio = tvSaveAudio;
        this.tvVideoInfo = tvVideoInfo;
        this.tvVideoName = tvVideoName;
        this.viewBg = viewBg;
        this.viewBgBtm = viewBgBtm;
    }
}
