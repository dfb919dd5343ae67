package com.evvovia.aicartoon.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    private val liveDataHolder = LiveDataHolder()

    /** The event and state live data a BaseVMFragment observes. */
    fun liveDataHolder(): LiveDataHolder = liveDataHolder

    /**
     * Called by the login result handler with the logged-in user's id; view models that react to a
     * login override it.
     */
    open fun onLoginSuccess(userId: String?) {}
}
