/*
 * Draws a page that asks the user to upload a video, then plays it and shows the video's original
 * MD5 above a button and a disclaimer. The lifecycle callbacks flip the remembered isPaused flag.
 * The AndroidView update block reads that flag, so each flip runs the block again. The block then
 * pauses the player or reloads and resumes it. Playback uses the player held by vm, and this page
 * only attaches it to a PlayerView. The upload area, the MD5 box and the button each read their
 * own values from vm.
 */
package com.evvovia.aicartoon.ui.page

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.act.ActionRunner
import com.evvovia.aicartoon.ui.vm.LocalVideoMd5VM

@Composable
fun Md5LocalPage(vm: LocalVideoMd5VM, uploadVideo: () -> Unit) {
    // remember keeps the same holder from vm across recompositions, and the delegate reads its
    // current value, so a change to that value recomposes the MD5 box below.
    val resultMd5 by remember { vm.originalLabel }
    // 视频播放相关-begin
    val isPaused = remember { mutableStateOf(false) }
    // 监听页面生命周期，控制视频播放/暂停
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Clearing the flag on resume makes the AndroidView update block run again, and that lets
        // playback continue if the player is ready.
        isPaused.value = false
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        // Setting the flag on pause makes the update block run again and hit its early pause
        // branch, so the video stops while the page is in the background.
        isPaused.value = true
    }
    // 视频播放相关-end
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The whole page scrolls vertically, so the disclaimer text at the bottom stays reachable
        // on short screens.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // 上传内容区 / 视频区
            Box(Modifier
                .padding(start = 15.dp, top = 16.dp, end = 15.dp)
                .fillMaxWidth()
                .height(188.dp)
                .background(color = colorResource(R.color.black_1E202F), shape = RoundedCornerShape(8.dp))
                .clickable { uploadVideo() }, contentAlignment = Alignment.Center) {
                // TextUtils.isEmpty treats both null and "" as empty, so the upload prompt shows
                // until vm.resultMd5 holds a non-empty string. The outer box stays clickable
                // either way, so tapping the player also calls uploadVideo.
                if (TextUtils.isEmpty(vm.resultMd5.value)) {
                    // 上传按钮
                    Column(Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painter = painterResource(R.mipmap.black_video_icon), contentDescription = null, Modifier.size(50.dp, 48.dp))
                        VerticalSpace(12.dp)
                        Text("上传视频", color = colorResource(R.color.gray_767887), fontSize = 14.sp)
                    }
                } else {
                    // 视频播放
                    // 这里使用 AndroidView 来嵌入 PlayerView
                    AndroidView(
                        factory = { context ->
                            PlayerView(context).apply {
                                // MATCH_PARENT makes the player view fill the 188dp rounded box
                                // that contains it.
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                                // With the controller disabled, the user gets no play or pause
                                // controls, and playback is driven only by the update block and
                                // the lifecycle flag.
                                controllerAutoShow = false
                                useController = false
                                // A black background fills the box before the first frame is
                                // drawn.
                                setBackgroundColor(Color.Black.toArgb())
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                        onRelease = { playerView -> playerView.player = null }, // 视频播放器释放
                        update = { playerView: PlayerView ->
                            if (isPaused.value) { vm.mediaPlayer.pause(); return@AndroidView }  // 如果被暂停了，那么就不需要播放
                            // 这里需要检测路径是否改变，改变了重新设置视频路径进行播放
                            val currentMediaItem = vm.mediaPlayer.currentMediaItem
                            val newUrl = vm.sourcePath.value.toString()
                            if (currentMediaItem?.mediaId != newUrl) {
                                // If the path is null, the block returns before the player is
                                // attached, so the box shows only the black background.
                                val vfp = vm.sourcePath.value ?: return@AndroidView
                                // 设置视频路径，并准备播放视频
                                val mediaItem = MediaItem.fromUri(vfp)
                                // The player gets a new item and is prepared only when the path
                                // differs from the current item's mediaId.
                                vm.mediaPlayer.setMediaItem(mediaItem)
                                // ExoPlayer prepares asynchronously, so on the pass that just
                                // called prepare, the state is usually not yet STATE_READY, and
                                // play waits for a later run of this block.
                                vm.mediaPlayer.prepare()
                            }
                            // 恢复播放
                            if (vm.mediaPlayer.playbackState == Player.STATE_READY) {
                                // play is called only when the player is ready; in any other state
                                // the block just attaches the player and leaves it as it is.
                                vm.mediaPlayer.play()
                            }
                            playerView.player = vm.mediaPlayer  // 设置播放器实例
                        }
                    )
                }
            }
            // 原视频MD5
            if (resultMd5 != "原视频MD5：") {
                // The box is hidden only when the label equals the bare prefix exactly. For
                // example, "原视频MD5：ABC123" loses its prefix and becomes "abc123", which is shown
                // as "原MD5：abc123".
                val md5 = resultMd5?.removePrefix("原视频MD5：")?.lowercase()
                Box(Modifier
                    .padding(start = 15.dp, top = 16.dp, end = 15.dp)
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.black_1E202F), shape = RoundedCornerShape(16.dp))
                    .padding(horizontal = 15.dp, vertical = 9.dp), contentAlignment = Alignment.TopStart) {
                    Text("原MD5：$md5", color = colorResource(R.color.main_color), fontSize = 13.sp, modifier = Modifier.fillMaxWidth())
                }
            }
            // 按钮
            Box(Modifier
                .padding(start = 15.dp, top = 24.dp, end = 15.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(brush = Brush.horizontalGradient(listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))), shape = RoundedCornerShape(10.dp))
                .clickable(onClick = { ActionRunner(vm, 9)() })) {
                // Each tap builds a new ActionRunner from vm and 9 and invokes it at once. The
                // page neither reads nor waits for any result.
                Text("立即修改", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium, modifier = Modifier.align(Alignment.Center))
            }
            // This row is the disclaimer heading: a 6dp gradient dot, an 8dp gap, then the title.
            Row(Modifier.fillMaxWidth().padding(start = 15.dp, top = 54.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier
                    .size(6.dp)
                    .background(brush = Brush.horizontalGradient(listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))), shape = RoundedCornerShape(3.dp))
                )
                HorizontalSpace(8.dp)
                Text("免责声明", color = colorResource(R.color.gray_b6b9c6), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            // The three disclaimer paragraphs come from string resources. The first sits 15dp
            // below the heading, and each later one sits 18dp below the one before.
            Text(stringResource(R.string.md51),
                color = colorResource(R.color.gray_767887),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp)
            )
            Text(stringResource(R.string.md52),
                color = colorResource(R.color.gray_767887),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp))
            Text(stringResource(R.string.md53),
                color = colorResource(R.color.gray_767887),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp))
            // This trailing space keeps the last paragraph away from the bottom edge when the page
            // is scrolled to its end.
            VerticalSpace(30.dp)
        }
    }
}
