/*
 * Renders a works list page: a title bar over a pull-to-refresh list of rows, each showing a
 * cover, name, episode count, update time and a status chip taken from the row's last video.
 * Tapping a row opens CartoonScriptAct with the row's ids and settings. Tapping its trash icon
 * stores the row in the view model and sets vm.isLoading, which the page reads as its
 * delete-confirmation flag. The top and bottom refresh states share one isAllLoaded state with the
 * observer that starts on first composition, and a confirmed delete runs through
 * FlowExtensions.launchRequest.
 */
package com.evvovia.aicartoon.ui.page

import android.content.Intent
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.dialog.showTextDialog
import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.net.ApiResponse
import com.evvovia.aicartoon.ui.act.CallbackDispatcher
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.ui.vm.DeleteAnmiWork
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM

@Composable
fun AnmiItem(data: AnmiListBackData.Data, vm: AnmiWorkResultPageVM, index: Int) {
    // Defaults hold when video_lists is null or empty, or when the last status is not 0, 1 or 3,
    // so such rows read "未制作" in blue.
    var statusTxt = "未制作"
    var statusTxtColor: Color = colorResource(R.color.blue_68CAFF)
    val cVP = data.video_lists
    if (!cVP.isNullOrEmpty()) {
        // status of the latest video decides the label
        when (cVP[cVP.size - 1].status) {
            // Each status value maps to a fixed label and colour pair. For example, a last video
            // with status 1 gives "已完成" in green.
            0 -> {
                statusTxt = "制作中"
                statusTxtColor = colorResource(R.color.yellow_FDCD6B)
            }

            1 -> {
                statusTxt = "已完成"
                statusTxtColor = colorResource(R.color.green_08C77B)
            }

            3 -> {
                statusTxt = "失败了"
                statusTxtColor = colorResource(R.color.red_FF5943)
            }
        }
    }
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 12.dp)
            .fillMaxWidth()
            .height(138.dp)
            .background(
                color = colorResource(R.color.black_1A2D42),
                RoundedCornerShape(12.dp)
            )
            .clickable {
                // The label is the one computed in this composition. Only for "制作中" is the
                // episode of the last video passed; otherwise it is -1.
                val episode = if (statusTxt == "制作中") data.video_lists?.get(data.video_lists.size - 1)?.episode ?: -1 else -1
                // The activity is started from the current top activity. Any after_json field that
                // is null is put as a null extra.
                ActivityUtils.startActivity(
                    Intent(ActivityUtils.getTopActivity(), CartoonScriptAct::class.java)
                        .putExtra("OPEN_FROM", 2)
                        .putExtra("SCRIPT_MAIN_ID", data.id)
                        .putExtra("UUID", data.question_id)
                        .putExtra("EPISODE_CREAING", episode)
                        .putExtra("VIDEO_BILI", data.after_json?.bili)
                        .putExtra("VIDEO_QINGXIDU", data.after_json?.qingxidu)
                        .putExtra("VIDEO_STYLE", data.after_json?.videoStyle)
                        .putExtra("MANJU_OR_DUANJU", data.after_json?.manjuOrDuanju)
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // A null cover or a failed load falls back to the default cover drawable.
        val cover = data.after_json?.coverImage
        AsyncImage(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(86.dp, 114.dp)
                .align(alignment = Alignment.CenterStart)
                .clip(RoundedCornerShape(8.dp)),
            model = cover,
            contentDescription = null,
            placeholder = painterResource(R.mipmap.cartoon_cover_default),
            error = painterResource(R.mipmap.cartoon_cover_default)
        )
        // The start padding is the image's 12dp inset plus its 86dp width plus an 11dp gap, which
        // is 109dp, so the text starts just right of the cover.
        Column(
            Modifier
                .padding(start = (12 + 86 + 11).dp, top = 15.dp, bottom = 16.dp)
                .width(218.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            // An empty or missing name becomes the 1-based row number plus "未命名剧本". For example,
            // the third row shows "3未命名剧本".
            val scriptName = data.after_json?.scriptName ?: ""
            Text(
                text = scriptName.ifEmpty { "${index}未命名剧本" }, color = colorResource(R.color.white),
                fontSize = 16.sp, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            VerticalSpace(8.dp)
            // The count is the size of data.question, so question must be non-null here.
            Text(
                text = "总剧集数：${data.question.size}集",
                color = colorResource(R.color.gray_8593A1),
                fontSize = 13.sp, fontWeight = FontWeight.Medium,
            )
            VerticalSpace(8.dp)
            // A null updated_at shows "未知".
            val timeUpdate = "更新时间：${data.updated_at ?: "未知"}"
            Text(
                text = timeUpdate,
                color = colorResource(R.color.gray_8593A1),
                fontSize = 12.sp, fontWeight = FontWeight.Medium
            )
            // This weighted spacer takes the leftover height and pushes the status chip to the
            // bottom of the 138dp card.
            Box(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.black_0E1B29), RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 5.dp, vertical = 4.dp),
                text = statusTxt,
                color = statusTxtColor,
                fontSize = 10.sp
            )
        }

        // A 40dp touch target wraps the 16dp trash icon at the card's bottom-right corner.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .size(40.dp)
                .align(alignment = Alignment.BottomEnd)
                .clickable {
                    // The index here is 1-based, because the list passes index + 1. The row and
                    // the script id are the delete key; the flag shows the confirm dialog.
                    vm.lastPageLoaded = index - 1
                    vm.lastStatusLoaded = data.id
                    // Because the page's loadList is backed by this same state, this line makes
                    // the page show its confirm dialog.
                    vm.isLoading.value = true
                }, contentAlignment = Alignment.Center
        ) {
            FillImage(
                painterResource(R.mipmap.trash_grayd), Modifier.size(16.dp)
            )
        }
    }
}


@Composable
fun AnmiWorkResultPage(vm: AnmiWorkResultPageVM) {
    // The top and bottom callbacks and the observer all share this state, and its value drives
    // bottomIsLoadFinish. It starts as true.
    var isAllLoaded = remember {
        mutableStateOf(true)
    }
    val lazyListState = rememberLazyListState()
    // This delegates to vm.isLoading itself. Setting loadList to false in the dialog clears the
    // view model's flag too.
    var loadList by remember {
        vm.isLoading
    }
    // Both callbacks are remembered per vm. The last argument is 0 for the top state and 1 for the
    // bottom state.
    val topRefreshState = rememberRefreshLayoutState(remember(vm) {
        RefreshStateCallback(vm, isAllLoaded, 0)
    })
    val bottomRefreshState = rememberRefreshLayoutState(remember(vm) {
        RefreshStateCallback(vm, isAllLoaded, 1)
    })
    // The keys are constants, so each effect runs once when the page enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = "initData") {
        // The returned value is invoked with this effect's coroutine scope.
        InitialRefreshCoroutine(topRefreshState, vm)(this)
    }
    LaunchedEffect(key1 = "rsState") {
        AnmiWorkResultObserver(vm, topRefreshState, bottomRefreshState, isAllLoaded).observe()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_0E1B29)),
        contentAlignment = Alignment.TopStart
    ) {
        // The title bar sits in the top of the Box. The column below is pushed down by 87dp so the
        // list starts beneath it.
        TitleBar(title = "作品集", hideBackButton = false)
        Column(
            Modifier
                .padding(top = 87.dp)
                .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The bottom load-more is marked finished whenever isAllLoaded is true, and that value
            // can change through the shared callbacks and observer.
            VerticalRefreshableLayout(
                topRefreshState, bottomRefreshState, Modifier.fillMaxSize(), bottomIsLoadFinish = isAllLoaded.value
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                ) {
                    // Each item from vm.resultList is cast to AnmiListBackData.Data. The index is
                    // passed 1-based.
                    itemsIndexed(vm.resultList) { index, data ->
                        AnmiItem(data as AnmiListBackData.Data, vm, index + 1)
                    }
                }
            }
        }
        if (loadList) {
            // Confirming hides the dialog, then deletes the chosen row only if one is set.
            // Dismissing only hides the dialog.
            showTextDialog(text = "确定要删除当前条目吗，删除后将无法恢复或找回！",
                rightAction = {
                    loadList = false
                    if (vm.lastPageLoaded != -1 && vm.lastStatusLoaded != -1) {
                        // The delete block's result is cast to ApiResponse<String>, and this
                        // suppression only silences the warning for that cast. The request needs
                        // both the row and the id stored by the trash click.
                        @Suppress("UNCHECKED_CAST")
                        FlowExtensions.launchRequest(vm, { DeleteAnmiWork(vm).run() as ApiResponse<String> }, LazyListContent(vm, 1), CallbackDispatcher(25))
                    }
                }) {
                // Dismissing leaves lastPageLoaded and lastStatusLoaded as they were. Only the
                // flag is cleared.
                loadList = false
            }
        }
    }
}
