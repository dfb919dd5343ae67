/*
 * Hosts a Compose screen for choosing a local video and handing it to RmMaskedVideoAct. Tapping
 * the upload panel calls callPhotoFile, which opens a system video picker under requestCode. The
 * picked Uri comes back through onActivityResultHandled, which rejects videos over 1800 seconds,
 * works out a bare file name, and copies the content into a cache file. If that copy exists, the
 * editor activity starts with the copied file's path. The history button opens TaskListAct.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.RmWaterActVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import java.io.File

/*水印去除*/
class RmWaterAct : BaseVMActivity<RmWaterActVM, ActivityComposeBinding>() {
    /**
     * Must match the code checked in onActivityResultHandled, or picked files are ignored.
     */
    val requestCode = 1209

    /**
     * This layout must provide the view reached as mBinding.cui, because initCompose puts the
     * Compose page into it.
     */
    override fun getLayoutId() = R.layout.activity_compose

    override fun initView() {

    }

    override fun initData() {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: RmWaterActVM) {

    }

    override fun initCompose() {
        // The whole screen is drawn by RmVideoTagLocalPage, using the vm supplied by the base
        // class.
        mBinding.cui.setContent {
            RmVideoTagLocalPage(vm)
        }
    }

    override fun normalClick(v: View?) {

    }

    override fun singeClick(v: View?) {}

    /**
     * The page stacks two layers in a full-size Box, each placed by its own top padding. The
     * upload panel starts at 16dp and is 188dp tall, so it ends at 204dp. The button row starts at
     * 228dp, which leaves a 24dp gap between them.
     */
    @Composable
    fun RmVideoTagLocalPage(vm: RmWaterActVM) {
        //用些容器来装不同得组件
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, top = 16.dp)
                    .height(188.dp)
                    .background(
                        colorResource(R.color.black_1E202F)
                    )
                    .clickable {
                        // Tapping the panel only launches the picker; the chosen video is
                        // processed later in onActivityResultHandled.
                        callPhotoFile()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                //中心素材
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.mipmap.black_video_icon),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp, 48.dp)
                    )

                    VerticalSpace(12.dp)

                    Text(
                        "上传视频", color = colorResource(R.color.gray_767887), fontSize = 14.sp
                    )

                }
            }

            // The top padding of 228dp is 16dp plus 188dp for the panel, plus a 24dp gap.
            Row(
                Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 228.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    Modifier
                        .width(108.dp)
                        .fillMaxHeight()
                        .border(
                            0.5.dp,
                            colorResource(R.color.main_color),
                            RoundedCornerShape(10.dp)
                        )
                        .clickable {
                            // Opens the history list with no extras.
                            startActivity(Intent(this@RmWaterAct, TaskListAct::class.java))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text("历史记录", color = colorResource(R.color.main_color), fontSize = 15.sp)

                }
                HorizontalSpace(12.dp)

                // weight(1f) gives this button the width left after the 108dp history box and the
                // 12dp spacer, inside the row's 15dp side padding.
                Box(
                    Modifier
                        .height(44.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = arrayOf(
                                    Color(0xFF6BD9FF),
                                    Color(0xFF576AFF)
                                ).toList()
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickable {

                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "立即擦除",
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

            }
        }

    }

    override fun onActivityResultHandled(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Results for other request codes, or results without a Uri, fall through with no toast.
        if (requestCode == this.requestCode && data != null && data.data != null) {
            var name: String? = null
            // Without the extra, the duration is read from the picked video itself; an unreadable
            // duration reads as 0.
            val VIDEO_MAX_DURATION = if (data.hasExtra("VIDEO_DURATION")) {
                // The extra is compared against 1800 like the retriever's result, so it is read as
                // seconds; a missing value defaults to 0.
                data.getLongExtra("VIDEO_DURATION", 0)
            } else {
                videoDurationSeconds(data.data!!)
            }

            // For example, 1801 seconds stops here with a toast, while exactly 1800 seconds, or an
            // unreadable 0, continues.
            if (VIDEO_MAX_DURATION > 1800) {
                showToast("最大视频时长不能超过30分钟")
                return
            }

            // The first source of the name is FileUtils.getFilePath; the real-path lookup below is
            // used only when that returns null.
            name = FileUtils.getFilePath(this, data.data)

            if (name == null) {
                name = GeneralUtil.getFileName(FileUtils.getRealPath(this, data.data))
            }

            // Keeps just the last path segment, so "a/b/clip.mp4" becomes "clip.mp4".
            name = fileNameOnly(name)


            // The cache path is derived from the cleaned name, which may still be null at this
            // point.
            var tempPath = GeneralUtil.getTempleFileCacheDirPath(name)
            val inputStream = contentResolver?.openInputStream(data.data!!)

            // Success of the copy is judged afterwards by whether the file exists, not by this
            // call's return value.
            FileIOUtils.writeFileFromIS(tempPath, inputStream)
            // If either the path or the name is empty, the copy is not used and the permission
            // toast below is shown.
            if (ToastUtils.isNotEmpty(tempPath) && ToastUtils.isNotEmpty(name)) {
                val file = File(tempPath)
                if (file.exists()) {
                    // The editor receives only the cache copy's path under "VIDEO_LOCAL_PATH", not
                    // the original Uri.
                    startActivity(
                        Intent(this, RmMaskedVideoAct::class.java).putExtra(
                            "VIDEO_LOCAL_PATH", tempPath
                        )
                    )
                    return
                }

                // Reached when a path and name were produced but no file was written at that path.
                showToast("格式暂不支持")
                return
            }

            showToast("文件获取失败，请确保您给了文件权限")
            return
        }
    }

    override fun onUiEvent(d: RefreshEvent) {

    }


    private fun fileNameOnly(name: String?): String? {
        // File(...).name returns the text after the last separator; a null input returns null at
        // once.
        val base = name?.let { File(it).name } ?: return null
        // A name of "", "." or ".." is turned into null, so it is never used as a file name.
        return if (base.isEmpty() || base == "." || base == "..") null else base
    }

    /**
     * Returns the video's duration in seconds, or 0 when it cannot be read.
     */
    private fun videoDurationSeconds(uri: Uri): Long {
        // The retriever is released in the finally block, whether reading succeeds or throws.
        val retriever = MediaMetadataRetriever()
        // The duration metadata is in milliseconds, and integer division truncates it. For
        // example, 1800999 ms gives 1800 and still passes the 30-minute check.
        return try {
            retriever.setDataSource(this, uri)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L) / 1000
        } catch (e: Exception) {
            // Any failure while reading gives 0, which lets the video pass the duration limit.
            0L
        } finally {
            retriever.release()
        }
    }

    private fun callPhotoFile() {
        val intent: Intent
        // From KitKat on, ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only documents that
        // can be opened as streams, which the later openInputStream call relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("video/*")
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        } else {
            // Older releases fall back to ACTION_GET_CONTENT, which is limited to video types in
            // the same way.
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("video/*")
        }
        // The result comes back through onActivityResultHandled with this same request code.
        startActivityForResult(intent, requestCode)
    }

}
