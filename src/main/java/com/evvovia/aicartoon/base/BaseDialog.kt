/*
 * Base dialog using DialogTipTheme. Its onCreate inflates the subclass layout, then calls initData
 * before initViews. As a lifecycle observer, it dismisses itself when the observed owner is
 * destroyed.
 */
package com.evvovia.aicartoon.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evvovia.aicartoon.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.DialogTipTheme), DefaultLifecycleObserver {

    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
        initViews()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        dismiss()
    }

}
