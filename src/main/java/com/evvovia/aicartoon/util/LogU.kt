/*
 * Debug logging that prints a null message as "null".
 */
package com.evvovia.aicartoon.util

import android.util.Log

object LogU {
    @JvmOverloads
    fun d(msg: String?, tag: String = "log-mvvm-project") {
        Log.d(tag, msg ?: "null")
    }
}
