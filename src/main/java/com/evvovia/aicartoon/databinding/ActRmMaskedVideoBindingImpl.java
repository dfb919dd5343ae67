/*
 * Concrete binding for the ActRmMaskedVideoBinding layout. It has no variables and no observed
 * fields, so its only state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.widget.ExoVideoView;
import com.evvovia.aicartoon.widget.MaskedView;

public class ActRmMaskedVideoBindingImpl extends ActRmMaskedVideoBinding  {

    /**
     * Slot indices for the five views known by id; textView39 has a slot but no field in the base
     * type.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView39, 1);
        sViewsWithIds.put(R.id.exoVideoView, 2);
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.maskedView, 4);
        sViewsWithIds.put(R.id.tvFinin, 5);
    }
    public long mDirtyFlags;

    public ActRmMaskedVideoBindingImpl(DataBindingComponent b, View v, ExoVideoView v2, FrameLayout v3, MaskedView v4, TextView v5) {
        super(b, v, v2, v3, v4, v5);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings return true until the next pass.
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
        // Every variable id is reported as set, though none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under one lock, as in invalidateAll; no views are
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
