/*
 * Concrete binding for a video layout whose views are all reached by id. It accepts a
 * VideoFullActVM under variable id 1 but keeps no reference to it, observes no fields, and its
 * executeBindings only clears the pending bit.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.ui.vm.VideoFullActVM;
import com.evvovia.aicartoon.widget.ExoVideoView;

public class ActVideoFullBindingImpl extends ActVideoFullBinding  {

    /**
     * Slot indices for the eleven id-mapped views, with RlBackClick at 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.exoVideoView, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.rvIndicaters, 3);
        sViewsWithIds.put(R.id.viewPlayControl, 4);
        sViewsWithIds.put(R.id.viewBgBtm, 5);
        sViewsWithIds.put(R.id.tvPlaySeconds, 6);
        sViewsWithIds.put(R.id.seekBarProgress, 7);
        sViewsWithIds.put(R.id.tvTotalSeconds, 8);
        sViewsWithIds.put(R.id.tvCopyUrl, 9);
        sViewsWithIds.put(R.id.tvDownloadVideo, 10);
        sViewsWithIds.put(R.id.RlBackClick, 11);
    }
    public long mDirtyFlags;

    public ActVideoFullBindingImpl(DataBindingComponent b, View v, RelativeLayout v2, ExoVideoView v3, RecyclerView v4, SeekBar v5, TextView v6, TextView v7, TextView v8, TextView v9, View v10, ViewPager2 v11, ImageView v12) {
        super(b, v, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh uses bit 0x2 here; this class never sets any other bit.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 must hold a VideoFullActVM or null, and any other object type throws
        // ClassCastException; other ids return false.
        if (1 == variableId) {
            // the view model is accepted but not bound to any view
            VideoFullActVM vm = (VideoFullActVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field is observed, so changes are never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock; nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
