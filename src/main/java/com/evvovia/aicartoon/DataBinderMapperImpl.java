/*
 * Turns a layout id and the root inflated from it into that layout's generated binding, and
 * answers the data-binding runtime's two table lookups: a layout id from a tag and a variable name
 * from an id. getDataBinder compares layoutId with each known layout in turn and returns at the
 * first match, so the order of the branches does not matter. The tag and variable tables live in
 * LayoutIdMap and BindingVariables, and this class only reads them.
 */
package com.evvovia.aicartoon;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.databinding.ActAudio2wordBindingImpl;
import com.evvovia.aicartoon.databinding.ActMd5ResultBindingImpl;
import com.evvovia.aicartoon.databinding.ActRmMaskedVideoBindingImpl;
import com.evvovia.aicartoon.databinding.ActVideo2audioBindingImpl;
import com.evvovia.aicartoon.databinding.ActVideoFullBindingImpl;
import com.evvovia.aicartoon.databinding.ActivityBaseBindingImpl;
import com.evvovia.aicartoon.databinding.ActivityComposeBindingImpl;
import com.evvovia.aicartoon.databinding.DialogText2audioBindingImpl;
import com.evvovia.aicartoon.databinding.FragmentBaseBindingImpl;

/**
 * Creates the binding of each of the nine data-binding layouts, handing its views to the Impl in
 * the order of the Impl's constructor. Views found by id use the layout's ids; the bound views of
 * act_audio2word that have no id carry the tags binding_1 (imageView), binding_2 (imageView2) and
 * binding_3 (tvWord).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each branch looks its views up under the given root; findViewById and findViewWithTag return
     * null when nothing matches, so a renamed id or tag reaches the Impl as null rather than
     * failing here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.act_audio2word) {
            // The views are passed by position, so two TextViews swapped here still compile but
            // fill each other's fields; keep this order in step with the Impl's constructor.
            return new ActAudio2wordBindingImpl(component, view, view.findViewById(R.id.exoAudioView),
                    view.findViewWithTag("binding_1"), view.findViewWithTag("binding_2"),
                    view.findViewById(R.id.tvExport), view.findViewById(R.id.tvSave),
                    view.findViewWithTag("binding_3"), view.findViewById(R.id.viewBgBtm));
        }
        if (layoutId == R.layout.act_md5_result) {
            return new ActMd5ResultBindingImpl(component, view, view.findViewById(R.id.exoVideoView),
                    view.findViewById(R.id.seekBarProgress), view.findViewById(R.id.tvNewMd5),
                    view.findViewById(R.id.tvOriMd5), view.findViewById(R.id.tvPlaySeconds),
                    view.findViewById(R.id.tvSaveMd5File), view.findViewById(R.id.tvTotalSeconds),
                    view.findViewById(R.id.viewBtmBg), view.findViewById(R.id.viewPlayControl));
        }
        if (layoutId == R.layout.act_rm_masked_video) {
            return new ActRmMaskedVideoBindingImpl(component, view, view.findViewById(R.id.exoVideoView),
                    view.findViewById(R.id.flContainer), view.findViewById(R.id.maskedView),
                    view.findViewById(R.id.tvFinin));
        }
        if (layoutId == R.layout.act_video2audio) {
            // ivVipIcon1 and ivVipIcon2 have the same type, so only their position in this call
            // decides which field each one fills.
            return new ActVideo2audioBindingImpl(component, view, view.findViewById(R.id.exoAudioView),
                    view.findViewById(R.id.ivPlayState), view.findViewById(R.id.ivVipIcon1),
                    view.findViewById(R.id.ivVipIcon2), view.findViewById(R.id.tvAudio2Word),
                    view.findViewById(R.id.tvSaveAudio), view.findViewById(R.id.tvVideoInfo),
                    view.findViewById(R.id.tvVideoName), view.findViewById(R.id.viewBg),
                    view.findViewById(R.id.viewBgBtm));
        }
        if (layoutId == R.layout.act_video_full) {
            return new ActVideoFullBindingImpl(component, view, view.findViewById(R.id.RlBackClick),
                    view.findViewById(R.id.exoVideoView), view.findViewById(R.id.rvIndicaters),
                    view.findViewById(R.id.seekBarProgress), view.findViewById(R.id.tvCopyUrl),
                    view.findViewById(R.id.tvDownloadVideo), view.findViewById(R.id.tvPlaySeconds),
                    view.findViewById(R.id.tvTotalSeconds), view.findViewById(R.id.viewBgBtm),
                    view.findViewById(R.id.viewPager), view.findViewById(R.id.viewPlayControl));
        }
        if (layoutId == R.layout.activity_base) {
            // activity_base is the frame BaseVMActivity shows; its fl_container is where each
            // screen's own layout is inflated.
            return new ActivityBaseBindingImpl(component, view, view.findViewById(R.id.empty_base),
                    view.findViewById(R.id.fl_container), view.findViewById(R.id.view_state_bar_height));
        }
        if (layoutId == R.layout.activity_compose) {
            return new ActivityComposeBindingImpl(component, view, view.findViewById(R.id.cui));
        }
        if (layoutId == R.layout.dialog_text2audio) {
            return new DialogText2audioBindingImpl(component, view, view.findViewById(R.id.tvCancel),
                    view.findViewById(R.id.tvConfirm), view.findViewById(R.id.viewAlbumResetClick),
                    view.findViewById(R.id.viewSpeedResetClick));
        }
        if (layoutId == R.layout.fragment_base) {
            // fragment_base needs no lookup: the root view itself is passed as the binding's only
            // view.
            return new FragmentBaseBindingImpl(component, view, view);
        }
        // Any layoutId not matched above gives null.
        return null;
    }

    /**
     * This form gets several root views at once and always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag missing from LayoutIdMap gives 0 instead of unboxing a null Integer, which would
        // throw.
        Integer id = (Integer) LayoutIdMap.layouts.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Maps a variable id to its name through the BindingVariables table.
        return (String) BindingVariables.variables.get(localId);
    }
}
