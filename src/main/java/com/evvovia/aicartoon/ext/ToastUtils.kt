package com.evvovia.aicartoon.ext

import android.app.Activity

/**
 * The app's toasts and its checks for empty text.
 */
object ToastUtils {
    fun showToast(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg)
    }

    fun show(msg: String?) = showToast(msg)

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun isValidText(text: String?): Boolean = !text.isNullOrEmpty()

    fun toast(msg: String?) = showToast(msg)

    fun showLongToast(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showLong(msg)
    }

    /** Routes clicks on the views to the activity's normalClick, then singeClick. */
    fun setClickViews(act: com.evvovia.aicartoon.base.BaseVMActivity<*, *>, vararg views: android.view.View) {
        views.forEach { it.setOnClickListener { v -> act.normalClick(v); act.singeClick(v) } }
    }
}

fun Activity.showToast(msg: String?) = ToastUtils.showToast(msg)

fun Activity.showTip(msg: String?) = ToastUtils.showToast(msg)

fun Activity.showWarn(msg: String?) = ToastUtils.showToast(msg)

fun String.toast() = ToastUtils.showToast(this)

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** The supported-platform icon list stored as JSON. */
fun String.parseJsonList(): List<com.evvovia.aicartoon.entry.SupportBeanItem>? =
    com.blankj.utilcode.util.GsonUtils.fromJson(this, com.blankj.utilcode.util.GsonUtils.getListType(com.evvovia.aicartoon.entry.SupportBeanItem::class.java))
