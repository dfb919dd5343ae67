/*
 * Shows the user's processing tasks as a Compose screen hosted inside a view-binding activity.
 * initCompose puts TaskListPage into the binding's compose view. That page stacks a background
 * image, a title bar and a one-page pager whose page loads tasks through TaskListActVM and draws
 * one TaskItem card per entry. The view model holds the shared state: taskItems feeds the list,
 * editMode decides whether the delete dialog is shown, and resultVideoPath is read in
 * onPermissionGranted. Each card shows a thumbnail with a play button, a name and info line, a
 * status area chosen by taskState, and a delete button.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import data.TaskItemBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.TextDialogCompose
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.AvatarImage

/**
 * The type arguments bind TaskListActVM as the view model (reached here as vm) and
 * ActivityComposeBinding as the binding (mBinding), whose cui view hosts all of the Compose UI.
 */
class TaskListAct: BaseVMActivity<TaskListActVM, ActivityComposeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_compose
    /**
     * initView is inherited. The task list is not loaded here but from the LaunchedEffect in
     * TaskListPageSingle.
     */
    override fun initData() {
        initView()
    }
    override fun initListener() {
    }

    override fun initCompose() {
        // mBinding is cast to the concrete binding type so that its cui compose view can be
        // reached.
        val composeView = (mBinding as ActivityComposeBinding).cui
        composeView.setContent {
            TaskListPage()
        }
    }

    @Composable
    fun TaskItem(taskItem: TaskItemBean, vm: TaskListActVM){
        // The card is 109dp tall, with 15dp side margins and a 12dp gap above each card. Its
        // children are layered in a Box, so the thumbnail, text, status and delete button are
        // placed by padding and align rather than by a Row.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(109.dp)
                .background(
                    color = colorResource(R.color.black_1A2D42),
                    shape = RoundedCornerShape(8.dp)
                )
        ){
            // The thumbnail slot starts 12dp from the card's left edge and is 92dp wide, so it
            // ends at 104dp. The text column starts at 114dp, which leaves a 10dp gap.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp)
                    .size(92.dp, 69.dp),
                contentAlignment = Alignment.Center
            ) {
                AvatarImage(
                    url = taskItem.fmurl,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                    errImg = R.mipmap.empty_video_icon,
                )
                // Only this 33dp icon, centred over the thumbnail, is clickable. A tap on any
                // other part of the thumbnail does nothing.
                Image(
                    painter = painterResource(R.mipmap.play_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(33.dp)
                        .clickable {
                            GeneralUtil.playVideo(this@TaskListAct, taskItem.videoPath)
                        }
                )
            }
            // A start padding of 114dp keeps both lines clear of the thumbnail, and the 15dp end
            // padding matches the card's margin. Each line is capped at one line.
            Column(
                modifier = Modifier
                    .padding(start = 114.dp, top = 12.dp, end = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = taskItem.videoName,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(R.color.white_F3EDF7),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                VerticalSpace(10.dp)
                // Three values joined by "  |  ": taskTime as stored, the duration formatted by
                // getDrationString, then videoSize as stored.
                Text(
                    text = "${taskItem.taskTime}  |  ${GeneralUtil.getDrationString(taskItem.videoDuration, true)}  |  ${taskItem.videoSize}",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(R.color.gray_767887),
                    fontSize = 11.sp,
                    maxLines = 1,
                )
            }
            // Only state 2 gets a tappable control. States 1, 3, 4 and 5 show a one-line label at
            // the card's bottom left, lined up with the text column at 114dp. Any other value
            // leaves this area empty.
            when(taskItem.taskState){
                 /**
                  * 1=正在处理
                  * 2=可下载
                  * 3=失败
                  * 4=意外停止
                  * 5=主动取消
                  */
                1->{
                    Text(
                        text = "正在处理，请稍后…",
                        modifier = Modifier
                            .padding(start = 114.dp, bottom = 20.dp)
                            .align(Alignment.BottomStart),
                        color = colorResource(R.color.yellow_ffda57),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                2->{
                    // A 28dp-tall pill with 14dp bottom padding, so its centre sits 28dp above the
                    // card's bottom. That is close to the baseline area of the 20dp-padded labels
                    // used for the other states.
                    Box(
                        modifier = Modifier
                            .padding(start = 114.dp, bottom = 14.dp)
                            .size(76.dp, 28.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFF6BD9FF),
                                        Color(0xFF576AFF)
                                    )
                                ),
                                shape = RoundedCornerShape(14.dp)
                            )
                            .align(Alignment.BottomStart)
                            .clickable {
                                // The result path is stored in vm.resultVideoPath, then the storage
                                // permission leads to onPermissionGranted, which saves it.
                                TaskListLambda(vm, taskItem, this@TaskListAct).invoke()
                            },
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = "下载视频",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                3->{
                    Text(
                        text = "处理失败…",
                        modifier = Modifier
                            .padding(start = 114.dp, bottom = 20.dp)
                            .align(Alignment.BottomStart),
                        color = colorResource(R.color.red_FB4447),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                4->{
                    Text(
                        text = "意外中断…",
                        modifier = Modifier
                            .padding(start = 114.dp, bottom = 20.dp)
                            .align(Alignment.BottomStart),
                        color = colorResource(R.color.red_FB4447),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                5->{
                    Text(
                        text = "主动取消…",
                        modifier = Modifier
                            .padding(start = 114.dp, bottom = 20.dp)
                            .align(Alignment.BottomStart),
                        color = colorResource(R.color.red_FB4447),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                else->{
                }
            }
            // A 30dp touch target in the bottom-right corner around a 16dp icon, so the tap area
            // is larger than the icon. The confirmation dialog in TaskListPageSingle appears only
            // while vm.editMode.value is true.
            Box(
                modifier = Modifier
                    .padding(bottom = 7.dp)
                    .size(30.dp)
                    .align(Alignment.BottomEnd)
                    .clickable {
                        // The argument order here is (activity, item, vm), the reverse of the
                        // order in the download button's call.
                        TaskListLambda(this@TaskListAct, taskItem, vm).invoke()
                    },
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(R.mipmap.deleted_item),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }

    @Composable
    fun TaskListPage(){
        // One entry gives the pager exactly one page, index 0. Both the page count and the
        // off-screen page count follow this list's size.
        val ranks = listOf("去水印")

        val pagerState = rememberPagerState(
            pageCount = {ranks.size}
        )
        val coroutineScope = rememberCoroutineScope()
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // Drawn first so that it sits behind the column. FillBounds stretches the image
            // without keeping its aspect ratio.
            Image(
                painter = painterResource(R.mipmap.other_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back action finishes the activity. The transparent background lets the image
                // behind show through.
                TitleBar("任务列表", onBack={
                    finish()
                }, backgroundColor = colorResource(R.color.trans))
                // weight(1f) gives the pager all the height left below the title bar. Swiping is
                // off, so the page can only change in code. beyondViewportPageCount equals the
                // page count, so every page stays composed once it has been created.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .weight(1f),
                    beyondViewportPageCount = ranks.size,
                    userScrollEnabled = false,
                    key = { it }
                ) { page ->
                    TaskListPageSingle(vm, page)
                }
            }
        }
    }

    @Composable
    fun TaskListPageSingle(
        vm: TaskListActVM,
        geneId: Int
    ){
        // The key is a constant, so this loads once each time the page enters composition and not
        // on recomposition. geneId is not a key, so a changed geneId does not reload the list on
        // its own. Page n lists the tasks of type n + 1.
        LaunchedEffect(key1 = "initData") {
            vm.loadTaskList(geneId + 1)
        }
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // An empty vm.taskItems leaves the area blank, because no empty-state view is drawn.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each element is cast to TaskItemBean, so an element of any other type throws
                // ClassCastException during composition.
                items(vm.taskItems) { taskInfo -> // 使用渲染的数据集合
                    TaskItem(taskInfo as TaskItemBean, vm)
                }
            }
            // Both buttons set editMode back to false before doing anything else, so the dialog
            // closes whichever one is pressed. Only confirm then calls deleteTask, passing the
            // activity and this page's geneId.
            if(vm.editMode.value) {
                TextDialogCompose(
                    onConfirm = {
                        vm.editMode.value = false
                        vm.deleteTask(this@TaskListAct, geneId)
                    },
                    onDismiss = {
                        vm.editMode.value = false
                    },
                    content = "确认要删除当前任务吗？",
                )
            }
        }
    }

    /**
     * Empty, as are the other overrides below. The taps shown in this file go through Compose
     * clickable modifiers, and this screen takes no action on RefreshEvent or in bindViewModel.
     */
    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }

    /**
     * Runs once the storage permission is granted. Saving requires VIP. Non-VIP users are sent to
     * VipAct and nothing is copied. For VIP users,
     * the file at vm.resultVideoPath is copied into the DCIM folder and the album is refreshed so
     * the copy shows up in the gallery.
     */
    override fun onPermissionGranted() {
        // The VIP flag is read when the permission is granted, so the check uses the current VIP
        // state rather than the state when the list was drawn.
        if(MMKVUtil.User.isVip){
            // For example, a time of 123 ms gives "<DCIM path>/etvideo123.mp4". The millisecond
            // stamp keeps the file names of separate saves apart.
            val path = GeneralUtil.getDCIMPath() + "/etvideo" + TimeUtils.getNowMills() + ".mp4"
            // When copy returns false, no toast or error appears and the album is not refreshed.
            if (FileUtils.copy(vm.resultVideoPath, path)) {
                GeneralUtil.updateAblumRefresh(this, path)
                showToast("视频已经保存到相册")
            }
        }else{
            // navigateTo is inherited from the base activity.
            navigateTo(VipAct::class.java)
        }
    }
    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(
        viewBinding: ActivityComposeBinding,
        viewMode: TaskListActVM
    ) {
    }
}
