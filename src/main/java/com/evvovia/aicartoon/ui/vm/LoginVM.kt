package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.evvovia.aicartoon.base.BaseViewModel

class LoginVM : BaseViewModel() {
    /**
     * Phone and code start empty, and agreement starts unchecked.
     */
    val phone = mutableStateOf("")
    val code = mutableStateOf("")
    val agreed = mutableStateOf(false)

    /** Set once a login succeeds; the login page closes on it. */
    val loginSuccess = MutableLiveData<Boolean>()

    override fun onLoginSuccess(userId: String?) {
        loginSuccess.value = true
    }
}
