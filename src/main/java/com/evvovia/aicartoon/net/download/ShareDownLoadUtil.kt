/*
 * Keeps typed key-value pairs in one SharedPreferences file shared by every caller of this
 * singleton, named from the device brand and model until setPath switches files. Each write uses
 * apply, so the disk write happens asynchronously while later reads in the same process see the
 * new value at once; each getter returns defValue when the key is missing.
 */
package com.evvovia.aicartoon.net.download

import com.evvovia.aicartoon.App
import android.content.Context
import android.content.SharedPreferences
import android.os.Build


object ShareDownLoadUtil {

    private var path = "${Build.BRAND}_${Build.MODEL}_download_sp"
    /**
     * Opened on first use of this object and again by setPath; MODE_PRIVATE keeps the file readable
     * only by this app.
     */
    private var sp: SharedPreferences =
        App.instance.getSharedPreferences(path, Context.MODE_PRIVATE)

    /**
     * Only calls made after this use the new file; entries in the previous file stay there.
     */
    fun setPath(path: String) {
        this.path = path
        sp = App.instance.getSharedPreferences(path, Context.MODE_PRIVATE)
    }

    fun putLong(key: String?, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String, defValue: String): String? = sp.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    /**
     * Empties only the file currently selected by path.
     */
    fun clear() {
        sp.edit().clear().apply()
    }

}
