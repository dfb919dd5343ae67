/*
 * Data binding that shows an Audio2WordActVM's word in tvWord and hides imageView and imageView2
 * while loading is true. setVm, invalidateAll and changes to the two observed fields each set a
 * dirty bit under a lock, then request a rebind. executeBindings snapshots and clears the bits,
 * re-reads only the parts whose bits are set, re-registers listeners on the current observables
 * and pushes the values to the views.
 */
package com.evvovia.aicartoon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.ui.vm.Audio2WordActVM;
import com.evvovia.aicartoon.widget.ExoAudioView;

public class ActAudio2wordBindingImpl extends ActAudio2wordBinding  {

    /**
     * Views looked up only by id, each with its slot index in the layout's view array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.viewBgBtm, 5);
        sViewsWithIds.put(R.id.exoAudioView, 6);
        sViewsWithIds.put(R.id.tvSave, 7);
        sViewsWithIds.put(R.id.tvExport, 8);
    }
    /**
     * Pending-change bits, read and written only under synchronized(this); what each bit means is
     * listed at the end of the class.
     */
    public long mDirtyFlags;

    public ActAudio2wordBindingImpl(DataBindingComponent b, View v, ExoAudioView v2, ImageView v3, ImageView v4, TextView v5, TextView v6, TextView v7, View v8) {
        super(b, v, v2, v3, v4, v5, v6, v7, v8);
        // The root carries its binding, as the rebind on re-attach reads it back.
        setRootTag(v);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xd and 0xe, so the next pass rebinds the text and
                // the visibility.
                mDirtyFlags = 0x8L;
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
        // Id 1 is the view model; any other id returns false so the caller knows it was not
        // applied.
        if (1 == variableId) {
            setVm((Audio2WordActVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable Audio2WordActVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model re-reads word and loading and moves the
            // listeners to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmWord((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmWord(ObservableField<String> Vmword, int fieldId) {
        // Field id 0 means the whole value changed; other property ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableField<Boolean> Vmloading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change made during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmWordJavaLangObjectNull = null;
        Audio2WordActVM vm = mVm;
        ObservableField<String> vmWord = null;
        boolean vmLoading = false;
        int vmLoadingViewGoneViewVisible = 0;
        ObservableField<Boolean> vmLoading1 = null;
        Boolean vmLoadingJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd covers word, view model and full refresh; for example, a change to loading
                // alone (0x2) gives 0x2 & 0xd = 0, so the text is not touched.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.word
                            vmWord = vm.word;
                        }
                        // Ties the current word field to local id 0, so its changes come back
                        // through onFieldChange case 0; when vm is null, null is passed here.
                        updateRegistration(0, vmWord);


                        if (vmWord != null) {
                            // read vm.word.get()
                            vmWordJavaLangObjectNull = vmWord.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.loading
                            vmLoading1 = vm.loading;
                        }
                        updateRegistration(1, vmLoading1);


                        if (vmLoading1 != null) {
                            // read vm.loading.get()
                            vmLoadingJavaLangObjectNull = vmLoading1.get();
                        }
                    // safeUnbox turns a null Boolean into false, so with no view model or an unset
                    // loading value both images stay visible.
                    vmLoading = ViewDataBinding.safeUnbox(vmLoadingJavaLangObjectNull);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(vmLoading) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read vm.loading ? View.GONE : View.VISIBLE
                        vmLoadingViewGoneViewVisible = ((vmLoading) ? (View.GONE) : (View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.imageView.setVisibility(vmLoadingViewGoneViewVisible);
            imageView2.setVisibility(vmLoadingViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is set only when a word-related bit was pending, so passes that change only
            // visibility leave tvWord as it is.
            TextViewBindingAdapter.setText(this.tvWord, vmWordJavaLangObjectNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.word
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
