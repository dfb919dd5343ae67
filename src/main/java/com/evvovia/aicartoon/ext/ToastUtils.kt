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

    @JvmStatic
    fun show(msg: String?) = showToast(msg)

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun isNotNullOrEmpty(text: String?) = isNotEmpty(text)

    fun showLongToast(msg: String?) {
        com.blankj.utilcode.util.ToastUtils.showLong(msg)
    }

    /** Routes clicks on the views to the activity's normalClick, then singeClick. */
    fun setClickViews(act: BaseVMActivity<*, *>, vararg views: View) {
        views.forEach { it.setOnClickListener { v -> act.normalClick(v); act.singeClick(v) } }
    }
}

fun String?.isNotNullOrEmpty(): Boolean = ToastUtils.isNotEmpty(this)

fun isValid(text: String?): Boolean = ToastUtils.isNotEmpty(text)

fun notNullOrEmpty(text: String?): Boolean = ToastUtils.isNotEmpty(text)

/** The supported-platform icon list stored as JSON. */
fun String.parseJsonList(): List<com.evvovia.aicartoon.entry.SupportBeanItem>? =
    com.blankj.utilcode.util.GsonUtils.fromJson(this, com.blankj.utilcode.util.GsonUtils.getListType(com.evvovia.aicartoon.entry.SupportBeanItem::class.java))
