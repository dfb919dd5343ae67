// Stands in for AppUtils of the Aliyun phone-number auth SDK's core library.
package com.nirvana.tools.core

import android.content.Context

object AppUtils {
    @JvmStatic fun getPackageName(context: Context): String = context.packageName
}
