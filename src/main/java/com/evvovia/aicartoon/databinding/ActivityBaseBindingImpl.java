/*
 * Concrete binding for the ActivityBaseBinding layout. It takes no variables and observes nothing,
 * so a rebind only clears its pending bit.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    /**
     * Slots for views known by id; tb_base_title has slot 4 but no field in ActivityBaseBinding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.empty_base, 2);
        sViewsWithIds.put(R.id.view_state_bar_height, 3);
        sViewsWithIds.put(R.id.tb_base_title, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
    }
    public long mDirtyFlags;

    public ActivityBaseBindingImpl(DataBindingComponent b, View v, View v2, LinearLayout v3, View v4) {
        super(b, v, v2, v3, v4);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for a full refresh and is the only bit used.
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
        // Returns true for every id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so no field change is handled.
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
