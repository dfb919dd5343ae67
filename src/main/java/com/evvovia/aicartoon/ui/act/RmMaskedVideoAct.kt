/*
 * Plays a local video whose path arrives in the intent and, when tvFinin is clicked, converts the
 * on-screen mask rectangle into pixel coordinates of the video frame and queues a
 * watermark-removal task. The conversion reads the frame size with FFprobe and picks whether the
 * video is fitted by height or by width. It then undoes that scale and the centring offset, and
 * clamps the rectangle into the frame. The task is handed to MainActivity's view model, where it
 * is cached, stored in the database and started through FFMPEGUtil.moveSy or processTask. After
 * that, firstLaunch is set, so later submissions get the busy dialog instead.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.widget.ExoVideoView
import com.evvovia.aicartoon.ext.ToastUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.arthenica.ffmpegkit.FFprobeKit
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.MainActivity
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.TaskResultCallback
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActRmMaskedVideoBinding
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.dialog.TeachRmSyDialog
import com.evvovia.aicartoon.dialog.TextDialog
import com.evvovia.aicartoon.ui.vm.RmMaskedVideoActVM
import com.evvovia.aicartoon.util.FFMPEGUtil
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.LogU
import com.evvovia.aicartoon.util.MMKVUtil
import data.TaskItemBean
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class RmMaskedVideoAct : BaseVMActivity<RmMaskedVideoActVM, ActRmMaskedVideoBinding>() {
    /**
     * Local source path; it stays null when the intent has no VIDEO_LOCAL_PATH extra, and then the
     * submit click stops after the VIP check.
     */
    var videoPath: String? = null
    override fun getLayoutId() = R.layout.act_rm_masked_video

    override fun initView() {
        getTitleBar().setTitleText("擦除水印")
        getTitleBar().setTitleBackgroundColor(R.color.trans)
        mRootView.setBackgroundResource(R.mipmap.other_bg)
        setStatusBarColor(R.color.trans)
    }

    override fun initData() {
        ToastUtils.setClickViews(this, mBinding.tvFinin)
        mBinding.exoVideoView.setPlayStateChangeListener =
            TaskListNavigator(
                this,
                0
            )

        videoPath = intent.getStringExtra("VIDEO_LOCAL_PATH")
        ExoVideoView.loadVideo(mBinding.exoVideoView, videoPath)
    }

    override fun initListener() {
        lifecycle.addObserver(mBinding.exoVideoView)
        // The teaching dialog appears on each entry until the stored noSyDialog flag is set.
        if (!MMKVUtil.AppConfig.noSyDialog) {
            TeachRmSyDialog(this).show()
        }

    }

    override fun normalClick(view: View?) {
    }

    override fun onPause() {
        super.onPause()
        // Both internal players are paused so neither keeps playing while the screen is not in
        // front.
        mBinding.exoVideoView.exoplayer.pause()
        mBinding.exoVideoView.exoplayer2.pause()
    }

    override fun singeClick(view: View?) {
        when (view?.id) {

            R.id.tvFinin -> {
                // Non-VIP users are sent to VipAct when App.defaultValues[5] is zero or less, and
                // nothing is computed or submitted in that case.
                if (!MMKVUtil.User.isVip &&
                    App.defaultValues[5] <= 0
                ) {
                    ActivityUtils.startActivity(VipAct::class.java)
                    return
                }
                // Output goes into the rmsy folder of the app's external cache with a 32-character
                // random name, so each submission writes a new file.
                videoPath?.let { sourceFilePath ->
                    val destinationPath =
                        PathUtils.getExternalAppCachePath() + "/rmsy/rmsy_" + GeneralUtil.randomrandomAlphanumeric(
                            32
                        ) + ".mp4"
                    val targetFile = File(destinationPath)
                    // The rmsy folder may not exist yet; mkdirs creates it and changes nothing if
                    // it is already there.
                    targetFile.parentFile!!.mkdirs()
                    // FFprobe runs synchronously on this click. The first stream whose codec_type
                    // is video supplies the frame size, and a missing stream or property leaves
                    // width or height at 0.
                    val videoStream = FFprobeKit.getMediaInformation(sourceFilePath).mediaInformation?.streams?.firstOrNull { it.getStringProperty("codec_type") == "video" }
                    val videoHeight = videoStream?.getStringProperty("height")?.toInt() ?: 0
                    val videoWidth = videoStream?.getStringProperty("width")?.toInt() ?: 0
                    // Zero size means no video stream could be read from the file, so there is nothing
                    // to map the mask onto.
                    if (videoHeight <= 0 || videoWidth <= 0) {
                        showToast("视频解析错误，处理失败")
                        return
                    }
                    // The border drawn around the mask is not erased: it is added to the start
                    // point and subtracted twice from each mask dimension, once per side.
                    val borderWidth = GeneralUtil.screentPointOfApp * 10

                    // Examples: 1920x1080 gives 1.78, 720x1280 gives exactly 0.5625, and 480x960
                    // gives 0.5.
                    val aspectRatio = videoWidth.toFloat() / videoHeight

                    // Type 1 is exactly 9:16 and type 2 is any other portrait frame; both are
                    // fitted by height. Type 3 covers square and landscape frames, because width ≥
                    // height always gives a ratio of at least 1, and these are fitted by width.
                    // With the samples above, 1920x1080 gives 3, 720x1280 gives 1, and 480x960
                    // gives 2.
                    val transformType =
                        when {
                            aspectRatio == 9 / 16f ->
                                1

                            aspectRatio >= 9 / 16f && videoWidth >= videoHeight ->
                                3

                            else ->
                                2
                        }

                    LogU.d("转换状态" + transformType)
                    val scaleFactor: Float
                    val startX: Int
                    val startY: Int
                    val maskWidth: Int
                    val maskHeight: Int
                    when (transformType) {
                        1,2 -> {
                            // 按高度缩放，视频在水平方向居中
                            val heightScale =
                                mBinding.exoVideoView.height / videoHeight.toFloat()
                            // A view with zero height would give a scale of 0, and every division
                            // below would then blow up, so 1 is used instead.
                            scaleFactor = if (heightScale != 0f) heightScale else 1f
                            val actualWidth = videoWidth * scaleFactor
                            // The video is centred horizontally. Example: view 1600x1600, video
                            // 720x1280, so the scale is 1.25, the drawn width is 900, each side
                            // margin is 350, and a mask whose inner area starts at 550 gives
                            // x = (550-350)/1.25 = 160.
                            startX =
                                ((mBinding.maskedView.left + borderWidth - (mBinding.exoVideoView.width - actualWidth) / 2) / scaleFactor).toInt()

                            // Fitted by height, the drawn video fills the view's full height, so y
                            // only adds the border and removes no vertical margin.
                            startY = ((mBinding.maskedView.top + borderWidth) / scaleFactor).toInt()
                            maskWidth =
                                ((mBinding.maskedView.width - borderWidth * 2) / scaleFactor).toInt()
                            maskHeight =
                                ((mBinding.maskedView.height - borderWidth * 2) / scaleFactor).toInt()
                        }
                        else -> { // transformType == 3
                            // 按宽度缩放，视频在垂直方向居中
                            val widthScale = mBinding.exoVideoView.width / videoWidth.toFloat()
                            scaleFactor = if (widthScale != 0f) widthScale else 1f
                            val actualHeight = videoHeight * scaleFactor
                            // Fitted by width, the video fills the view horizontally, so x needs
                            // no centring offset and y removes the top margin instead. Example:
                            // view 1080x1600, video 1920x1080, scale 0.5625, drawn height 607.5,
                            // margin 496.25; an inner top of 596.25 gives y = 100/0.5625 ≈ 177.
                            startX = ((mBinding.maskedView.left + borderWidth) / scaleFactor).toInt()
                            startY =
                                ((mBinding.maskedView.top + borderWidth - (mBinding.exoVideoView.height - actualHeight) / 2) / scaleFactor).toInt()
                            maskWidth =
                                ((mBinding.maskedView.width - borderWidth * 2) / scaleFactor).toInt()
                            maskHeight =
                                ((mBinding.maskedView.height - borderWidth * 2) / scaleFactor).toInt()
                        }
                    }

                    // 计算视频帧中的矩形区域坐标
                    val clampedY = if (startY > 0) startY else 1
                    // Starts and sizes of zero or less are raised to 1, so the rectangle never
                    // starts on the frame edge and always has some size before the overflow check.
                    val clampedHeight = if (maskHeight > 0) maskHeight else 1

                    val clampedX = if (startX > 0) startX else 1
                    val clampedWidth = if (maskWidth > 0) maskWidth else 1




                    // A rectangle running past the right or bottom edge is cut to end one pixel
                    // inside the frame. Example: with width 720, x 600 and w 200, the sum 800
                    // exceeds 720, so w becomes 720-600-1 = 119. An x of 719 or more yields 0 or
                    // less, which the check below rejects.
                    val adjustedWidth =
                        if (clampedX + clampedWidth > videoWidth) videoWidth - clampedX - 1 else clampedWidth
                    val adjustedHeight =
                        if (clampedY + clampedHeight > videoHeight) videoHeight - clampedY - 1 else clampedHeight
                    // A mask placed outside the drawn video leaves no area to erase.
                    if (adjustedWidth <= 0 || adjustedHeight <= 0) {
                        showToast("请将选框放在视频画面内")
                        return
                    }
                    // This string is only logged; the rectangle travels on through the task's
                    // fields.
                    val maskArea =
                        "l=" + clampedX + " t=" + clampedY + " w=" + adjustedWidth + " h=" + adjustedHeight
                    LogU.d(maskArea, "masked area")

                    // The MainActivity instance in the activity stack owns the submission: its
                    // view model holds the cached task list, the busy flag firstLaunch and the
                    // current tab.
                    val firstActivity =
                        ActivityUtils.getActivityList().firstOrNull { it is MainActivity } as MainActivity?
                    LogU.d("TASK-任务中-" + firstActivity?.vm?.firstLaunch)

                    // When there is no MainActivity, or firstLaunch is already true, no task is
                    // built. Instead, mode takes MainActivity's tab (1 if there is none) and a
                    // busy dialog is shown.
                    if (firstActivity == null || firstActivity.vm.firstLaunch) {
                        vm.mode = firstActivity?.vm?.currentTabIndex ?: 1
                        TextDialog.showDialog(TextDialog(this),
                            "您有任务正在处理中，请稍后再提交新任务",
                            "取消",
                            TaskListNavigator(this, 2), 0
                        )
                    }else{
                        // Task-list metadata: first frame, file name, size from the file length,
                        // creation time and a duration read through FFmpeg.
                        val firstCacheBitmap =
                            GeneralUtil.getFirstFrameVideoImage(sourceFilePath)
                        val videoName = GeneralUtil.getFileName(sourceFilePath)
                        val videoSize = GeneralUtil.getFileSize(File(sourceFilePath).length())
                        val nowTime = GeneralUtil.createTimeYmd
                        val videoDuration =
                            GeneralUtil.useFFmpeg2GetDuration(sourceFilePath)
                        val uuid = UUID.randomUUID().toString()

                        val taskItemBean = TaskItemBean(
                            0L,
                            1,
                            firstCacheBitmap,
                            videoName,
                            videoSize,
                            nowTime,
                            videoDuration,
                            1,
                            sourceFilePath,
                            destinationPath,
                            uuid
                        )
                        // These four fields carry the mask rectangle's x, y, width and height, and
                        // moveSy below reads them back from the same fields.
                        taskItemBean.progress = clampedX
                        taskItemBean.retryCount = clampedY
                        taskItemBean.uploadedBytes = adjustedWidth
                        taskItemBean.errorCode = adjustedHeight


                        // Clearing first leaves exactly one item, the new task, in the cache.
                        firstActivity.vm.cachedItems.clear()
                        firstActivity.vm.cachedItems.add(taskItemBean)
                        firstActivity.vm.currentTabIndex = 1

                        // The launched insert is not joined, so the code below goes on without
                        // waiting for it to finish.
                        lifecycleScope.launch {
                            AppDataBase.getInstance().getDao().insertTask(taskItemBean)
                        }
                        // The cache was just filled, so this branch runs, and the task's uid
                        // becomes the view model's token.
                        if (firstActivity.vm.cachedItems.isNotEmpty()) {

                            val task =
                                firstActivity.vm.cachedItems[0] as TaskItemBean
                            firstActivity.vm.token = task.uid

                            // Type-1 tasks go straight to FFMPEGUtil.moveSy with the source path,
                            // destination path and rectangle, reporting through
                            // TaskResultCallback. Other types go to MainActivity.processTask(0).
                            if (task.taskType == 1) {
                                FFMPEGUtil.moveSy(
                                    task.videoPath, task.videoComxPath, task.progress,
                                    task.retryCount, task.uploadedBytes,
                                    task.errorCode, TaskResultCallback(
                                        firstActivity
                                    )
                                )
                            } else {
                                firstActivity.processTask(0)
                            }
                            // Setting firstLaunch makes any later click take the busy-dialog
                            // branch above, and the cache is emptied once the task has been
                            // started.
                            firstActivity.vm.firstLaunch = true
                            firstActivity.vm.cachedItems.clear()
                        }
                        // This dialog appears after each successful submission and says the
                        // removal takes time and that results appear in the task list.
                        TextDialog.showDialog(TextDialog(this),
                            "任务提交成功，去水印比较耗时，稍后可在任务列表页面查看处理结果",
                            "知道了",
                            TaskListNavigator(
                                this,
                                1
                            ), 0
                        )
                    }



                }
            }

        }
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActRmMaskedVideoBinding, viewMode: RmMaskedVideoActVM) {
    }
}
