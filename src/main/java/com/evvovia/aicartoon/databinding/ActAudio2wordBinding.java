/*
 * Declares the typed view fields and the bindable vm of act_audio2word; ActAudio2wordBindingImpl
 * fills them from the views DataBinderMapperImpl looks up and does the binding work.
 */
package com.evvovia.aicartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.ui.vm.Audio2WordActVM;
import com.evvovia.aicartoon.widget.ExoAudioView;

/**
 * Holds the views of this layout with an id, in the order the Impl passes them; the view model is the variable vm.
 */
public abstract class ActAudio2wordBinding extends ViewDataBinding {
    @NonNull
    public final ExoAudioView exoAudioView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView tvExport;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvWord;
    @NonNull
    public final View viewBgBtm;

    @Bindable
    protected Audio2WordActVM mVm;

    public ActAudio2wordBinding(DataBindingComponent component, View view
            , ExoAudioView exoAudioView
            , ImageView imageView
            , ImageView imageView2
            , TextView tvExport
            , TextView tvSave
            , TextView tvWord
            , View viewBgBtm
    ) {
        // The third argument is the number of observable fields the binding watches: two here,
        // where the layouts without a variable pass 0.
        super((Object) component, view, 2);
        this.exoAudioView = exoAudioView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.tvExport = tvExport;
        this.tvSave = tvSave;
        this.tvWord = tvWord;
        this.viewBgBtm = viewBgBtm;
    }

    public abstract void setVm(@Nullable Audio2WordActVM vm);

    /**
     * Returns null until a vm has been set.
     */
    @Nullable
    public Audio2WordActVM getVm() {
        return mVm;
    }
}
