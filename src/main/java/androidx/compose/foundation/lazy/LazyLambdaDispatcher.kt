/*
 * Routes one no-argument call to one of twelve branches chosen by caseIndex, using the three
 * captured values as that branch's inputs. Cases 0 to 6 cast the captured values and forward them
 * to a static helper, returning whatever it returns. The other branches run app logic inline and
 * return UnitValue.INSTANCE. One checks login and loaded config before paying, one acts on a
 * captured text value for a script entry, two hand a pager block to z.w, and the default branch
 * clears a dialog flag and hands a DeleteVideoEffect to z.w. No state is shared between calls,
 * because each instance's behaviour is fixed by its constructor arguments.
 */
package androidx.compose.foundation.lazy

import android.content.Intent
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.room.BaseRoomConnectionManager
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.CreateEpisode
import com.evvovia.aicartoon.entry.PayScoreCuiPms
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.ui.act.CoreEpisodeAct
import com.evvovia.aicartoon.ui.act.CoreRoleAct
import com.evvovia.aicartoon.ui.act.VideoFullAct
import com.evvovia.aicartoon.ui.act.CoreEpisodeSyncBlock
import com.evvovia.aicartoon.ui.act.NextPageCoroutine
import com.evvovia.aicartoon.ui.page.PageActionLambda
import com.evvovia.aicartoon.ui.page.DeleteVideoEffect
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.CreateEpisodeCoroutine
import com.evvovia.aicartoon.util.MMKVUtil
import h5.ComposeAction
import h5.ComposeLambda1
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.e0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.z
import u4.UnitValue
import w5.IoDispatcher

// Runs one of several captured no-argument lambdas, selected by caseIndex.
class LazyLambdaDispatcher(
    @JvmField val firstArg: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
) : ComposeAction {
    /**
     * Each cast must match the type the selected case expects, or a ClassCastException is thrown.
     * Any caseIndex outside 0..10, including a negative one, falls through to the else branch.
     */
    override fun invoke(): Any? {
        val i = caseIndex
        val unit = UnitValue.INSTANCE
        val third = thirdArg
        val second = secondArg
        val first = firstArg
        when (i) {
            // Cases 0 to 6 add no logic of their own: the helper's return value goes straight back
            // to the caller.
            0  -> { return LazyListItemProviderKt.b(first as State<*>, second as LazyListState, third as LazyItemScopeImpl) }
            1  -> { return LazyLayoutPagerKt.e(first as State<*>, second as State<*>, third as ComposeAction) }
            2  -> { return BringIntoViewResponderNode.a(first as BringIntoViewResponderNode, second as LayoutCoordinates, third as ComposeAction) }
            3  -> { return OperationKt.a(first as Anchor, second as SlotWriter, third as OperationErrorContext) }
            4  -> { return AwaiterQueue.a(first as AwaiterQueue.Awaiter, second as AwaiterQueue, third as e0_2) }
            5  -> { return DropUnlessLifecycleKt.a(first as LifecycleOwner, second as Lifecycle.State, third as ComposeAction) }
            6  -> { return BaseRoomConnectionManager.DriverWrapper.a(first as BaseRoomConnectionManager, second as BaseRoomConnectionManager.DriverWrapper, third as String) }
            7  -> {
                val obj = first as MutableState<ConfigAllBeans.VipType.Config?>
                val  onPay =  second as ComposeLambda1<PayScoreCuiPms, UnitValue>
                val iap_id = third as MutableState<String>
                // Payment goes ahead only for a logged-in user whose config has loaded. A
                // logged-in user without a config gets a toast saying the product data could not
                // be fetched and to retry later.
                if (MMKVUtil.User.isLogin()) {
                    if (obj.value != null) {
                        // The nullable fields fall back independently, so a config with a null
                        // type and an amount of "30" yields PayScoreCuiPms("score_50", "30",
                        // iap_id.value).
                        val type = obj.value?.type ?: "score_50"
                        val amount = obj.value?.amount ?: "50"
                        onPay.invoke(PayScoreCuiPms(type, amount, iap_id.value))
                    } else {
                        ToastUtils.showToast("未获取到商品数据,请稍后重试")
                    }
                } else {
                    App.instance
                    com.bumptech.glide.c.g().b()
                }
                return unit
            }
            8  -> {
                var openippkginfo = first as Ref.ObjectRef<*>
                var entry = second as CartoonScriptEntry
                var vm = third as CartoonScriptActVM
                CartoonScriptAct.stabilityParam
                // The element is compared by content against two fixed labels, one for viewing a
                // video and one for generating one. Any other value, including null, shows a toast
                // asking the user to check back later.
                if (openippkginfo.element=="查看视频"){
                    // The same local path is sent as both the play extra and the download extra to
                    // VideoFullAct, which is started from the current top activity.
                    ActivityUtils.startActivity(
                        Intent(
                            ActivityUtils.getTopActivity(),
                            VideoFullAct::class.java
                        )
                            .putExtra("VIDEO_PLAY_URL", entry.localEpisodeFullPath)
                            .putExtra(
                                "VIDEO_DOWNLOAD_URL",
                                entry.localEpisodeFullPath
                            )
                    )
                } else if(openippkginfo.element=="生成视频") {
                    // The duration is the sum of every script item's timeSeconds, so items of 5,
                    // 10 and 15 seconds give 30. An empty script gives 0, which is still stored in
                    // editingIndex and sent with the request.
                    var duration = 0
                    for (scriptItem in entry.script){
                        duration += scriptItem.timeSeconds
                    }
                    vm.editingIndex.value = duration
                    // If any one of the three script fields is empty, all three are overwritten
                    // from the cached entry for vm.holeEpisode, provided one exists. Without a
                    // cached entry, the empty values are sent as they are.
                    if(vm.scriptContent.isEmpty()||vm.scriptTitle.isEmpty()||vm.scriptId.isEmpty()) {
                        var mmItem=MMKVUtil.CacheOfCartoonScript.getReqUid(vm.holeEpisode)
                        if (mmItem!=null){
                            vm.scriptTitle = mmItem.bili
                            vm.scriptContent = mmItem.videoStyle
                            vm.scriptId = mmItem.qingxidu
                        }
                    }
                    // The request carries the episode index as text, the entry's episode, the
                    // summed duration, the script content and title, and a lowercased scriptId.
                    FlowExtensions.launchRequest(
                        vm,
                        CreateEpisodeCoroutine(
                            CreateEpisode(
                                vm.episodeIndex.toString(),
                                entry.episode,
                                duration,
                                vm.scriptContent,
                                vm.scriptTitle,
                                vm.scriptId.lowercase()
                            ),
                            null
                        ),
                        PageActionLambda(2, vm, entry),
                        CartoonScriptCallback(vm, 0),
                        24
                    )
                }else{
                    ToastUtils.showToast("正在处理生成中，请稍后再来看看吧")
                }
                return unit
            }
            9 -> {
                var scope = first as CoroutineScope
                var pagerState = second as PagerState
                var vm = third as CoreEpisodeActVM
                CoreEpisodeAct.INITIAL_PAGE
                // The pager state and view model are bundled into a CoreEpisodeSyncBlock and
                // passed to z.w together with the scope.
                z.w(scope, null, null, CoreEpisodeSyncBlock(pagerState, vm, null), 3)
                return unit
            }
            10 -> {
                var scope = first as CoroutineScope
                var pagerState = second as PagerState
                var vm = third as CoreRoleActVM
                CoreRoleAct.INITIAL_PAGE
                // This mirrors case 9, except that it builds a NextPageCoroutine from a
                // CoreRoleActVM.
                z.w(scope, null, null, NextPageCoroutine(pagerState, vm, null), 3)
                return unit
            }
            else -> {
                var isShowDialog = first as MutableState<Boolean>
                var scope=second as CoroutineScope
                var vm = third as LocalVideoListPageVM
                // The dialog flag is cleared on the calling thread before z.w is given
                // IoDispatcher.INSTANCE and a DeleteVideoEffect for vm.
                isShowDialog.value = false
                Dispatchers.a
                z.w(
                    scope,
                    IoDispatcher.INSTANCE,
                    null,
                    DeleteVideoEffect(vm, null),
                    2
                )
                return unit
            }
        }
    }
}
