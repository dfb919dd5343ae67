/*
 * Data binding for a layout with no variables and no observed fields: its nine views are mapped
 * only by id, and executeBindings has nothing to push, so a pass just clears the pending bit.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.widget.ExoVideoView;

public class ActMd5ResultBindingImpl extends ActMd5ResultBinding  {

    /**
     * Each view known only by id, with its slot index in the layout's view array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.exoVideoView, 1);
        sViewsWithIds.put(R.id.viewPlayControl, 2);
        sViewsWithIds.put(R.id.viewBtmBg, 3);
        sViewsWithIds.put(R.id.tvNewMd5, 4);
        sViewsWithIds.put(R.id.tvOriMd5, 5);
        sViewsWithIds.put(R.id.tvPlaySeconds, 6);
        sViewsWithIds.put(R.id.seekBarProgress, 7);
        sViewsWithIds.put(R.id.tvTotalSeconds, 8);
        sViewsWithIds.put(R.id.tvSaveMd5File, 9);
    }
    public long mDirtyFlags;

    public ActMd5ResultBindingImpl(DataBindingComponent b, View v, ExoVideoView v2, SeekBar v3, TextView v4, TextView v5, TextView v6, TextView v7, TextView v8, View v9, ImageView v10) {
        super(b, v, v2, v3, v4, v5, v6, v7, v8, v9, v10);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it stays set, so hasPendingBindings returns
                // true, until the next executeBindings clears it.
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
        // Returns true for every id without storing anything, since there is no variable to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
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
