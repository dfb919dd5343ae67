package com.evvovia.aicartoon;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvovia.aicartoon.databinding.ActivityComposeBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Creates the binding of a data-binding layout from its root tag "layout/<name>_0" (LayoutIdMap) and
 * hands each Impl the views it takes: index 0 is the root, the others are found by the ids of the
 * Impl's sViewsWithIds or by their "binding_<index>" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_compose && "layout/activity_compose_0".equals(tag)) {
            Object[] views = views(view, ActivityComposeBindingImpl.sViewsWithIds, 2);
            return new ActivityComposeBindingImpl(component, view, (ComposeView) views[1]);
        }
        return null;
    }

    static Object[] views(View root, SparseIntArray ids, int count) {
        Object[] views = new Object[count];
        views[0] = root;
        for (int i = 0; i < ids.size(); i++) {
            views[ids.valueAt(i)] = root.findViewById(ids.keyAt(i));
        }
        for (int i = 1; i < count; i++) {
            if (views[i] == null) {
                views[i] = root.findViewWithTag("binding_" + i);
            }
        }
        return views;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : (Integer) LayoutIdMap.layouts.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return (String) BindingVariables.variables.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
