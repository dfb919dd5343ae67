// Stands in for Umeng's MobclickAgent (page and session analytics): plain, records nothing.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    enum class PageMode { MANUAL }

    @JvmStatic fun setPageCollectionMode(mode: PageMode) {}

    @JvmStatic fun onResume(context: Context) {}

    @JvmStatic fun onPause(context: Context) {}

    @JvmStatic fun onPageStart(page: String) {}

    @JvmStatic fun onPageEnd(page: String) {}

    @JvmStatic fun onProfileSignIn(provider: String, userId: String?) {}
}
