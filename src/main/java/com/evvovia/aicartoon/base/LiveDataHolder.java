package com.evvovia.aicartoon.base;

import androidx.lifecycle.MutableLiveData;
import androidx.window.embedding.t;

import u4.n;

public final class LiveDataHolder {

    public final n liveDataLazy = y1.a_2.g(
            new t(21)
    );

    public final n dataLazy;

    public LiveDataHolder() {
        this.dataLazy = y1.a_2.g(
                new t(20)
        );
    }

    /**
     * Casts the value of liveDataLazy; anything but a MutableLiveData throws ClassCastException.
     */
    public final MutableLiveData getLiveData() {
        return (MutableLiveData)liveDataLazy.getValue();
    }
}
