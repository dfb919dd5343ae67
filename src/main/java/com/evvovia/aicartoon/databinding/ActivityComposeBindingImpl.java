/*
 * Concrete binding for the layout with one ComposeView. It has no variables or observables, so it
 * binds nothing and only tracks one dirty bit.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;

public class ActivityComposeBindingImpl extends ActivityComposeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cui sits at slot 1 of the layout's view array.
        sViewsWithIds.put(R.id.cui, 1);
    }
    public long mDirtyFlags;

    public ActivityComposeBindingImpl(DataBindingComponent b, View v, ComposeView v2) {
        super(b, v, v2);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets 0x1, and hasPendingBindings reports it until executeBindings
                // runs.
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
        // Reports success for any id while storing nothing.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that invalidateAll uses keeps the bit consistent across
            // threads.
            mDirtyFlags = 0;
        }
    }
}
