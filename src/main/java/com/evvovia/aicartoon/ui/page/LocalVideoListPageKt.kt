/*
 * Renders the local video library screen: a list of swipeable rows, an empty-state placeholder, a
 * fixed import button and a delete confirmation dialog. LocalVideoListPage starts two effects that
 * load and observe the view model's data into a snapshot state list, and it recomposes whenever
 * that list changes. Each row is an ItemSlideView. Dragging a row horizontally uncovers a red
 * delete strip, and when the drag ends the row hands its delete callback to SwipeDeleteEffect.
 * That callback records the item on the view model and opens the dialog; confirming runs
 * DeleteVideoEffect off the main thread.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

import coil3.compose.AsyncImage
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.dialog.showTextDialog
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import com.evvovia.aicartoon.util.GeneralUtil
import data.LibItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Draws one row as two stacked layers: a fixed red delete strip at the right, and a content row on
 * top that slides left to reveal it. The slide distance lives in offsetX. It is clamped while
 * dragging and passed through a spring before being applied as a dp offset.
 */
@Composable
fun ItemSlideView(item: LibItemBean, onDelete: () -> Unit) {
    // Target horizontal offset of the foreground row; 0 means closed, and negative values slide it
    // left.
    val offsetX = remember { mutableStateOf(0f) }
    // Fixed at 360 and never written in this function, so the two thresholds below always work out
    // to 180 and 90.
    val width = remember { mutableStateOf(360.dp.value) }
    // Furthest the row may slide left: 360 / 2 = 180. This matches the 180.dp width of the delete
    // strip, so a full swipe uncovers it exactly.
    val maxOffsetX = remember(width.value) {
        if (width.value > 0f) width.value / 2 else 0f
    }
    // Threshold handed to SwipeDeleteEffect when a drag stops: 360 / 4 = 90. Unlike maxOffsetX, it
    // is remembered without a key, so it keeps its first value.
    val minOffsetX = remember {
        if (width.value > 0f) width.value / 4 else 0f
    }
    // Follows offsetX with a spring, so the row glides to each new target instead of jumping. The
    // row's offset modifier reads this animated value, not offsetX.
    val animatedOffsetX = animateFloatAsState(
        targetValue = offsetX.value,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,  // 控制回弹效果的幅度，值越大回弹越少。
            stiffness = 300f                             // 控制弹簧的刚度，值越大越硬朗，值越小越柔软。
        ),
        label = "swipeAnimation"
    )
    // Each drag step adds delta and clamps the result to [-180, 0], so the row can't move right of
    // its resting place or further left than the strip. Example: at -170, a delta of -30 gives
    // -200, which is stored as -180.
    val draggableState = rememberDraggableState { delta ->
        val newOffset = offsetX.value + delta
        offsetX.value = newOffset.coerceIn(-maxOffsetX, 0f)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(93.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景删除按钮
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Same 180 width as maxOffsetX; the end padding plus CenterEnd keep the label 20dp
            // from the right edge.
            Box(
                modifier = Modifier
                    .width(180.dp)
                    .fillMaxHeight()
                    .background(Color.Red)
                    .padding(end = 20.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(text = "删除", color = Color.White)
            }
        }

        // 前景内容
        Row(
            modifier = Modifier
                .offset(x = animatedOffsetX.value.dp)
                .fillMaxSize()
                .background(colorResource(R.color.black_0B141F))
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        SwipeDeleteEffect(offsetX, minOffsetX, onDelete)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Children lay out left to right: a 15dp gap, the thumbnail, a text column that takes
            // the remaining width, the extract-audio button, and another 15dp gap.
            HorizontalSpace(15.dp)
            Box(contentAlignment = Alignment.Center) {
                // The subtitle field is treated as a thumbnail file path. When no file exists
                // there, a bundled default frame is shown and no play button is offered.
                val avatar = File(item.subtitle)
                if (avatar.exists()) {
                    AsyncImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                92.dp,
                                69.dp
                            )
                            .clip(RoundedCornerShape(6.dp)),
                        contentScale = ContentScale.FillBounds
                    )
                    // Drawn after the thumbnail in a centered Box, so the play icon sits over the
                    // middle of the image. Tapping it builds the navigation action with 0 and
                    // invokes it at once.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_video_play_white),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { VideoNavigationLambda(item, 0).invoke() },
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.mipmap.default_first_frame),
                        contentDescription = null,
                        modifier = Modifier.size(92.dp, 69.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            // weight(1f) gives this column whatever width the thumbnail and button leave. A long
            // file name is therefore cut with an ellipsis instead of pushing the button off
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.fileName,
                    fontSize = 14.sp,
                    color = colorResource(R.color.gray_F3F6F7),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                VerticalSpace(12.dp)
                // Joins the size, the duration that GeneralUtil.getDrationString formats from
                // position, and the upper-cased remark, separated by vertical bars.
                Text(
                    text = "${item.fileSize} | ${GeneralUtil.getDrationString(item.position,true)} | ${item.remark.uppercase()}",
                    fontSize = 11.sp,
                    color = colorResource(R.color.gray_6C767C),
                )
            }
            // Extract-audio button; it uses the same navigation factory as the play icon, but with
            // 1.
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .width(68.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))
                        ),
                        shape = RoundedCornerShape(14.dp) // 设置圆角半径
                    )
                    .clickable { VideoNavigationLambda(item, 1).invoke() },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "提取音频",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            HorizontalSpace(15.dp)
        }
        // Divider drawn last, so it paints over both layers; with the parent's TopStart alignment
        // it sits along the row's top edge.
        Box(
            Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colorResource(R.color.black_243442))
        )
    }
}

/**
 * Hosts the list screen. dataList is local snapshot state filled by the observe effect, and the
 * screen reads only this list, so its emptiness decides between the placeholder and the list.
 */
@Composable
fun LocalVideoListPage(vm: LocalVideoListPageVM, goNext: () -> Unit) {
    val dataList = remember { mutableStateListOf<LibItemBean>() }
    val showDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Both effects use constant keys, so each starts once when the page enters composition and is
    // cancelled when it leaves. Because they run as separate coroutines, neither waits for the
    // other to finish.
    LaunchedEffect("FirstInit") {
        LoadVideoListEffect(vm)
    }
    LaunchedEffect("initdata") {
        ObserveVideoListEffect(vm, dataList)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder shows whenever the list has no entries, including before the first load
        // delivers data.
        if (dataList.isEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 196.dp)
                    .align(alignment = Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.black_video_icon),
                    contentDescription = null,
                    modifier = Modifier.size(95.dp, 88.dp)
                )
                VerticalSpace(22.dp)
                Text(text = "暂无视频，快去导入吧~", fontSize = 14.sp, color = colorResource(R.color.gray_767887))
            }
        } else {
            // The 80dp bottom padding equals the height of the import bar drawn over the list, so
            // the last row can scroll clear of it.
            LazyColumn(
                modifier = Modifier.padding(bottom = 80.dp),
            ) {
                // Rows are keyed by uid so each row's remembered swipe offset stays with its item
                // when the list changes; Compose rejects duplicate keys, so uids must be unique.
                // onDelete stores the item on vm.job before opening the dialog, because the
                // confirm action passes only vm to DeleteVideoEffect.
                items(dataList, key = { it.uid }) { item ->
                    ItemSlideView(
                        item = item,
                        onDelete = {
                            vm.job = item
                            showDialog.value = true
                        }
                    )
                }
            }
        }
        // Fixed bottom bar aligned to the bottom of the page Box; it is drawn after the list, so
        // it stays on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(colorResource(R.color.black_1E202F))
                .align(alignment = Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))
                        ),
                        shape = RoundedCornerShape(10.dp) // 设置圆角半径
                    )
                    .clickable {
                        // What the import step does is left entirely to the caller's goNext.
                        goNext()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "导入本地视频",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
        // The dialog is composed only while showDialog is true, and both buttons close it by
        // clearing that flag.
        if (showDialog.value) {
            showTextDialog(
                text = "确定要删除当前条目吗？",
                rightAction = {
                    scope.launch {
                        // The flag is cleared before the delete starts, so the dialog disappears
                        // without waiting for the IO work. The coroutine belongs to the page's
                        // remembered scope and is cancelled if the page leaves composition.
                        showDialog.value = false
                        // DeleteVideoEffect runs on the IO dispatcher, which keeps its work off
                        // the main thread.
                        withContext(Dispatchers.IO) { DeleteVideoEffect(vm) }
                    }
                },
                leftAction = {
                    showDialog.value = false
                }
            )
        }
    }
}
