/*
 * Binds layout_audio_play, whose root is itself the ExoAudioView. setUrl with a new value sets the
 * one dirty bit and asks for a rebind, and executeBindings then hands url to playLocalFile. The
 * dirty bits are read and written only under the binding's own lock.
 */
package com.evvovia.aicartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.ui.vm.Text2AudioActVM;
import com.evvovia.aicartoon.widget.ExoAudioView;

/**
 * Binding of layout_audio_play: the player of the text-to-speech page, which plays the file at url.
 */
public class LayoutAudioPlayBinding extends ViewDataBinding {
    @NonNull
    public final ExoAudioView exoAudioView;
    private String url;
    private Text2AudioActVM vm;
    /**
     * Starts dirty, so the first executeBindings calls playLocalFile even if setUrl was never
     * called and url is still null.
     */
    private long mDirtyFlags = 0x1L;

    public LayoutAudioPlayBinding(View root) {
        super((Object) null, root, 0);
        // The cast needs the layout's root to be an ExoAudioView; any other root throws
        // ClassCastException.
        this.exoAudioView = (ExoAudioView) root;
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller must add the root to a view tree itself.
        return new LayoutAudioPlayBinding(inflater.inflate(R.layout.layout_audio_play, null, false));
    }

    public void setUrl(String url) {
        // Setting the same url again, null included, returns at once, so the file is not played a
        // second time.
        if (java.util.Objects.equals(this.url, url)) {
            return;
        }
        this.url = url;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public String getUrl() {
        return url;
    }

    /**
     * vm is only stored; it never marks the binding dirty or asks for a rebind.
     */
    public void setVm(Text2AudioActVM vm) {
        this.vm = vm;
    }

    public Text2AudioActVM getVm() {
        return vm;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so url and vm can only be set through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setUrl racing with this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // playLocalFile runs only when url changed or everything was invalidated.
            exoAudioView.playLocalFile(url);
        }
    }
}
