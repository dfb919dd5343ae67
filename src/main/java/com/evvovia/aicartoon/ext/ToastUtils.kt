package com.evvovia.aicartoon.ext

import android.view.View
import com.evvovia.aicartoon.base.BaseVMActivity

/**
 * The app's toasts and its checks for empty text.
 */
object ToastUtils {
    fun showToast(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()


    /** A click on any of views goes to the activity's normalClick, then singeClick. */
    fun setClickListener(act: BaseVMActivity<*, *>, vararg views: View) {
        views.forEach { it.setOnClickListener { v -> act.normalClick(v); act.singeClick(v) } }
    }
}

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
