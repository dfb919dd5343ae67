/*
 * Hosts a Compose screen with two pages, one for changing a video's MD5 from a short-video link
 * and one for a local video file, both driven by MD5ChangeActVM. initListener connects five of the
 * view model's flows to MD5ChangeActionHandler instances and fills the support-icon list from
 * cache before asking for fresh icons. An action goes through checkLoginAndVip, then storage
 * permission, then onPermissionGranted, which branches on tabIndex (starting at 1). The link
 * branch starts a request or advances pageIndex; the other branch opens a file manager whose
 * result returns to onActivityResultHandled. There the picked file is copied to cache,
 * type-checked and hashed into the view model.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.LoadingProgressDialog
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.base.BaseActivity.Companion.requestStoragePermission
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ui.page.MD5UrlChangePage
import com.evvovia.aicartoon.ui.page.Md5LocalPage
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.TitleChangeCui
import kotlinx.coroutines.launch
import java.io.File

class MD5ChangeAct : BaseVMActivity<MD5ChangeActVM, ActivityComposeBinding>() {

    // region 属性
    var loadingDialog: LoadingProgressDialog? = null
    /**
     * The same code is passed to openFileManager and matched in onActivityResultHandled, so only
     * the file picker's result is processed there.
     */
    val fileRequestCode = 2005
    var tabIndex = 1 // 当前选项卡索引，1=短视频链接，其他=本地视频
    // endregion

    // region 生命周期方法
    override fun getLayoutId(): Int = R.layout.activity_compose

    /**
     * The only setup here is initWindow.
     */
    override fun initData() {
        initWindow()
    }

    override fun initListener() {
        // Every handler gets this activity plus an integer that tells it which flow it watches: 0
        // md5Text, 1 busy, 2 isLoading, 3 progress, 4 md5Display.
        FlowExtensions.observe(vm.urlChangePage.md5Text, MD5ChangeActionHandler(this, 0))

        FlowExtensions.observe(vm.busy, MD5ChangeActionHandler(this, 1))

        FlowExtensions.observe(vm.urlChangePage.isLoading, MD5ChangeActionHandler(this, 2))

        FlowExtensions.observe(vm.progress, MD5ChangeActionHandler(this, 3))

        FlowExtensions.observe(vm.localMd5Vm.md5Display, MD5ChangeActionHandler(this, 4))

        val iconList = vm.urlChangePage.historyList
        val bean = MMKVUtil.CacheConfig
        val showParam = bean.appConfig
        // With no cached appConfig this default stays "1", so icons are shown unless the config
        // holds another value.
        var platformShow = "1" //默认开启
        if (!TextUtils.isEmpty(showParam)) {
            val baseData = GsonUtils.fromJson(
                showParam,
                ConfigAllBeans::class.java
            )
            platformShow = baseData.support_platform_show.config
        }
        if (platformShow == "1") {
            // 先显示缓存的支持图标，再请求最新的
            iconList.clear()
            // A null supportIconList gives a null cachedList, so the list stays empty until
            // requestSupportIconList fills it.
            val cachedList = bean.supportIconList?.let { GsonUtils.fromJson<List<SupportBeanItem>>(it, GsonUtils.getListType(SupportBeanItem::class.java)) }
            if (cachedList != null) {
                iconList.addAll(cachedList)
            }
            // 调用获取支持图标
            vm.urlChangePage.requestSupportIconList()
        }
    }

    override fun initView() {
        //初始化进度条
        loadingDialog = LoadingProgressDialog(this)
        // loadingDialog is created before the Compose content is attached to the cui view.
        mBinding.cui.setContent {
            MD5MainPage()
        }
    }
    // endregion

    // region UI组件
    @Composable
    fun MD5MainPage() {
        val titles = listOf("短视频链接", "本地视频")
        // The page count follows titles, so two pages: 0 is the link page and 1 the local page.
        val pagerState = rememberPagerState { titles.size }
        val coroutineScope = rememberCoroutineScope()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                TitleBar(
                    "MD5修改",
                    { onBackPressed() },
                    colorResource(R.color.trans)
                )
                //标题
                TitleChangeCui(
                    list = titles,
                    selectFun = { index ->
                        coroutineScope.launch {
                            // Since userScrollEnabled is false below, tapping a title is the only
                            // way pages change.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )

                //页面切换
                HorizontalPager(
                    modifier = Modifier
                        .weight(1f),
                    state = pagerState,
                    beyondViewportPageCount = titles.size,
                    userScrollEnabled = false,
                    key = { it },
                ) { page ->
                    //初始化网络地址界面
                    if (page == 0) {
                        // The integer passed to MD5ChangeLambda marks which page raised the
                        // callback: 0 here, 1 for the local page.
                        MD5UrlChangePage(vm.urlChangePage, MD5ChangeLambda(this@MD5ChangeAct, 0))
                    } else {
                        Md5LocalPage(vm.localMd5Vm, MD5ChangeLambda(this@MD5ChangeAct, 1))
                    }
                }

            }
        }
    }
    // endregion

    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a result without a Uri, is ignored.
        if (requestCode == fileRequestCode && data != null && data.data != null) {
            //选择文件的返回结果
            var filePath = FileUtils.getFilePath(this, data.data)
            // When no path can be read from the Uri, the real path is resolved and reduced to a
            // file name.
            if (filePath == null) {
                val realPath = FileUtils.getRealPath(this, data.data)
                filePath = GeneralUtil.getFileName(realPath)
            }
            // The picked content is copied to this cache path, and all later checks and hashing
            // use the copy.
            val templeFilePath = GeneralUtil.getTempleFileCacheDirPath(filePath)
            //保存文件到缓存目录中
            FileIOUtils.writeFileFromIS(
                templeFilePath,
                contentResolver?.openInputStream(data.data!!)
            )
            // If either path is empty, the method ends without a toast.
            if (ToastUtils.isNotEmpty(templeFilePath) && ToastUtils.isNotEmpty(filePath)) {
                val file = File(templeFilePath)
                if (file.exists()) {
                    // The type comes from filePath, the source name, not from the cached copy.
                    val type = GeneralUtil.getFileType(filePath)
                    //判断是否支持的文件类型
                    val supportType = GeneralUtil.suppertFileType(type)
                    if (supportType) {
                        //获取文件的MD5
                        val currentRealFile = File(file.absolutePath)
                        // The MD5 is computed from the cached copy's bytes.
                        val md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(currentRealFile).toString()
                        // The same hash seeds the original value, the local page's label and its
                        // result, so the result starts equal to the original.
                        vm.originalMd5.value=md5
                        vm.localMd5Vm.originalLabel.value = md5
                        vm.localMd5Vm.resultMd5.value = md5
                        // Setting md5Display to the cached path is what the observer with integer
                        // 4 receives.
                        vm.localMd5Vm.md5Display.set(file.absolutePath)
                    } else {
                        showToast("格式暂不支持")
                    }
                } else {
                    // Reached when the cached copy does not exist after the write.
                    showToast("文件获取失败，请确保您给了文件权限")
                }
            }

        }

    }

    override fun singeClick(v: View?) {

    }

    override fun normalClick(v: View?) {

    }

    /**
     * A logged-in VIP goes straight to the permission request. A logged-in non-VIP goes there only
     * while App.defaultValues[1] is above 0, otherwise to VipAct. A user who is not logged in goes
     * to login.
     */
    fun checkLoginAndVip() {
        if (MMKVUtil.User.isLogin) {
            if (MMKVUtil.User.isVip) {
                requestStoragePermission()
            } else {
                if (App.defaultValues[1] > 0) {
                    requestStoragePermission()
                }else{
                    //跳转会员页面
                    navigateTo(VipAct::class.java)
                }
            }
            // The keyboard is hidden for every logged-in path, whichever branch ran.
            KeyboardUtils.hideSoftInput(this)
        } else {
            App.instance.startLogin()
        }
    }

    /**
     * Runs after storage permission is granted.
     */
    override fun onPermissionGranted() {
        if (tabIndex == 1) {
            val videoUrl = vm.urlChangePage.inputUrl.value
            if (ToastUtils.isNotEmpty(videoUrl)) {
                if (videoUrl.length > 0) {
                    // A new request starts only while resultUrl holds no value. Otherwise pageIndex
                    // is bumped by one instead.
                    if(!ToastUtils.isNotEmpty(vm.urlChangePage.resultUrl.value)){
                        vm.urlChangePage.isLoading.set(true)
                        vm.urlChangePage.requestAfterTagVideoUrl(videoUrl)
                    }else{
                        vm.urlChangePage.pageIndex.value = vm.urlChangePage.pageIndex.value + 1
                    }
                } else {
                    ToastUtils.showToast("未识别到视频地址，可手动修改仅保留网址部分")
                }
            } else {
                // An empty input shows this toast and starts no request.
                showToast("请粘贴链接到输入框")
            }
        } else {
            // Any tabIndex other than 1 picks a local file, and the result arrives in
            // onActivityResultHandled under fileRequestCode.
            GeneralUtil.openFileManager(this, fileRequestCode)
        }
    }

    override fun onUiEvent(event: RefreshEvent) {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MD5ChangeActVM) {

    }

}
