/*
 * Hosts the main screen: a Compose pager of three tabs backed by MainVM, plus the chain of
 * video-edit steps queued in vm.extras. observeData wires the flows. Each task event calls
 * processTask with a step index, each change of the works page's retryCount calls syncScripts to
 * download queued items, and a config request is launched. processTask runs one ffmpeg step per
 * call, picking the entry of vm.extras at the given index, and resets the task state once the
 * index passes the last entry. Event-bus events reload the works list, start polling for new tasks
 * or refresh user info.
 */
package com.evvovia.aicartoon

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegSession
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.ShuiyinPosiInfo
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.page.AnmiWorkResultPage
import com.evvovia.aicartoon.ui.page.HomePage
import com.evvovia.aicartoon.ui.page.MyPageComposables
import com.evvovia.aicartoon.ui.vm.configFetchCoroutine
import com.evvovia.aicartoon.ui.vm.MainVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import com.evvovia.aicartoon.ui.vm.TaskType
import com.evvovia.aicartoon.ui.vm.userInfoFetchCoroutine
import com.evvovia.aicartoon.util.FFMPEGUtil
import com.evvovia.aicartoon.util.LogU
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.ext.FlowExtensions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.AuthConfigurator

class MainActivity : BaseVMActivity<MainVM, ActivityComposeBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun initView() {
        initWindow()
        eventBusEnabled = true

        // App keeps this reference in mainActivity until another activity replaces it.
        App.instance.mainActivity = this

        // authHelper stays null until initSdks or startLogin creates it, so on a first-install
        // launch no auth configuration is applied here.
        if (App.instance.authHelper != null) {
            AuthConfigurator(this, App.instance.authHelper!!)
        }
    }

    /**
     * Dispatches on the event tag. Any tag other than these three is ignored.
     */
    override fun onUiEvent(event: RefreshEvent) {
        when (event.tag) {
            "REFRESH_FILE_SCRIPT" -> {
                vm.anmiWorkResultPage.loadPage(1, isRefresh = true)
            }
            "NEW_TASK_CREATE" -> {
                vm.anmiWorkResultPage.startPolling()
            }
            "UPDATE_US_INFO" ->{
                refreshUserInfo()
            }

        }
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MainVM) {

    }

    override fun observeData() {
        val vm = vm
        // Each emitted task event runs only the step at its index, so the chain advances one step
        // per event.
        FlowExtensions.collectEvent(vm.taskEvents) { event ->
            processTask(event.index)
        }
        // CollectEpisodeTasks raises retryCount when it has queued episode parts: download and merge them.
        FlowExtensions.observe(vm.anmiWorkResultPage.retryCount) { syncScripts() }

        // Fetches config once observers are set up; CallbackDispatcher(8) and
        // CallbackDispatcher(9) receive the outcome.
        FlowExtensions.launchRequest(
            vm,
            { configFetchCoroutine() },
            CallbackDispatcher(8),
            CallbackDispatcher(9)
        )
    }

    override fun initCompose() {
        mBinding.cui.setContent {
            MainPage(vm)
        }
    }

    @Composable
    fun MainPage(vm: MainVM) {
        // Remembered so recomposition keeps the same list instance.
        val titlePages = remember { vm.tabItems }

        val vmScope = rememberCoroutineScope()
        // Starts on defaultIndex (0), with one page per tab.
        val pagerState =
            rememberPagerState(defaultIndex,pageCount = {titlePages.size})
        Column(
            modifier = Modifier
                .background(Color.White)
        ) {
            // All pages stay composed, because beyondViewportPageCount equals the page count, so
            // each page keeps its state. Swiping is off, so only a tab tap changes the page. A tab
            // name matching none of the three labels renders an empty page.
            HorizontalPager(
                modifier = Modifier.weight(1F),
                state = pagerState,
                beyondViewportPageCount = titlePages.size,
                userScrollEnabled = false,
                key = { it }
            ) { page ->
                when (titlePages[page].name) {
                    "首页" -> HomePage(vm.homeVm)
                    "作品" -> AnmiWorkResultPage(vm.anmiWorkResultPage)
                    "我的" -> MyPageComposables.renderMyPage(vm.myVm)
                }
            }
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.height(65.dp),
                containerColor = colorResource(R.color.black_101727),
                indicator = { tabPositions: List<TabPosition> ->

                }
            ) {
                titlePages.forEachIndexed { index, title ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = {
                            if (pagerState.currentPage != index) {
                                // scrollToPage jumps without animation. Tapping the tab already
                                // shown does nothing.
                                vmScope.launch {
                                    pagerState.scrollToPage(index)
                                }
                            }
                        }, selectedContentColor = if (index == pagerState.currentPage) Color(
                            0xFF2593FF
                        ) else Color(0xFF768195), unselectedContentColor = Color(0xFF7A7A7A)
                    ) {
                        Text(
                            modifier = Modifier
                                .wrapContentSize(),
                            text = title.name,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the UPDATE_US_INFO event. The fetch outcome goes to ResultCallback bound to vm and
     * to CallbackDispatcher(5).
     */
    override fun refreshUserInfo() {
        FlowExtensions.launchRequest(
            vm,
            { userInfoFetchCoroutine() },
            ResultCallback(vm, 3),
            CallbackDispatcher(5)
        )
    }

    /** After a login the works list is the new user's: its first page loads again. */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        vm.anmiWorkResultPage.loadPage(1, isRefresh = true)
    }

    override fun singeClick(v: View?) {
    }

    override fun normalClick(v: View?) {
    }

    fun launchStep(task: Int) {
        // lifecycleScope ties the save to this activity, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { saveTaskState(this@MainActivity, task) }
    }

    /**
     * Runs at most one step per call, in the iteration order of vm.extras. Example: with extras
     * holding SPEED, MUTE and MD5, processTask(1) runs only MUTE and processTask(3) ends the
     * chain.
     */
    fun processTask(currentExecIndex: Int) {
        // An empty map, or an index at or past the end, ends the chain. Task state 2 is saved, the
        // queued steps, cached items and temporary file are cleared, isExecuting drops to false,
        // and RefreshEvent(0) is posted.
        if ((vm.extras.isEmpty() || vm.extras.size <= currentExecIndex)) {
            launchStep(2)

            vm.extras.clear()
            vm.cachedItems.clear()
            vm.temporaryFile = ""
            vm.isExecuting = false

            BaseActivity.postEvent(RefreshEvent(0))
            return
        }
        // One callback per step, created with this step's index.
        val callback = TaskExecuteCallback(this, currentExecIndex)
        // Walks the entries to reach the one at currentExecIndex; every other entry is skipped.
        for ((index, value) in vm.extras.entries.withIndex()) {
            if (index != currentExecIndex) {
                continue
            }
            LogU.d("任务--当前执行的任务${value.key}")
            // Each key is cast to TaskType and its value to the type that branch expects. A value
            // of another type throws ClassCastException.
            when (value.key as TaskType) {
                TaskType.SPEED -> {
                    val outResultPath = createOutputPath(this)
                    val speed =
                        vm.extras[TaskType.SPEED] as Float
                    // A speed of exactly 1 needs no re-encode. Success is reported with an empty
                    // session, so no output file is created for this step.
                    if (speed == 1F) {
                        callback.sessionSuss(FFmpegSession.create(arrayOf()))
                    } else {
                        FFMPEGUtil.speedVideo(
                            speed,
                            if (index == 0) vm.temporaryFile else vm.selectedPath,
                            outResultPath,
                            callback
                        )
                        // The output is recorded, and temporaryFile now points at it.
                        vm.recordOutput(outResultPath)
                        vm.temporaryFile = outResultPath
                    }
                }

                TaskType.MIRROR -> {//翻转
                    val mirrowType =
                        vm.extras[TaskType.MIRROR] as Int
                    val outResultPath = createOutputPath(this)
                    FFMPEGUtil.mirrowVideo(
                        if (index == 0) vm.temporaryFile else vm.selectedPath,
                        outResultPath,
                        mirrowType,
                        callback
                    )
                    vm.recordOutput(outResultPath)
                }

                TaskType.MUTE -> {
                    val isMute = vm.extras[TaskType.MUTE] as Boolean
                    // With muting off, the step reports success at once and writes no file, as
                    // with speed 1.
                    if (isMute) {
                        val outResultPath = createOutputPath(this)
                        FFMPEGUtil.muteVideo(
                            if (index == 0) vm.temporaryFile else vm.selectedPath,
                            outResultPath,
                            callback
                        )
                        vm.recordOutput(outResultPath)
                    } else {
                        callback.sessionSuss(FFmpegSession.create(arrayOf()))
                    }
                }

                TaskType.COMPRESS -> {
                    val outResultPath = createOutputPath(this)
                    val qulity = vm.extras[TaskType.COMPRESS] as Int

                    FFMPEGUtil.compressVideo(
                        if (index == 0) vm.temporaryFile else vm.selectedPath,
                        outResultPath,
                        qulity,
                        Pair(0, 0),
                        callback
                    )
                    vm.recordOutput(outResultPath)
                }

                TaskType.COVER -> {
                    val mark = vm.extras[TaskType.COVER] as ShuiyinPosiInfo
                    val outResultPath = createOutputPath(this)
                    // Overlays the image at vm.shareImagePath at the mark's x and y.
                    FFMPEGUtil.addSY(
                        if (index == 0) vm.temporaryFile else vm.selectedPath,
                        outResultPath,
                        mark.x,
                        mark.y,
                        vm.shareImagePath,
                        callback
                    )
                    vm.recordOutput(outResultPath)
                }

                TaskType.MD5 -> {
                    val outResultPath = createOutputPath(this)
                    // changeMd5V2 takes no callback, so success is reported right after it
                    // returns.
                    FFMPEGUtil.changeMd5V2(if (index == 0) vm.temporaryFile else vm.selectedPath, outResultPath)
                    vm.recordOutput(outResultPath)
                    callback.sessionSuss(FFmpegSession.create(arrayOf()))
                }
            }
        }
    }

    /**
     * Does nothing when no items are pending. Otherwise the download runs on the IO dispatcher,
     * off the main thread.
     */
    fun syncScripts() {
        if (vm.anmiWorkResultPage.pendingItems.isEmpty())
            return
        lifecycleScope.launch(Dispatchers.IO) { startDownloadCoroutine() }
    }

    override fun logout() {
        // Clears both the static login response and the stored login, VIP, token and uid fields
        // before refreshing vm.myVm.
        App.loginResponse = null
        MMKVUtil.User.isLogin = false
        MMKVUtil.User.isVip = false
        MMKVUtil.User.token = null
        MMKVUtil.User.uid = null
        vm.myVm.refresh()

    }

    companion object {
        /** 合成任务默认页*/
        val defaultIndex = 0

        /**
         * Builds a new .mp4 path in the etvideos folder of the external app cache, creating the
         * folder if it is missing. The name uses the current time in milliseconds, for example
         * outResult1700000000000.mp4.
         */
        fun createOutputPath(activity: MainActivity): String {
            val savePath = PathUtils.getExternalAppCachePath() + "/etvideos/"
            val file = File(savePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return savePath + "/outResult" + TimeUtils.getNowMills() + ".mp4"
        }

    }
}
