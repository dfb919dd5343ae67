/*
 * Shows a report form made with Compose inside an XML layout. The form has two text fields bound
 * to view-model state, a row of image slots and a submit button. The slots live in
 * vm.reasonOptions, where each entry is one of three things: a picked file path, the marker
 * "default" drawn as an add tile, or an empty string drawn as a blank spacer. Tapping the add tile
 * puts a marker in denMethodList and opens a permission dialog; confirming it launches the system
 * content picker once the SDK-dependent permission step passes. The picker result comes back to
 * onActivityResultHandled, which copies the content to a file path and writes that path into the
 * same list the row draws.
 */
package com.evvovia.aicartoon.ui.act

import android.Manifest
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PermissionUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.TextDialogCompose
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ext.observeEvent
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.ReportVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import hint.HintContent
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents
import java.io.File

/**
 * Both initView and observeData call initWindow, and initCompose mounts ReportPage into the
 * binding's cui view. The form therefore reads and writes ReportVM objects directly, and
 * bindViewModel stays empty.
 */
class ReportAct: BaseVMActivity<ReportVM, ActivityComposeBinding>() {

    override fun getLayoutId() = R.layout.activity_compose

    override fun initView() {
        initWindow()
    }

    override fun observeData() {
        // Each report success reruns initWindow, the same setup that initView does.
        vm.selectedCount.observeEvent {
            initWindow()
        }
    }

    override fun initCompose() {
        //apply compose face in xml
        mBinding.cui.setContent {
            // ReportPage gets the same vm the activity holds, so the composable and
            // onActivityResultHandled both work on one reasonOptions list.
            ReportPage(vm)
        }
    }



    /**
     * This must match the check in onActivityResultHandled; results with other codes are dropped.
     */
    @JvmField
    val PICK_IMAGE_REQUEST_CODE = 1365

    /**
     * Builds the form from top to bottom. A weighted spacer before the submit button pushes the
     * button to the bottom of the screen when the content above is short.
     */
    @Composable
    fun ReportPage(vm: ReportVM) {
        // remember caches the view-model objects themselves, not snapshots of their values. Writes
        // through type.value and detail.value therefore land in vm.selectedReason and
        // vm.extraDescription. type backs the first field, with maxLength 2000, and detail backs
        // the contact field, with maxLength 100.
        val type = remember { vm.selectedReason }
        val detail = remember { vm.extraDescription }
        // This is vm.reasonOptions itself, so a delete here and a slot write in
        // onActivityResultHandled change the same list.
        val selectedImages = remember { vm.reasonOptions }
        // 权限请求
        var showReadPermissionDialog = remember {
            mutableStateOf(false)
        }
        // Gets one "default" entry per add-tile tap. onConfirm launches the picker only while such
        // an entry is present and removes one entry per launch. A dismissed dialog or a denied
        // permission leaves its entry in place for the next confirm.
        val denMethodList = remember {
            mutableStateListOf<String>()
        }


        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),  // 背景颜色
            verticalArrangement = Arrangement.Top,  // 垂直方向排列
            horizontalAlignment = Alignment.Start  // 水平方向靠左对齐
        ) {
            TitleBar(title = "举报", onBack = { finish() })
            Column(
                modifier = Modifier
                    .fillMaxWidth()  // 宽度填满父容器
                    .height(82.dp)  // 高度为82dp
                    .background(
                        brush = Brush.horizontalGradient(  // 设置水平渐变背景
                            colors = listOf(
                                Color(0xFF6BD9FF),  // 渐变色1
                                Color(0xFF576AFF)  // 渐变色2
                            )
                        )
                    )
                    .padding(start = 22.dp),  // 内边距左22dp
                verticalArrangement = Arrangement.SpaceEvenly,  // 文本垂直均匀分布
                horizontalAlignment = Alignment.Start  // 文本水平靠左对齐
            ) {
                Text(
                    text = "您的意见与建议",  // 显示的文本
                    color = Color.White,  // 文本颜色为白色
                    fontSize = 14.sp  // 字体大小为14sp
                )

                Text(
                    text = "是我们宝贵的财富",  // 显示的文本
                    color = Color.White,  // 文本颜色为白色
                    fontSize = 14.sp  // 字体大小为14sp
                )
            }
            title(hintStr = "请选择举报内容")
            // Edits go straight into vm.selectedReason through type.value. Nothing here copies or
            // validates the text before it is stored.
            TextFieldComponents.GoodTextField(
                value = type.value,  // 当前输入值
                onValueChange = { type.value = it },  // 值变化时的回调
                modifier = Modifier
                    .padding(horizontal = 18.dp)  // 水平方向内边距18dp
                    .fillMaxWidth()  // 宽度填满父容器
                    .height(116.dp),  // 高度为116dp
                hint = HintContent("您遇到了什么问题？或者有什么建议？欢迎您反馈给我们，谢谢您的宝贵意见！", 3),  // 提示内容
                fontSize = 12.sp,  // 文字大小12sp
                maxLength = 2000,
                verticalAlignment = Alignment.Top,
                cursorBrush = SolidColor(colorResource(R.color.main_color)),  // 光标颜色
                background = BackgroundPresets.default,  // 应用背景样式
                actions = KeyboardActions(onDone = {}, onSearch = {})  // 键盘操作设置
            )
            title(hintStr = "您的联系方式")
            TextFieldComponents.GoodTextField(
                value = detail.value,
                onValueChange = { detail.value = it },
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                hint = HintContent("留下您的微信号或者QQ号", 3),
                fontSize = 12.sp,
                maxLength = 100,
                cursorBrush = SolidColor(colorResource(R.color.main_color)),
                background = BackgroundPresets.default,
                actions = KeyboardActions(onDone = {}, onSearch = {})
            )
            // The row below draws one 100dp tile for each entry of reasonOptions, however many
            // entries there are. How many photos can be added depends on those entries and on the
            // fill rule in onActivityResultHandled.
            title(hintStr = "上传照片（最多3张）")

            Row(
                modifier = Modifier
                    .padding(horizontal = 18.dp)  // 水平方向内边距18dp
                    .fillMaxWidth(),  // 宽度填满父容器
                horizontalArrangement = Arrangement.SpaceBetween,  // 元素之间均匀分布
                verticalAlignment = Alignment.Top
            ) {
                // The value of each entry picks its tile. "default" is the add tile, and any other
                // non-empty string is loaded by Coil as an image path. An empty string becomes an
                // invisible 100dp box, so SpaceBetween keeps the same spacing as slots fill.
                selectedImages.forEachIndexed { i, item ->
                    if (item == "default") {
                        Box(
                            modifier = Modifier
                                .size(100.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.default_add_image),  // 显示图片
                                contentDescription = "def",  // 图片描述
                                modifier = Modifier
                                    .size(93.dp)  // 图片大小
                                    .align(Alignment.BottomStart)
                                    .clickable {
                                        // The marker is added before the dialog opens, because
                                        // onConfirm only acts when denMethodList contains
                                        // "default".
                                        denMethodList.add(item)
                                        showReadPermissionDialog.value = true
                                    },  // 添加点击事件

                                contentScale = ContentScale.FillBounds
                            )
                        }


                    } else if(item.isNotEmpty()){
                            Box(
                                modifier = Modifier
                                    .size(100.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = rememberAsyncImagePainter(item),  // 显示的图片路径
                                    contentDescription = "selectedImage",  // 图片描述
                                    contentScale = ContentScale.Crop,  // 图片缩放方式
                                    modifier = Modifier
                                        .size(93.dp)  // 图片大小
                                        .clip(RoundedCornerShape(8.dp))  // 圆角
                                        .align(Alignment.BottomStart)
                                )
                                Image(
                                    painter = painterResource(R.mipmap.delete_icon),
                                    contentDescription = "delete",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.TopEnd)
                                        .clickable {
                                            // Removes the slot itself rather than blanking it, so
                                            // later tiles shift left; an add tile or blank slot is
                                            // appended to keep the row at its length.
                                            selectedImages.removeAt(i)
                                            // Example: deleting index 1 from ["a","b","c"] leaves
                                            // ["a","c"] with no "default", so "default" is
                                            // appended. Deleting index 0 from
                                            // ["a","new","default"] appends "" instead, giving
                                            // ["new","default",""].
                                            selectedImages.add(if (selectedImages.contains("default")) "" else "default")
                                        }
                                )
                            }

                    } else {
                        Box(modifier = Modifier
                            .size(100.dp)
                        )
                    }

                }

            }
            // Takes up all the height left in the Column, which places the submit button at the
            // bottom.
            Box(modifier = Modifier
                .weight(1.0f))
            // Submitting creates an ActionRunner from the view model and the constant 2 and
            // invokes it at once. This page does no checks of its own on the fields or images
            // first.
            TextButton(
                onClick = {
                    ActionRunner(vm, 2)()
                },
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()  // 宽度填满父容器
                    .height(46.dp)
                    .background(
                        brush = Brush.horizontalGradient(  // 设置水平渐变背景
                            colors = listOf(
                                Color(0xFF6BD9FF),  // 渐变色1
                                Color(0xFF576AFF)  // 渐变色2
                            )
                        ),
                        RoundedCornerShape(10.dp)
                    )
            ) {
                Text("提交")
            }

            // The dialog stays in the composition only while the flag is true, so clearing the
            // flag is what closes it.
            if(showReadPermissionDialog.value) {
                // On confirm, Android 13 (TIRAMISU) and later launch the picker without any
                // runtime request. Older versions ask for READ_EXTERNAL_STORAGE first. The flag is
                // cleared in every case, including when denMethodList holds no marker, so the
                // dialog closes whatever the permission outcome.
                TextDialogCompose(
                    title = "权限申请",
                    content = "您当前使用的功能需要存储权限，目的是选择举报材料所用的图片，若拒绝该权限将无法正常使用哦。",
                    onConfirm = {
                        if (denMethodList.contains("default") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            denMethodList.remove("default")
                            launchPicker()
                        } else if (denMethodList.contains("default")) {
                            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback { allGranted: Boolean, // 是否全部授权
                                            grantedList: MutableList<String>, // 已授权的权限列表
                                            deniedForeverList: MutableList<String>,
                                            deniedList: MutableList<String> -> // 被拒绝的权限列表
                                    if (allGranted) {
                                        // The picker only launches when every requested permission
                                        // is granted. A denied or permanently denied result leaves
                                        // the marker and launches nothing.
                                        denMethodList.remove("default")
                                        launchPicker()
                                    }
                                }.request()
                        }
                        showReadPermissionDialog.value = false
                    },
                    onDismiss = {

                        showReadPermissionDialog.value = false

                    }
                )
            }
        }

    }



    /**
     * A section heading: an 8dp main_color dot followed by the label, in a row of fixed 50dp
     * height.
     */
    @Composable
    fun title(hintStr: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically, // 垂直居中对齐
            horizontalArrangement = Arrangement.Start // 左对齐
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .size(8.dp)
                    .clip(CircleShape) // 圆点形状
                    .background(colorResource(R.color.main_color)) // 圆点颜色
            )
            Text(hintStr, modifier = Modifier.padding(start = 8.dp), color = colorResource(R.color.gray_F6F7FB), fontSize = 14.sp)
        }
    }



    private fun launchPicker() {
        val mineType = "image/*"
        val intent = Intent()
        intent.type = mineType
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * Acts only when the request code matches and a content URI came back; any other result is
     * ignored without feedback. The method resolves a name, copies the content, then places the
     * new path in a slot and reorders the slots.
     */
    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        // 检查返回的 requestCode 是否与选择图片请求代码匹配
        if (requestCode == PICK_IMAGE_REQUEST_CODE && data!= null && data.data != null) {
            // Tries FileUtils.getFilePath first. If that gives null, it falls back to getRealPath,
            // which GeneralUtil.getFileName cuts down to a file name. Whichever value results is
            // passed to getTempleFileCacheDirPath to build the target path.
            var path = FileUtils.getFilePath(this, data.data)
            if (path == null) {
                path = FileUtils.getRealPath(this,data.data)
                path = GeneralUtil.getFileName(path)
            }
            val targetPath = GeneralUtil.getTempleFileCacheDirPath(path)

            // Copies the URI's content stream into targetPath. The slot then holds a path that
            // File and Coil can open directly, rather than the content URI.
            FileIOUtils.writeFileFromIS(
                targetPath,
                contentResolver?.openInputStream(data.data!!)
            )

            // Both strings are checked only after the copy. If either is empty, the method shows a
            // toast and leaves the slots unchanged.
            if (!ToastUtils.isNotEmpty(targetPath) || !ToastUtils.isNotEmpty(path)) {
                showToast("文件获取失败，请确保您给了文件权限")
            } else {
                // If no file exists at targetPath after the copy, the pick is reported as an
                // unsupported format.
                if (File(targetPath).exists()) {
                    // Counts real picks, skipping empty strings and "default" markers. Example:
                    // ["a","default",""] gives a count of 1.
                    var count = 0
                    vm.reasonOptions.let {
                        for (item in it) {
                            if (TextUtils.isEmpty(item) || item == "default") continue
                            count++
                        }
                        // With fewer than two picks, the new path fills the first blank slot and
                        // the loop stops: ["a","default",""] becomes ["a","default","new"]. With
                        // two or more picks, every "default" entry is replaced, which removes the
                        // add tile: ["a","b","default"] becomes ["a","b","new"]. With fewer than
                        // two picks and no blank slot, the list stays as it was.
                        for ((index, item) in it.withIndex()) {
                            if (count < 2) {
                                if (TextUtils.isEmpty(item)) {
                                    it[index] = targetPath
                                    break
                                }
                            } else {
                                if (item == "default") {
                                    it[index] = targetPath
                                }
                            }
                        }
                        // sortWith on a MutableList is stable, so picks keep their relative order
                        // while markers and blanks move behind them. Example:
                        // ["a","default","new"] becomes ["a","new","default"].
                        if (it.size > 1) {
                            // 已选图片在前，添加按钮其次，空位在后
                            it.sortWith { first, second ->
                                val firstRank = if (first == "default") 1 else if (first.isEmpty()) 2 else 0
                                val secondRank = if (second == "default") 1 else if (second.isEmpty()) 2 else 0
                                firstRank - secondRank
                            }
                        }
                    }
                } else {
                    showToast("格式暂不支持")
                }

            }
        }
    }

    /**
     * Left empty; this page handles its clicks through Compose clickable modifiers and button
     * callbacks, not through View click handlers.
     */
    override fun singeClick(view: View?) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: ReportVM) {

    }

    override fun normalClick(v: View?) {
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

}
