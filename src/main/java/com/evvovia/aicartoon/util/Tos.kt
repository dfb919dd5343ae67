/*
 * Wraps ToastUtils to show a message as a short toast.
 */
package com.evvovia.aicartoon.util

import com.blankj.utilcode.util.ToastUtils

object Tos {
    fun showToastShort(msg: String?) {
        ToastUtils.showShort(msg)
    }
}
