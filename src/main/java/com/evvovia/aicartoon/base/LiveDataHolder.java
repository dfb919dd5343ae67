package com.evvovia.aicartoon.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

public final class LiveDataHolder {

    public final Lazy liveDataLazy = kotlin.LazyKt.lazy(
            MutableLiveData::new
    );

    public final Lazy dataLazy;

    public LiveDataHolder() {
        this.dataLazy = kotlin.LazyKt.lazy(
                MutableLiveData::new
        );
    }

    /**
     * Casts the value of liveDataLazy; anything but a MutableLiveData throws ClassCastException.
     */
    public final MutableLiveData getLiveData() {
        return (MutableLiveData)liveDataLazy.getValue();
    }

    /** The events a BaseVMFragment observes: the live data of liveDataLazy. */
    public final MutableLiveData getEventLiveData() {
        return getLiveData();
    }

    /** The states a BaseVMFragment observes: the live data of dataLazy. */
    public final MutableLiveData getStateLiveData() {
        return (MutableLiveData)dataLazy.getValue();
    }
}
