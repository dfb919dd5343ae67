/*
 * Lets the user pick a local video, copies it into a cache folder, and opens RmMaskedVideoAct with
 * that copy. initView places a Compose page in the binding's cui view. Both the upload box and the
 * erase button call selectVideoFile, which opens the file manager with requestCode. The chosen
 * file then comes back through onActivityResultHandled. That method checks the duration, resolves
 * a path, writes the stream to the cache path and passes that path on. The history button opens
 * TaskListAct on its own, with no link to any picked file.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.FileIOUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.RmVideoTagLocalActVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import java.io.File

/**
 * Activity hosting a Compose page inside the ActivityComposeBinding layout; the requestCode field
 * links the file-manager launch in selectVideoFile to the check in onActivityResultHandled.
 */
class RmVideoTagLocalAct : BaseVMActivity<RmVideoTagLocalActVM, ActivityComposeBinding>() {

    //打开文件管理器选择视频时使用的请求码
    private val requestCode = 8977

    /**
     * The returned layout provides mBinding.cui, which initView fills with Compose content, so the
     * two must stay in step.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    /**
     * Only window setup happens here; no video data exists until the picker returns a result.
     */
    override fun initData() {
        initWindow()
    }

    /**
     * The whole screen is drawn by Compose, and the cui view from the binding is its only host.
     */
    override fun initView() {
        mBinding.cui.setContent {
            RmVideoTagLocalPage()
        }
    }

    /**
     * Dark full-screen page: a title bar on top, then an upload box and, below it, a row with the
     * history and erase buttons.
     */
    @Composable
    fun RmVideoTagLocalPage() {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_0E1B29))) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The back action finishes this activity, returning to the previous screen.
                TitleBar("视频去水印", {finish()}, colorResource(R.color.trans))
                // Children of this Box overlap, so the button row is placed with top padding: 16dp
                // box padding plus 188dp box height is 204dp, leaving a 24dp gap before the 228dp
                // offset.
                Box(Modifier.fillMaxSize()) {
                    //本地视频选择框
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(15.dp, 16.dp, 15.dp, 0.dp)
                            .height(188.dp)
                            .clip(RoundedCornerShape(8))
                            .background(colorResource(R.color.black_1E202F))
                            .clickable(onClick = {
                                if (requestCode != 0) {
                                    // The picker opens the file manager with requestCode, and the
                                    // chosen file arrives in onActivityResultHandled.
                                    selectVideoFile()
                                }
                            })
                    ) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.black_video_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(50.dp, 48.dp)
                            )
                            VerticalSpace(12.dp)
                            Text(
                                "上传视频",
                                fontSize = 14.sp,
                                color = colorResource(R.color.gray_767887)
                            )
                        }
                    }
                    //按钮展示区域
                    Row(
                        Modifier
                            .padding(15.dp, 228.dp, 15.dp, 0.dp)
                            .fillMaxWidth()
                            .height(44.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Fixed 108dp outlined button that opens TaskListAct.
                        Box(
                            Modifier
                                .width(108.dp)
                                .fillMaxHeight()
                                .border(
                                    0.5.dp,
                                    colorResource(id = R.color.main_color),
                                    RoundedCornerShape(10.dp)
                                )
                                .clickable(onClick = {
                                    startActivity(Intent(this@RmVideoTagLocalAct, TaskListAct::class.java))
                                }),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "历史记录",
                                fontSize = 15.sp,
                                color = colorResource(id = R.color.main_color)
                            )
                        }
                        // With this 12dp gap, weight(1F) on the next box gives the erase button
                        // all the row width left after 108 + 12 = 120dp.
                        HorizontalSpace(12.dp)
                        //立即操作
                        Box(
                            modifier = Modifier
                                .weight(1F)
                                .height(44.dp)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFF6BD9FF),
                                            Color(0xFF576AFF)
                                        )
                                    ),
                                    RoundedCornerShape(10.dp)
                                )
                                .clickable(onClick = {
                                    selectVideoFile()
                                })
                        ) {
                            // Tapping this button only opens the picker, just like the upload box;
                            // the copy and the launch happen later in the result handler.
                            Text(
                                "立即擦除",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks are handled by Compose modifiers, so these base-class click hooks stay empty.
     */
    override fun initListener() {
    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {}

    /**
     * 选择视频文件
     */
    fun selectVideoFile() {
        // 打开文件管理器
        GeneralUtil.openFileManager(this@RmVideoTagLocalAct, requestCode)
    }

    /**
     * 视频文件返回后的处理
     *
     */
    override fun onActivityResultHandled(reqCode: Int, resultCode: Int, data: Intent?) {
        // Only a matching request code and an Intent carrying a URI lead to processing; resultCode
        // is not consulted.
        if (reqCode == requestCode) {
            // 将选择的文件保存到本地文件夹，用来播放处理视频
            data?.run {
                if (this.data != null) {

                    // 判断选择的视频时长，最大不能超过30分钟
                    if (this.getLongExtra("VIDEO_DURATION", 0L) > 1800L) {
                        // A missing VIDEO_DURATION extra defaults to 0 and passes; any value above
                        // 1800, for example 1801, shows this toast and returns before anything is
                        // copied.
                        ToastUtils.showToast("最大视频时长不能超过30分钟")
                        return@run
                    }
                    // The resolved path is used twice: as the input for the cache path and in the
                    // emptiness check below.
                    var path = FileUtils.getFilePath(this@RmVideoTagLocalAct, this.data)
                    if (path == null) {
                        // 如果视频的文件夹不好获取，则使用文件名
                        val realPath =
                            FileUtils.getRealPath(this@RmVideoTagLocalAct, this.data)
                        // Fallback when no path resolves: only the file name from the real path is
                        // kept and passed on to build the cache path.
                        path = GeneralUtil.getFileName(realPath)
                    }
                    // 设置视频的本地缓存文件夹
                    val videoCachePath =
                        GeneralUtil.getTempleFileCacheDirPath(path)
                    // 写入到缓存文件夹
                    val inputStream = contentResolver?.openInputStream(
                        this.data!!
                    )
                    // The URI content is copied to the cache path before any checks, so the next
                    // screen works on this local copy rather than on the URI.
                    FileIOUtils.writeFileFromIS(videoCachePath, inputStream)
                    // If the path or the cache path is empty, the permission hint is shown;
                    // otherwise whether the copied file exists decides between opening the next
                    // screen and the format toast.
                    if (ToastUtils.isNotEmpty(videoCachePath) && ToastUtils.isNotEmpty(path)) {
                        // 如果文件存在，则启动视频界面，如果文件不存在，则提示格式不支持
                        if (File(
                                videoCachePath
                            ).exists()
                        ) {
                            // RmMaskedVideoAct gets the cache path through the VIDEO_LOCAL_PATH
                            // extra, not the original URI.
                            startActivity(
                                Intent(
                                    this@RmVideoTagLocalAct,
                                    RmMaskedVideoAct::class.java
                                )
                                    .putExtra(
                                        "VIDEO_LOCAL_PATH",
                                        videoCachePath
                                    )
                            )
                        } else {
                            // Reached when both strings are non-empty but no file exists at the
                            // cache path after the write.
                            ToastUtils.showToast("格式暂不支持")
                        }
                    } else {
                        ToastUtils.showToast("文件获取失败，请确保您给了文件权限")
                    }
                }
            }
        }
    }

    /**
     * No refresh events or ViewModel bindings are used; the picked file's state lives only in the
     * result handler's local variables.
     */
    override fun onUiEvent(event: RefreshEvent) {}

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: RmVideoTagLocalActVM) {
    }

}
