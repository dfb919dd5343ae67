// Stands in for Umeng's UMConfigure (analytics set-up): plain, nothing is sent; getOaid answers with an
// id kept on the device.
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic fun setLogEnabled(enabled: Boolean) {}

    @JvmStatic fun preInit(context: Context, appKey: String, channel: String?) {}

    @JvmStatic fun setProcessEvent(enabled: Boolean) {}

    @JvmStatic fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}

    /** The id is a random UUID made on first use and kept in the app's SharedPreferences. */
    @JvmStatic fun getOaid(context: Context, listener: OnGetOaidListener) {
        val prefs = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE)
        val id = prefs.getString("oaid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("oaid", it).apply() }
        listener.onGetOaid(id)
    }
}
