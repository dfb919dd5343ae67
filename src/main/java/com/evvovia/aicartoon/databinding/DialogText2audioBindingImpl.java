/*
 * Concrete binding for a dialog layout whose nineteen views are mapped only by id. It holds no
 * variables and observes nothing, so a rebind only clears its single dirty bit.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;

public class DialogText2audioBindingImpl extends DialogText2audioBinding  {

    /**
     * Slots 1 to 19; only tvCancel, tvConfirm, viewAlbumResetClick and viewSpeedResetClick have
     * fields in DialogText2audioBinding, so viewTOfVResetClick and the others have none.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.textView34, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
        sViewsWithIds.put(R.id.textView35, 5);
        sViewsWithIds.put(R.id.seekBarAlbum, 6);
        sViewsWithIds.put(R.id.tvAlbum, 7);
        sViewsWithIds.put(R.id.imageView18, 8);
        sViewsWithIds.put(R.id.viewAlbumResetClick, 9);
        sViewsWithIds.put(R.id.textView37, 10);
        sViewsWithIds.put(R.id.seekBarSpeed, 11);
        sViewsWithIds.put(R.id.tvSpeed, 12);
        sViewsWithIds.put(R.id.imageView19, 13);
        sViewsWithIds.put(R.id.viewSpeedResetClick, 14);
        sViewsWithIds.put(R.id.textView38, 15);
        sViewsWithIds.put(R.id.seekBarTOfV, 16);
        sViewsWithIds.put(R.id.tvTOfV, 17);
        sViewsWithIds.put(R.id.imageView20, 18);
        sViewsWithIds.put(R.id.viewTOfVResetClick, 19);
    }
    /**
     * Pending bit 0x1, accessed only under synchronized(this).
     */
    public long mDirtyFlags;

    public DialogText2audioBindingImpl(DataBindingComponent b, View v, View v2, View v3, View v4, View v5) {
        super(b, v, v2, v3, v4, v5);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and requests a rebind, which later clears it.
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
        // Any id is reported as set; there is no variable to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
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
