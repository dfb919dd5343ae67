package com.evvovia.aicartoon.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    /**
     * Called by the login result handler with the logged-in user's id; view models that react to a
     * login override it.
     */
    open fun onLoginSuccess(userId: String?) {}
}
