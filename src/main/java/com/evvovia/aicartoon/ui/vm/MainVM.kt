package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.TabItem
import java.util.ArrayList
import java.util.LinkedHashMap

class MainVM : BaseViewModel() {
    var currentTabIndex: Int = 1
    var firstLaunch: Boolean = false

    /**
     * Resolved once at construction under the external app cache directory, e.g. "<cache>/sy.png".
     */
    val shareImagePath = PathUtils.getExternalAppCachePath() + "/sy.png"
    val extras = LinkedHashMap<String, Any?>()
    val cachedItems = ArrayList<Any>()
    var selectedPath: String = ""
    /**
     * Three tabs in display order; only the first is created with its selected flag set.
     */
    val tabItems = mutableStateListOf(
        TabItem(title = "首页", iconSelected = R.mipmap.icon_main_home_s, iconNormal = R.mipmap.icon_main_home_n, true),
        TabItem(title = "作品", iconSelected = R.mipmap.icon_main_vip_s, iconNormal = R.mipmap.icon_main_vip_n, false),
        TabItem(title = "我的", iconSelected = R.mipmap.icon_main_my_s, iconNormal = R.mipmap.icon_main_my_n, false)
    )
    /**
     * The child view models are built with MainVM, so their state lasts only as long as this
     * instance.
     */
    val myVm = MyVM()
    val anmiWorkResultPage = AnmiWorkResultPageVM()
    val homeVm = HomeVM()
    var token = ""
    var pendingRoute = ""

}
