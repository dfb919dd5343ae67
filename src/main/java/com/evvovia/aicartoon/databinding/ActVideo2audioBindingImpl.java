/*
 * Concrete binding for a layout whose eleven id-mapped views have no binding expressions, so a
 * rebind only clears the dirty bit. It takes no variables and observes no fields.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.widget.ExoAudioView;

public class ActVideo2audioBindingImpl extends ActVideo2audioBinding  {

    /**
     * Slot index for each view reached by id, from 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.ivDie, 2);
        sViewsWithIds.put(R.id.tvVideoName, 3);
        sViewsWithIds.put(R.id.tvVideoInfo, 4);
        sViewsWithIds.put(R.id.ivPlayState, 5);
        sViewsWithIds.put(R.id.viewBgBtm, 6);
        sViewsWithIds.put(R.id.exoAudioView, 7);
        sViewsWithIds.put(R.id.tvSaveAudio, 8);
        sViewsWithIds.put(R.id.ivVipIcon1, 9);
        sViewsWithIds.put(R.id.tvAudio2Word, 10);
        sViewsWithIds.put(R.id.ivVipIcon2, 11);
    }
    /**
     * A single pending bit, 0x1, read and written under synchronized(this).
     */
    public long mDirtyFlags;

    public ActVideo2audioBindingImpl(DataBindingComponent b, View v, ExoAudioView v2, ImageView v3, ImageView v4, ImageView v5, TextView v6, TextView v7, TextView v8, TextView v9, View v10, View v11) {
        super(b, v, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full refresh; requestRebind then schedules executeBindings, which clears
                // the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id yields true with nothing stored, so a caller cannot tell an unknown id from a
        // handled one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
