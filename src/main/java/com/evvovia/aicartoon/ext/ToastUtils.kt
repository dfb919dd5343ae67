package com.evvovia.aicartoon.ext

/**
 * The app's toasts and its checks for empty text.
 */
object ToastUtils {
    fun showToast(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    fun show(msg: String?) = showToast(msg)

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun showError(msg: String?) = showToast(msg)

    fun e(msg: String?) = showToast(msg)
}

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
