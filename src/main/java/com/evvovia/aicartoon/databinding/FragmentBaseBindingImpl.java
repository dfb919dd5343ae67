/*
 * Data-binding implementation for a fragment layout that declares no binding variables, so its
 * only state is one dirty bit. invalidateAll sets the bit and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evvovia.aicartoon.R;

public class FragmentBaseBindingImpl extends FragmentBaseBinding {
  /**
   * Maps each layout view id to that view's index in the binding: empty_base_fm to 1 and title_bar
   * to 2.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means a full rebind is pending and zero means none; every access holds the instance
   * lock.
   */
  public long dirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_base_fm, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
  }

  public FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root, View boundView) {
    super(bindingComponent, root, boundView);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // There are no variables, so any id is reported as set and the value is not stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so this only clears the pending bit, after which
      // hasPendingBindings returns false.
      this.dirtyFlags = 0;
    }
  }
}
