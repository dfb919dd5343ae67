/*
 * Hosts a two-page Compose screen for pulling text from a video, taken either from a shared link
 * or from a local file. Observers on vm.audioUrlPage tie the work to the UI: a non-empty result
 * text starts a background download-and-extract action, and the loading, progress, count and
 * finished values drive one shared progress dialog. A local file comes back through the
 * file-manager result, is copied to a temp cache path, type-checked and passed to
 * processExtractVideo on the IO dispatcher. checkLoginAndVip leads to a storage permission
 * request, and the grant either submits the URL or opens the file manager, depending on
 * sourceMode.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.ToastUtils
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.LoadingProgressDialog
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.isNotNullOrEmpty
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.page.Video2AudioCallback
import com.evvovia.aicartoon.ext.observeChange
import com.evvovia.aicartoon.ui.page.LocalVideoListPage
import com.evvovia.aicartoon.ui.page.LocalVideoWordExtractPage
import com.evvovia.aicartoon.ui.page.Video2AudioUrlPage
import com.evvovia.aicartoon.ext.parseJsonList
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.TitleChangeCui
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ExtractVideoWordAct : BaseVMActivity<ExtractVideoWordActVM, ActivityComposeBinding>() {

    /**
     * Chooses what onPermissionGranted does: 1 submits the link on the URL page, and any other
     * value opens the file manager.
     */
    var sourceMode = 1

    /**
     * Passed to openFileManager and matched again in onActivityResultHandled, so only that file
     * pick is handled there.
     */
    val fileRequestCode = 2005

    /**
     * Created in initView, and every observer reaches it through ?., so an update that arrives
     * while it is still null is dropped instead of crashing.
     */
    var loadingDialog: LoadingProgressDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun initData() {
        // Falls back to 1 when the extra is absent. The value decides which composable fills pager
        // index 1.
        vm.tabIndex.value = intent.getIntExtra("VIDEO_2_AT_TYPE", 1)
    }

    override fun observeData() {
        vm.audioUrlPage.resultText.observeChange {
            // The resolved download address: the video is fetched, then its audio extracted.
            if (ToastUtils.isNotEmpty(it)) {
                vm.audioUrlPage.loading.set(true)
                lifecycleScope.launch(Dispatchers.IO) { DownloadVideoAudioAction(it!!, this@ExtractVideoWordAct).execute() }
            } else {
                ToastUtils.showToast("视频分析失败")
            }
        }
        // finished only ever dismisses the dialog. A false value leaves it as it is.
        vm.audioUrlPage.finished.observeChange {
            if(it){
                loadingDialog?.dismiss()
            }
        }
        vm.audioUrlPage.loading.observeChange {
            if (it) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        vm.audioUrlPage.progressValue.observeChange {
            // The message is reset on every progress update, together with the new value.
            loadingDialog?.updateProgress(it.toInt(), "正在解析视频")
        }
        vm.audioUrlPage.count.observeChange {
            // Writes straight into the dialog's description view, shown as a count out of 100.
            loadingDialog?.tvFuncDes?.text = "已完成${it}/100"
        }

        val page = vm.audioUrlPage
        // The cached config is a JSON string. When it is empty, parsing is skipped entirely.
        val appConfig = MMKVUtil.CacheConfig.appConfig
        // Without a stored config the supported platforms are shown
        val showConfig = if (!TextUtils.isEmpty(appConfig)) {
            GsonUtils.fromJson(appConfig, ConfigAllBeans::class.java).support_platform_show.config
        } else {
            "1"
        }
        // When icons are shown, the cached icon list fills the page first so it is not empty. A
        // fresh list is then requested through Video2AudioCallback.
        if (showConfig == "1") {
            // Cleared first so a repeated observeData call does not add the cached icons twice.
            page.videoList.clear()
            val iconList = MMKVUtil.CacheConfig.supportIconList?.parseJsonList()
            if (iconList != null) {
                page.videoList.addAll(iconList)
            }
            FlowExtensions.launchRequest(page, { apiService.getSupportIcons() }, Video2AudioCallback(page, 1), {})
        }
    }

    override fun initView() {
        loadingDialog = LoadingProgressDialog(this)
        mBinding.cui.setContent {
            ExtraVideoWordPage()
        }
    }


    /**
     * 0:链接视频
     * 1:本地视频
     */
    @Composable
    fun ExtraVideoWordPage() {
        val topItems = listOf("短视频链接","本地视频")
        // The page count comes from topItems, so adding a tab label adds a page.
        val state = rememberPagerState { topItems.size }
        val coroutineScope = rememberCoroutineScope()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.black_0E1B29)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleBar(
                    title = "文案提取",
                    onBack = {
                       onBackPressed()
                    },
                    backgroundColor = colorResource(id = R.color.trans)
                )
                // Swiping is disabled below, so tapping a title is the only way to change page.
                TitleChangeCui(topItems) {
                    coroutineScope.launch {
                        state.scrollToPage(it)
                    }
                }
                // With beyondViewportPageCount equal to the page count, both pages stay composed
                // while off screen and keep their state. Keying by index keeps each page's
                // identity stable.
                HorizontalPager(
                    state = state,
                    modifier = Modifier.weight(1f),
                    beyondViewportPageCount = topItems.size,
                    userScrollEnabled = false,
                    key = { it },
                ) {
                    when (it) {
                        0 -> Video2AudioUrlPage(vm.audioUrlPage, ExtractWordStateLambda(this@ExtractVideoWordAct, 0))
                        // Index 1 depends on tabIndex. With 1 it shows the local video list
                        // (lambda code 1), and with any other value it shows the extraction page
                        // for the selected video (lambda code 2).
                        1 -> if (vm.tabIndex.value == 1) LocalVideoListPage(vm.localVideoListPage, ExtractWordStateLambda(this@ExtractVideoWordAct, 1))
                            else LocalVideoWordExtractPage(vm, ExtractWordStateLambda(this@ExtractVideoWordAct, 2))
                    }
                }
            }
        }
    }

    /**
     * A user who is not logged in is only sent to login. A VIP user, or anyone for whom
     * App.defaultValues[1] is above zero, goes on to the storage permission request. Everyone else
     * is sent to VipAct. The soft keyboard is hidden only on the logged-in branch.
     */
    fun checkLoginAndVip() {

        if (!MMKVUtil.User.isLogin) {
            App.instance.startLogin()
        } else {
            if (MMKVUtil.User.isVip) {
                requestStoragePermission()
            } else {
                if (App.defaultValues[1] > 0) {
                    requestStoragePermission()
                } else {
                    navigateTo(VipAct::class.java)
                }
            }
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun normalClick(view: View?) {

    }

    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileRequestCode) {
            if (data == null) {
                return
            }
            data?.let {
                it.data?.let {
                    // Keeps only the last path segment, for example
                    // "/storage/emulated/0/Movies/clip.mp4" gives "clip.mp4". An empty name, ".",
                    // or ".." is rejected, and the real-path lookup below is used instead.
                    var filePath = FileUtils.getFilePath(this@ExtractVideoWordAct, it)
                        ?.let { name -> File(name).name }
                        ?.takeUnless { name -> name.isEmpty() || name == "." || name == ".." }
                    if (filePath == null) {
                        filePath =
                            GeneralUtil.getFileName(FileUtils.getRealPath(this@ExtractVideoWordAct, it))
                    }
                    // The picked content is copied into this cache path so that later steps work
                    // on a plain file and not on the content URI.
                    val templePath = GeneralUtil.getTempleFileCacheDirPath(filePath)
                    val `is` = contentResolver?.openInputStream(it)
                    FileIOUtils.writeFileFromIS(templePath, `is`)
                    // The copy is checked by existence, and the type check uses the original
                    // name's extension, not the temp path.
                    if (templePath.isNotNullOrEmpty() && filePath.isNotNullOrEmpty()) {
                        val file = File(templePath)
                        if (file.exists()) {
                            val isSupportVideoType =
                                GeneralUtil.suppertFileType(GeneralUtil.getFileType(filePath))
                            if (isSupportVideoType) {
                                vm.selectedVideoPath = file.absolutePath
                                vm.audioUrlPage.filePath.value = file.absolutePath
                                vm.videoLabel.set("重新选择")
                                vm.audioUrlPage.loading.set(true)
                                // Read into a local before launching, so the background job keeps
                                // this path even if a new file is picked while it runs.
                                val videoPath = vm.selectedVideoPath
                                lifecycleScope.launch(Dispatchers.IO) {
                                    processExtractVideo(videoPath)
                                }
                            } else {
                                ToastUtils.showToast("格式暂不支持")
                            }
                        } else {
                            ToastUtils.showToast("文件获取失败，请确保您给了文件权限")
                        }
                    }
                }
            }
        }
    }

    override fun singeClick(view: View?) {

    }

    override fun onPermissionGranted() {
        // Grant handling depends on sourceMode, so it must be set before the permission is
        // requested.
        if (sourceMode == 1) {
            vm.audioUrlPage.submitUrl()
        } else {
            GeneralUtil.openFileManager(this, fileRequestCode)
        }
    }

    override fun onUiEvent(event: RefreshEvent) {
        // Only the "REFRESH_FILE_LIB" tag reloads the local video list. Every other event is
        // ignored.
        if (TextUtils.equals(event.tag, "REFRESH_FILE_LIB")) {
            vm.localVideoListPage.loadVideos()
        }
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: ExtractVideoWordActVM) {
    }

}
