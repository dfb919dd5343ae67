/*
 * Draws one list row as a composable function object, picking one of two layouts from kind. Kind 0
 * shows a media thumbnail tile that toggles selection and can show a duration; any other kind
 * shows a voice row with an avatar, titles, a play button and a use button. The constructor takes
 * untyped data, state and activity and casts them inside invoke, so the caller must pass the types
 * that match the kind, or the cast throws. The scope argument is never read.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.video.videoFrameIndex
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.entry.MediaFile
import com.evvovia.aicartoon.entry.VoicerListBeanItem
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM

/**
 * Holds everything a row needs at construction, so the same instance renders the same item each
 * time Compose invokes it.
 */
class ListItemComposable(
    private val data: Any?,
    private val state: Any?,
    private val activity: BaseVMActivity<*, *>,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // Kind 0 expects a MediaFile, a SnapshotStateList of MediaFile and an AllVIFileAct; every
        // other kind expects an RvItem, a ChooseVoicerActVM and a ChooseVoicerAct.
        when (kind) {
            0 -> {
                val file = data as MediaFile
                // The unchecked cast makes the caller's own list the selection store, so additions
                // and removals here are snapshot writes seen by every reader of that list.
                val selectFiles = state as SnapshotStateList<MediaFile>
                val act = activity as AllVIFileAct
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp, end = 3.dp, bottom = 5.dp)
                        .height(90.dp)
                        .clickable {
                            // The flag is flipped first and the new value then decides between add
                            // and remove, so the list and the flag stay in step as long as nothing
                            // else changes either of them.
                            file.select = !file.select
                            if (file.select) selectFiles.add(file) else selectFiles.remove(file)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // 视频取第0帧作封面
                    if (act.titleType == 1) {
                        // When titleType is 1 the path is treated as a video: frame index 0 is
                        // decoded as the cover, and the request is sized to 130 by 90 for
                        // decoding.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(file.path)
                                .videoFrameIndex(0)
                                .size(130, 90)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxHeight(),
                            placeholder = painterResource(R.mipmap.empty_video_icon),
                            contentScale = ContentScale.FillBounds
                        )
                    } else {
                        // Any other titleType passes the path straight to AsyncImage as an image
                        // model, with no frame extraction or size hint.
                        AsyncImage(
                            model = file.path,
                            contentDescription = null,
                            modifier = Modifier.fillMaxHeight(),
                            placeholder = painterResource(R.mipmap.empty_video_icon),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    /*
                    * 选中与没选中图标
                    * */
                    Image(
                        painter = painterResource(if (file.select) R.mipmap.vi_select else R.mipmap.vi_nselect),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 3.dp, top = 3.dp)
                            .size(18.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // The duration label is shown only for the video titleType, over the
                    // bottom-right corner of the thumbnail.
                    if (act.titleType == 1) {
                        // 显示time
                        val secondsTime = file.duration / 1000
                        // Integer division drops any leftover milliseconds before formatting. For
                        // example, 75500 becomes 75 seconds, so m is 1 and s is 15, giving
                        // "01:15".
                        val t = if (secondsTime >= 60) {
                            val m = secondsTime / 60
                            val s = secondsTime % 60
                            // Minutes are zero-padded to two digits only below 10 and are never
                            // folded into hours, so 3725 seconds shows as "62:05".
                            if (m < 10) {
                                if (s < 10) "0" + m + ":0" + s else "0" + m + ":" + s
                            } else {
                                if (s < 10) m.toString() + ":0" + s else m.toString() + ":" + s
                            }
                        } else {
                            // Under a minute, single digits get an extra zero, so 9 seconds shows
                            // as "00:09" and 42 seconds as "00:42".
                            if (secondsTime in 0L..9L) "00:0$secondsTime" else "00:$secondsTime"
                        }
                        Text(
                            text = t,
                            modifier = Modifier
                                .padding(end = 5.dp, bottom = 5.dp)
                                .align(Alignment.BottomEnd),
                            color = colorResource(R.color.white),
                            fontSize = 12.sp
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0 lands here.
                val item = data as VoicerListBeanItem.RvItem
                val vm = state as ChooseVoicerActVM
                val act = activity as ChooseVoicerAct
                // The outer Box stacks the content row and the bottom divider in the same 65 dp
                // area.
                Box(
                    modifier = Modifier.fillMaxWidth().height(65.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(65.dp)
                            .padding(15.dp, 0.dp, 0.dp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(
                                when (item.header) {
                                    // Header values 1 through 8 pick matching avatar icons, and
                                    // any other value, including 0 or a negative, falls back to
                                    // the first icon.
                                    1 -> R.mipmap.header_icon_1
                                    2 -> R.mipmap.header_icon_2
                                    3 -> R.mipmap.header_icon_3
                                    4 -> R.mipmap.header_icon_4
                                    5 -> R.mipmap.header_icon_5
                                    6 -> R.mipmap.header_icon_6
                                    7 -> R.mipmap.header_icon_7
                                    8 -> R.mipmap.header_icon_8
                                    else -> R.mipmap.header_icon_1
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        /*
                        * 名字标题--子标题
                        * */
                        Column(
                            modifier = Modifier.weight(1f).fillMaxHeight().padding(
                                6.dp, 10.dp, 0.dp, 10.dp
                            ),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // SpaceBetween, inside the 10 dp vertical padding, pins the title to
                            // the top and the subtitle to the bottom of the row.
                            Text(
                                text = item.title,
                                color = colorResource(id = R.color.gray_F6F7FB),
                                fontSize = 14.sp,
                            )
                            Text(
                                text = item.subTitle,
                                color = colorResource(id = R.color.gray_8593A1),
                                fontSize = 11.sp,
                            )
                        }
                        // 播放
                        Image(
                            painter = painterResource(R.mipmap.play_round_purple),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).clickable {
                                // Tapping play only writes the item's tryUrl into the view model's
                                // searchKeyword state. Whatever reacts to that value lives outside
                                // this row.
                                vm.searchKeyword.value = item.tryUrl
                            }
                        )
                        HorizontalSpace(12.dp)
                        // The row counts as in use when its voice equals the view model's
                        // selectedVoicerId. This one flag drives the button's gradient, border
                        // width, label and text colour.
                        val isSelect = item.voice == vm.selectedVoicerId
                        // 使用
                        val shape = RoundedCornerShape(12.dp)
                        // Modifier order matters here. The background and border are drawn after
                        // the 15 dp end padding, and clickable comes after the inner padding, so
                        // the tap area covers only the area inside the 6 by 3 dp padding.
                        Box(
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .background(
                                    brush = if (isSelect) {
                                        Brush.horizontalGradient(
                                            colors = listOf(
                                                Color(0xFF6BD9FF),
                                                Color(0xFF576AFF)
                                            )
                                        )
                                    } else {
                                        // A fully transparent gradient keeps the background call
                                        // the same shape in both states, so only the colours
                                        // change when selection flips.
                                        Brush.horizontalGradient(
                                            colors = listOf(
                                                Color(0x00000000),
                                                Color(0x00000000)
                                            )
                                        )
                                    },
                                    shape = shape
                                )
                                .border(
                                    width = if (isSelect) 1.dp else 0.dp,
                                    color = colorResource(R.color.gray_4B5459),
                                    shape = shape
                                )
                                .padding(horizontal = 6.dp, vertical = 3.dp)
                                .clickable{act.showAlertDialog(item)},
                            contentAlignment = Alignment.Center
                        ) {
                            // The label reads "使用中" when this voice is selected and "使用"
                            // otherwise. Tapping it hands the item to the activity's
                            // showAlertDialog.
                            Text(
                                text = if (isSelect) "使用中" else "使用",
                                color = colorResource(id = if (isSelect) R.color.white else R.color.gray_8593A1),
                                fontSize = 12.sp,
                            )
                        }
                    }
                    // A 0.5 dp divider is aligned to the bottom edge of the outer Box. It overlaps
                    // the row's last half dp instead of adding height.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(0.5.dp)
                            .background(color = colorResource(R.color.black_243442))
                            .align(Alignment.BottomStart)
                    )
                }
            }
        }
    }
}
