/*
 * Holds the main screen's shared state: three bottom tabs with the first marked selected, the
 * MyVM, AnmiWorkResultPageVM and HomeVM child models, and the bookkeeping for a chain of task
 * steps. recordOutput overwrites selectedPath, and taskEvents carries indexed TaskType events to
 * its collectors.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.TabItem
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.LinkedHashMap

class MainVM : BaseViewModel() {
    var currentTabIndex: Int = 1
    var firstLaunch: Boolean = false

    /**
     * Computed once, when the view model is constructed, from the app's external cache path.
     */
    val shareImagePath = PathUtils.getExternalAppCachePath() + "/sy.png"
    /**
     * A LinkedHashMap, so iteration follows the order in which task types were first put.
     */
    val extras = LinkedHashMap<TaskType, Any?>()
    val cachedItems = ArrayList<Any>()
    var selectedPath: String = ""
    /** The video the first task step reads. */
    var temporaryFile = ""
    var isExecuting = false
    /**
     * Created with no replay and no buffer: emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is lost.
     */
    val taskEvents = MutableSharedFlow<IndexedValue<TaskType>>()
    val tabItems = mutableStateListOf(
        TabItem("首页", R.mipmap.icon_main_home_s, R.mipmap.icon_main_home_n, true),
        TabItem("作品", R.mipmap.icon_main_vip_s, R.mipmap.icon_main_vip_n, false),
        TabItem("我的", R.mipmap.icon_main_my_s, R.mipmap.icon_main_my_n, false)
    )
    val myVm = MyVM()
    val anmiWorkResultPage = AnmiWorkResultPageVM()
    val homeVm = HomeVM()
    var token = ""
    var pendingRoute = ""

    /** Each task step's output becomes the input of the next one. */
    fun recordOutput(path: String) {
        // Keeps only the latest step's output, because each call replaces the previous path.
        selectedPath = path
    }

}
