/*
 * Shows either a swipeable image gallery or a single video full screen, chosen in initView by
 * whether the VIDEO_IMAGE_URL extra holds any URLs, and lets the user copy the link or save the
 * media. initView fills the mode fields from the intent, then initData reads them to decide which
 * buttons show. singeClick puts copy and save behind the VIP flag and the storage permission.
 * onPermissionGranted picks how to save: a coroutine download for an http download URL, a file
 * copy for any other play URL, or an image download job with a progress dialog. The save and
 * download jobs are kept so onDestroy can cancel them.
 */
package com.evvovia.aicartoon.ui.act

import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseActivity.Companion.requestStoragePermission
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActVideoFullBinding
import com.evvovia.aicartoon.dialog.ActionClickListener
import com.evvovia.aicartoon.dialog.LoadingProgressDialog
import com.evvovia.aicartoon.dialog.WarnOfSaveDialog
import com.evvovia.aicartoon.entry.CheckBean
import com.evvovia.aicartoon.entry.DownLoadTask
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ext.hide
import com.evvovia.aicartoon.ext.notNullOrEmpty
import com.evvovia.aicartoon.ext.setupGridAdapter
import com.evvovia.aicartoon.ui.adp.ImageAdapter
import com.evvovia.aicartoon.ui.adp.IndicaterDYAdapter
import com.evvovia.aicartoon.ui.vm.VideoFullActVM
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.ExoVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoFullAct : BaseVMActivity<VideoFullActVM, ActVideoFullBinding>() {


    override fun getLayoutId() = R.layout.act_video_full
    /**
     * A non-empty array switches the screen into image mode; playUrl and downloadUrl then stay
     * null because initView returns before reading them.
     */
    var imageUrls: Array<String>? = null

    var indicatorAdapter: IndicaterDYAdapter? = null
    /**
     * Captured in onPause so onResume restarts playback only if the video was playing, leaving a
     * video the user paused still paused.
     */
    var wasPlayingBeforePause = false
    var playUrl: String? = null
    var downloadUrl: String? = null
    var showDownloadButton = false
    var saveJob: Job? = null
    var downloadJob: Job? = null
    /**
     * While non-null, tapping the download button only shows the saved toast instead of starting
     * another save.
     */
    var savedPath: String? = null
    lateinit var progressDialog: LoadingProgressDialog

    override fun initView() {
        initWindow()
        imageUrls = intent.getStringArrayExtra("VIDEO_IMAGE_URL")
        showDownloadButton = intent.getBooleanExtra("DOWNLOAD_BTN_SHOWED", false)
        // takeIf drops an empty array, so the gallery is built only when there is at least one
        // URL; otherwise the video path below runs.
        imageUrls?.takeIf { it.isNotEmpty() }?.let { images ->
            mBinding.exoVideoView.hide()
            mBinding.viewPager.apply {
                visibility = View.VISIBLE
                adapter = ImageAdapter(ArrayList(images.toList()), R.layout.item_iamge)
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // 可选：预加载相邻页面
                offscreenPageLimit = 3
            }
            mBinding.viewPlayControl.hide()
            mBinding.tvPlaySeconds.hide()
            mBinding.seekBarProgress.hide()
            mBinding.tvTotalSeconds.hide()
            // One indicator per image, with only the first selected to match the page shown first.
            val indicatorList = ArrayList<CheckBean>().apply {
                images.forEachIndexed { index, s ->
                    add(CheckBean(index == 0, ""))
                }
            }
            indicatorAdapter = IndicaterDYAdapter(
                indicatorList,
                R.layout.item_indicater
            )

            // The span count equals the image count so all indicators sit in one row; the
            // non-empty check above keeps it at least 1, which GridLayoutManager requires.
            mBinding.rvIndicaters.setupGridAdapter(
                indicatorAdapter!!, GridLayoutManager(this, indicatorList.size)
            )
            // 84dp in pixels. For example, a density of 2.75 gives 231.
            mBinding.viewBgBtm.run { layoutParams.height =
                (GeneralUtil.screentPointOfApp * 84).toInt()
            }
            // Returning here skips loading the video and observing the player, so image mode never
            // reads the play or download URLs.
            return
        }
        playUrl = intent.getStringExtra("VIDEO_PLAY_URL")
        ExoVideoView.loadVideo(mBinding.exoVideoView, playUrl)
        downloadUrl = intent.getStringExtra("VIDEO_DOWNLOAD_URL")
        lifecycle.addObserver(mBinding.exoVideoView)
    }

    override fun initData() {
        progressDialog = LoadingProgressDialog(this)
        // Relies on imageUrls, downloadUrl and playUrl as read from the intent in initView.
        if (imageUrls?.isEmpty() == false) {
            mBinding.tvDownloadVideo.visibility = View.VISIBLE
            mBinding.tvDownloadVideo.text = "下载图片"
            mBinding.tvCopyUrl.hide()
        } else if (downloadUrl != null || showDownloadButton) {
            // In video mode the save label is set only when there is a play URL, and the copy
            // button appears only when that URL starts with http, meaning a remote link rather
            // than a file path.
            if (!TextUtils.isEmpty(playUrl)) {
                if (playUrl!!.startsWith("http")) {
                    mBinding.tvCopyUrl.run {
                        visibility = View.VISIBLE

                    }
                }
                mBinding.tvDownloadVideo.text = "保存到相册"
            }
        } else {
            // With no download URL and the flag off, both actions are hidden.
            mBinding.tvDownloadVideo.visibility = View.GONE
            mBinding.tvCopyUrl.hide()
        }
        // Attach the player controls to the video view
        mBinding.exoVideoView.bindFullscreenViews(
            mBinding.seekBarProgress, mBinding.tvPlaySeconds, mBinding.tvTotalSeconds, mBinding.viewPlayControl
        )
    }

    override fun initListener() {
        ToastUtils.setClickViews(this, mBinding.tvDownloadVideo, mBinding.tvCopyUrl, mBinding.RlBackClick)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Marks every indicator up to the current page, so they fill like a progress bar:
                // with 4 images and position 2, indices 0 to 2 are selected and 3 is not.
                indicatorAdapter?.data?.let { list ->
                    list.forEachIndexed { index, checkBean ->
                        checkBean.select = (index <= position)
                    }
                    indicatorAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    override fun bindViewModel(viewBinding: ActVideoFullBinding, viewMode: VideoFullActVM) {
        mBinding.apply { }
    }
    override fun normalClick(view: View?) {}

    override fun singeClick(view: View?) {
        when (view?.id) {
            R.id.RlBackClick -> finish()
            R.id.tvCopyUrl -> {
                if (MMKVUtil.User.isVip) {
                    // Prefers the download URL and falls back to the play URL when it is null or
                    // empty.
                    ClipboardUtils.copyText(if (notNullOrEmpty(downloadUrl)) downloadUrl else playUrl)
                    showToast("视频解析成功，请复制链接到浏览器下载")
                } else {
                    navigateTo(VipAct::class.java)
                }
            }

            R.id.tvDownloadVideo -> {
                if (savedPath == null) {
                    if (MMKVUtil.User.isVip) {
                        // When the daily flag is set, VIP users see the warning dialog first, with
                        // its listener created using code 3; otherwise the permission request
                        // starts at once and leads on to onPermissionGranted.
                        if (MMKVUtil.AppConfig.dalyShowWarnDialog) {
                            val dialog = WarnOfSaveDialog(this).also {
                                it.knownClickListener = ActionClickListener(this, 3)
                            }
                            dialog.show()
                        } else {
                            requestStoragePermission()
                        }
                    } else {
                        navigateTo(VipAct::class.java)
                    }
                } else {
                    showToast("视频已经保存到相册")
                }
            }
        }
    }

    /**
     * Runs once the storage permission is granted: starts saving the current video or images to
     * the album.
     */
    override fun onPermissionGranted() {
        // An http download URL wins over a play URL, so a remote file is downloaded on the IO
        // dispatcher even when a play URL is also set.
        if (notNullOrEmpty(downloadUrl)
            && downloadUrl!!.startsWith("http")
        ) {
            saveJob = lifecycleScope.launch(
                Dispatchers.IO
            ) { videoDownloadCoroutine(this@VideoFullAct) }
        } else if (notNullOrEmpty(playUrl)) {
            // Any other play URL is treated as a file path and copied on the calling thread into
            // the DCIM folder, under a name stamped with the current time in milliseconds such as
            // Ai-Cartoon-<millis>.mp4; GeneralUtil.updateAblumRefresh gets the new path only when
            // the copy succeeds.
            var fUrl = GeneralUtil.getDCIMPath() + "/Ai-Cartoon-" + TimeUtils.getNowMills() + ".mp4"
            if (FileUtils.copy(playUrl, fUrl)) {
                GeneralUtil.updateAblumRefresh(this, fUrl)
                showToast("视频已经保存到相册")
            } else {
                showToast("保存失败")
            }
        } else if (imageUrls?.isEmpty() == false) {
            // The count line is hidden while images download; handleMessage later sends the dialog
            // a count text.
            progressDialog.run {
                tvFuncDes?.text = "正在下载图片"
                tvProgress?.visibility = View.GONE
                show()
            }
            downloadJob = lifecycleScope.launch(Dispatchers.IO) { DownloadVideoFullImagesAction(this@VideoFullAct).execute() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both jobs stops a save or image download tied to this activity;
        // progressDialog is lateinit, so initData must have run before this point.
        saveJob?.cancel()
        downloadJob?.cancel()
        progressDialog.dismiss()
    }

    override fun onUiEvent(state: RefreshEvent) {

    }
    /**
     * Called when the Activity is paused
     */
    override fun onPause() {
        super.onPause()
        wasPlayingBeforePause = mBinding.exoVideoView.exoplayer.isPlaying
    }

    /**
     * Called when Activity resumes
     */
    override fun onResume() {
        super.onResume()
        if (wasPlayingBeforePause) {
            mBinding.exoVideoView.startPlayback()
        }
    }

    val messageHandler: VideoDownloadListener = VideoDownloadListener(this, 1)

    var totalCount: Int = 0
    var downloadedCount: Int = 0
    val downloadTasks: ArrayList<DownLoadTask> = ArrayList<DownLoadTask>()
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            8889 -> {
                // A message of this kind takes the task at index downloadedCount and runs
                // downloadVideoTask for it on the IO dispatcher.
                val task = downloadTasks[downloadedCount]
                lifecycleScope.launch(Dispatchers.IO) { downloadVideoTask(task) }
                // The first text is downloaded over total; for example, 2 of 5 gives 2/5.
                progressDialog.send(
                    "${downloadedCount}/${totalCount}",
                    "下载图片"
                )
            }

        }
    }

}
