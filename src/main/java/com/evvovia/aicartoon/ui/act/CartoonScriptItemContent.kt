/*
 * Draws one card of a cartoon script list inside a lazy list, and handles the action behind the
 * episode card's video button. CartoonScriptItemContent is itself a three-argument function, so it
 * can be passed where a lazy list expects item content. Its invoke casts the arguments and
 * forwards them to itemContent, which draws the layout chosen by variant. The card takes its text
 * and video state from entry and its video label from vm.selectedIndex. Its click handlers pass
 * act, entry and vm on to the navigators or to handleCreateVideoState, which opens the player,
 * launches a CreateEpisode request, or shows a wait toast.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.entry.CreateEpisode
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.page.PageActionLambda
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.createEpisodeCoroutine
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * variant picks the layout, entry supplies the title, preview, episode number and video state, and
 * act and vm are only passed on to the click handlers and read for selection state.
 */
class CartoonScriptItemContent(
    val variant: Int,
    val entry: CartoonScriptEntry,
    val act: CartoonScriptAct,
    val vm: CartoonScriptActVM
) : (Any?, Any?, Any?) -> Unit {

    // A compiled composable item lambda takes the item scope, the Composer and the $changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) =
        (itemContent as Any as ((LazyItemScope, Composer, Int) -> Unit))(p1 as LazyItemScope, p2 as Composer, p3 as Int)

    /**
     * invoke reaches the card only through this property, so the body must stay reachable from
     * here and the property's lambda type must keep matching the cast done in invoke.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = { ComposableLambda() }

    @Composable
    private fun LazyItemScope.ComposableLambda(): Unit {
        // Variant 0 draws a single card with one role preview button, variant 2 the same card whose
        // button shows the whole script. Every other value draws the three-action card with
        // episodes, picture preview and video.
        when (variant) {
            0, 2 -> {
                // Shown whenever entry.preContent is null, telling the user the content is still
                // being generated.
                val chatContentStr = "内容正在生成中..."

                // Fixed 164 dp card with a teal gradient fill and a 0.5 dp gradient border. Both
                // are drawn with the same 16 dp corner shape so the border follows the fill's
                // edge.
                Box(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp)
                        .fillMaxWidth().height(164.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF27555B),
                                    Color(0xFF06282B)
                                )
                            ),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .border(
                            width = 0.5.dp,
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF3AB8A8),
                                    Color(0xFF0F4C45)
                                )
                            ),
                            shape = RoundedCornerShape(16.dp),
                        )
                ) {

                    // Title and preview share a Box with no Column, so only their top padding
                    // places them: the title at 17 dp and the preview at 50 dp. A title that wraps
                    // past about 33 dp of height would overlap the preview.
                    Text(
                        text = entry.title,
                        modifier = Modifier
                            .padding(
                                start = 15.dp,
                                top = 17.dp, end = 15.dp, bottom = 0.dp
                            ),
                        fontSize = 16.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                    )

                    // Two lines with an ellipsis keep the preview clear of the button. The
                    // button's top edge sits at 164 - 18 - 41 = 105 dp, which leaves 55 dp below
                    // the preview's 50 dp start.
                    Text(
                        text = entry.preContent ?: chatContentStr,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 50.dp, end = 15.dp, bottom = 0.dp),
                        fontSize = 14.sp,
                        color = colorResource(R.color.gray_8593A1),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Padding comes before background, so the gradient is inset 16 dp on each side
                    // and sits 18 dp above the card's bottom edge through BottomCenter alignment.
                    // The click handler is remembered on act, entry and vm, so recomposition
                    // reuses it until one of them changes. Variant 0 calls ScriptRoleNavigator
                    // with 1 as its first argument, and variant 2 calls ScriptEpisodeNavigator
                    // with 1 as its third.
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 18.dp
                        )
                            .fillMaxWidth().height(41.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF1BDAF5),
                                        Color(0xFFBCEC54)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .align(Alignment.BottomCenter)
                            .clickable(
                                onClick = remember(
                                    act,
                                    entry,
                                    vm
                                ) { { if (variant == 0) ScriptRoleNavigator(1, entry, act, vm).invoke() else ScriptEpisodeNavigator(act, entry, 1).invoke() } }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // This weighted spacer and the one after the label take equal shares of
                        // the free width, which centres the icon and text in the button.
                        Box(modifier = Modifier.weight(1f))

                        // The icon and label switch on variant in the same way as the click
                        // handler. Variant 0 shows the role icon with "角色预览" (role preview), and
                        // variant 2 shows the cr1 icon with "查看剧集" (view episodes).
                        FillImage(
                            painter = painterResource(if (variant == 0) R.mipmap.role_ic_white else R.mipmap.ic_cartoon_cr1),
                            modifier = Modifier.size(16.dp)
                        )

                        HorizontalSpace(8.dp)

                        Text(
                            text = if (variant == 0) "角色预览" else "查看剧集",
                            color = colorResource(R.color.white),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )


                        // Pairs with the spacer before the icon; removing either one pushes the
                        // content to one side.
                        Box(modifier = Modifier.weight(1f))
                    }

                }
            }
            else -> {

                // Reading selectedI.value during composition subscribes this card to
                // vm.selectedIndex, so changing that state recomposes the card and recomputes its
                // video label.
                val selectedI: MutableState<Int> = vm.selectedIndex

                val chatContentStr = "内容正在生成中..."

                // Plain dark card, 19 dp taller than the other layout and without its border,
                // which leaves room for the 32 dp icons and the labels.
                Box(
                    modifier = Modifier.padding(
                        start = 14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp
                    )
                        .fillMaxWidth().height(183.dp)
                        .background(
                            colorResource(R.color.black_1A2D42),
                            RoundedCornerShape(16.dp)
                        )
                ) {

                    // Uses the same padding-only placement as the other layout: title at 17 dp,
                    // preview at 50 dp.
                    Text(
                        text = entry.title,
                        modifier = Modifier
                            .padding(
                                start = 15.dp,
                                top = 17.dp, end = 15.dp, bottom = 0.dp
                            ),
                        fontSize = 16.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                    )

                    // Same two-line limit as the other layout, drawn in a different grey.
                    Text(
                        text = entry.preContent ?: chatContentStr,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 50.dp, end = 15.dp, bottom = 0.dp),
                        fontSize = 14.sp,
                        color = colorResource(R.color.gray_7E9CBA),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Full-width row with no side padding, placed 18 dp above the card's bottom
                    // edge. Three columns of weight 1 split it into equal thirds, and each column
                    // centres its icon over its label.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 18.dp
                            )
                            .fillMaxWidth()
                            .align(Alignment.BottomStart),
                        verticalAlignment = Alignment.Top
                    ) {

                        // The whole column, icon and label together, is the click target. It
                        // passes 0 as the third argument where the variant 2 button passes 1, and
                        // it is remembered on act and entry only because vm is not used.
                        Column(
                            modifier = Modifier.weight(1f).clickable(
                                onClick = remember(
                                    act,
                                    entry
                                ) { { ScriptEpisodeNavigator(act, entry, 0).invoke() } }
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            FillImage(
                                painter = painterResource(R.mipmap.ic_cartoon_cr1),
                                modifier = Modifier.size(32.dp)
                            )

                            VerticalSpace(11.dp)

                            Text(
                                "查看剧集",
                                color = colorResource(R.color.gray_F6F7FB),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )

                        }

                        // Labelled "画面预览" (picture preview), but it calls ScriptRoleNavigator with
                        // 0 as the first argument, where the variant 0 button passes 1.
                        Column(
                            modifier = Modifier.weight(1f).clickable(
                                onClick = remember(
                                    act,
                                    entry,
                                    vm
                                ) { { ScriptRoleNavigator(0, entry, act, vm).invoke() } }
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            FillImage(
                                painter = painterResource(R.mipmap.ic_cartoon_cr2),
                                modifier = Modifier.size(32.dp)
                            )

                            VerticalSpace(11.dp)

                            Text(
                                "画面预览",
                                color = colorResource(R.color.gray_F6F7FB),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // Unlike the other two columns, this column has no click handler of its
                        // own; only the icon responds, so tapping the label does nothing. The
                        // icon's click lambda is not remembered and is rebuilt on each
                        // composition. It therefore passes the label computed in that same
                        // composition to handleCreateVideoState.
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // With no selection, the label follows hasCreateVideo. With a
                            // selection, only the entry whose episode equals it shows "生成中", and
                            // the others still follow hasCreateVideo. For example, selected 3 gives
                            // "生成中" on episode 3 and "查看视频" on episode 2 if episode 2 has a video.
                            var hint = "生成视频"
                            if (selectedI.value == -1) {
                                hint = if (entry.hasCreateVideo) "查看视频" else "生成视频"
                            } else {
                                hint = if (entry.episode == selectedI.value) "生成中" else if (entry.hasCreateVideo) "查看视频" else "生成视频"
                            }

                            // Icon and text colour follow hasCreateVideo alone, not the label. An
                            // entry with a video can show the cr3 icon and blue text beside "生成中"
                            // while it is the selected episode.
                            FillImage(
                                painter = painterResource(if (entry.hasCreateVideo) R.mipmap.ic_cartoon_cr3 else R.mipmap.ic_cartoon_cr4),
                                modifier = Modifier.size(32.dp).clickable(
                                    onClick = {
                                        vm.handleCreateVideoState(entry, hint)
                                    }
                                )
                            )

                            // Keeps the label below the icon at the same spacing as the other two
                            // columns, so the three labels line up.
                            VerticalSpace(11.dp)

                            Text(
                                hint,
                                color = colorResource(if (entry.hasCreateVideo) R.color.blue_80D1F9 else R.color.orange_F9B580),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )

                        }
                    }

                }
            }
        }
    }
}

/**
 * The episode card's video button: "查看视频" plays the episode's video, "生成视频" asks the server to
 * make it (duration = sum of the scenes' seconds), anything else ("生成中") only tells the user to wait.
 */
fun CartoonScriptActVM.handleCreateVideoState(entry: CartoonScriptEntry, hint: String) {
    // The label is matched by exact string, so these literals must stay identical to the ones
    // built in the card. Any other text, including "生成中", falls through to the toast.
    if (hint == "查看视频") {
        // Starts the player from the current top activity and sends entry.localEpisodeFullPath as
        // both the play and the download extra.
        ActivityUtils.startActivity(
            Intent(ActivityUtils.getTopActivity(), VideoFullAct::class.java)
                .putExtra("VIDEO_PLAY_URL", entry.localEpisodeFullPath)
                .putExtra("VIDEO_DOWNLOAD_URL", entry.localEpisodeFullPath)
        )
    } else if (hint == "生成视频") {
        // Duration is the sum of the scene lengths in seconds. For example, scenes of 5, 8 and 7
        // seconds give 20, and an empty script gives 0, which is still sent.
        var duration = 0
        for (scriptItem in entry.script) {
            duration += scriptItem.timeSeconds
        }
        editingIndex.value = duration
        // The ratio, style and clarity come from the cache when any of them is missing.
        if (videoStyle.isEmpty() || videoRatio.isEmpty() || videoResolution.isEmpty()) {
            // The cache is looked up by holeEpisode. When an entry is found, all three fields are
            // overwritten, including any that were already set. When none is found, the fields
            // keep their current values, possibly empty, and the request is still sent.
            val mmItem = MMKVUtil.CacheOfCartoonScript.getReqUid(holeEpisode)
            if (mmItem != null) {
                videoRatio = mmItem.bili
                videoStyle = mmItem.videoStyle
                videoResolution = mmItem.qingxidu
            }
        }
        // episodeIndex is sent as text, while the entry's episode and the summed duration are
        // passed as they are. Only the resolution is lowercased; style and ratio are sent exactly
        // as stored.
        val request = CreateEpisode(episodeIndex.toString(), entry.episode, duration, videoStyle, videoRatio, videoResolution.lowercase())
        // The request is built before launch, so later changes to the style, ratio or resolution
        // fields do not affect this call. createEpisodeCoroutine runs on this view model, with
        // PageActionLambda (given 2, the view model and the entry) and CartoonScriptCallback
        // (given 0) passed alongside.
        FlowExtensions.launchRequest(this, { createEpisodeCoroutine(request) }, PageActionLambda(2, this, entry), CartoonScriptCallback(this, 0))
    } else {
        // Reached for "生成中" and any other unmatched label. It only shows a toast telling the user
        // processing is under way and to check back later.
        ToastUtils.showToast("正在处理生成中，请稍后再来看看吧")
    }
}
