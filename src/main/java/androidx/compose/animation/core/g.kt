/*
 * Packs many small one-argument callbacks into one class: each instance keeps a branch number and
 * two captured values, and invoke picks the code to run from that number. Branches 0 to 17 cast
 * the captured values and the argument and hand them to a library function, returning its result.
 * The later branches hold the app's own logic: filling lazy grids and lists, starting pay requests
 * on view models, building audio views, driving a video view and copying input into state. The
 * branch number must agree with the runtime types of target and extra, since every branch casts
 * both without a check.
 */
package androidx.compose.animation.core

import android.content.Context
import android.os.Parcel

import androidx.activity.ComponentActivity
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.i
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor

import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.MediaFile
import com.evvovia.aicartoon.entry.MyActFunListItemBean
import com.evvovia.aicartoon.entry.PayScoreCuiPms
import com.evvovia.aicartoon.ui.act.AllVIFileAct
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.Text2AudioAct
import com.evvovia.aicartoon.ui.act.ListItemComposable
import com.evvovia.aicartoon.ui.act.CartoonScriptItemContent
import com.evvovia.aicartoon.ui.act.CartoonScriptComposables
import com.evvovia.aicartoon.ui.act.ActCallbacks
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.ui.vm.LocalVideoMd5VM
import com.evvovia.aicartoon.ui.vm.MgcInputPageVM
import com.evvovia.aicartoon.ui.vm.CoreEpisodePayHandler
import com.evvovia.aicartoon.ui.vm.CoreEpisodePayRequest
import com.evvovia.aicartoon.ui.vm.CoreRoleCallback
import com.evvovia.aicartoon.ui.vm.CoreRolePayRequest
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.CartoonScriptPayRequest
import com.evvovia.aicartoon.ui.vm.VmCallbacks
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.widget.ExoAudioView
import com.evvovia.aicartoon.widget.ExoVideoView

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// One-argument lambda that dispatches on branch to the code of several merged lambdas.
class g(
    val branch: Int, val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Whatever the chosen branch yields is returned, so the same instance can act as a Unit
     * callback, a factory returning a view, or a pass-through of a library result. A wrong
     * argument type for the branch fails the cast with a ClassCastException before any work is
     * done.
     */
    override fun invoke(arg: Any?): Any? {
        // Any branch number outside 0 to 28 is not rejected; it falls to the else arm at the end,
        // which treats target and extra as a list-item bean and a Boolean state.
        return when (this.branch) {
            0 -> {
                // Branches 0 to 17 do no work of their own: they only fix the argument types and
                // forward target, extra and arg in that order, so the order of the captured values
                // must match the parameter order of the called function.
                InfiniteTransitionKt.b(
                    this.target as InfiniteTransition,
                    this.extra as InfiniteTransition.TransitionAnimationState,
                    arg as DisposableEffectScope,
                )
            }
            1 -> {
                SuspendAnimationKt.c(
                    this.target as (Any?, Any?) -> Unit,
                    this.extra as TwoWayConverter,
                    arg as AnimationScope,
                )
            }
            2 -> {
                Transition.b(
                    this.target as CoroutineScope,
                    this.extra as Transition,
                    arg as DisposableEffectScope,
                )
            }
            3 -> {
                TransitionKt.e(
                    this.target as Transition,
                    this.extra as Transition,
                    arg as DisposableEffectScope,
                )
            }
            4 -> {
                TransitionKt.h(
                    this.target as Transition,
                    this.extra as Transition.DeferredAnimation,
                    arg as DisposableEffectScope,
                )
            }
            5 -> {
                TransitionKt.g(
                    this.target as Transition,
                    this.extra as Transition.TransitionAnimationState,
                    arg as DisposableEffectScope,
                )
            }
            6 -> {
                ContextMenuAreaKt.c(
                    this.target as () -> Any?,
                    this.extra as ContextMenuState,
                    arg as Offset,
                )
            }
            7 -> {
                SelectionContainerKt.l(
                    this.target as CoroutineScope,
                    this.extra as Clipboard,
                    arg as AnnotatedString,
                )
            }
            8 -> {
                SelectionManager.b(
                    this.target as SelectionManager,
                    this.extra as (Any?) -> Any?,
                    arg as Selection,
                )
            }
            9 -> {
                SelectionManagerKt.b(
                    this.target as SelectionManager,
                    this.extra as ContextMenuState,
                    arg as ContextMenuScope,
                )
            }
            10 -> {
                SelectionManager_androidKt.h(
                    this.target as SelectionManager,
                    this.extra as Context,
                    arg as TextContextMenuBuilderScope,
                )
            }
            11 -> {
                Recomposer.g(
                    this.target as Recomposer,
                    this.extra as Throwable,
                    arg as Throwable,
                )
            }
            12 -> {
                // Unlike the other forwarding branches, the argument is passed on uncast, so any
                // value, null included, reaches the callee.
                Recomposer.b(
                    this.target as ControlledComposition,
                    this.extra as MutableScatterSet<out Any?>,
                    arg,
                )
            }
            13 -> {
                Operations.a(
                    this.target as Operations,
                    this.extra as String,
                    arg,
                )
            }
            14 -> {
                // The argument here must be a boxed Int; a null or other number type fails the
                // cast.
                `SnapshotStateList$Companion$CREATOR$1`.a(
                    this.target as Parcel,
                    this.extra as ClassLoader,
                    arg as Int,
                )
            }
            15 -> {
                FontFamilyResolverImpl.c(
                    this.target as FontFamilyResolverImpl,
                    this.extra as TypefaceRequest,
                    arg as (Any?) -> Any?,
                )
            }
            16 -> {
                TypefaceRequestCache.a(
                    this.target as TypefaceRequestCache,
                    this.extra as TypefaceRequest,
                    arg as TypefaceResult,
                )
            }
            17 -> {
                EditProcessor.a(
                    this.target as EditCommand,
                    this.extra as EditProcessor,
                    arg as EditCommand,
                )
            }
            18 -> {
                // The captured ref is read at call time, not at creation, so a value stored in
                // ref.element after this callback was made is the one passed on; it must hold a
                // String by then.
                val ref = this.target as Ref.ObjectRef<*>
                val model = this.extra as BaseViewModel
                // The bean is nullable: a null response is still passed to the login helper, and
                // updateUserId then receives null because of the safe call.
                val bean = arg as LoginResponBean?
                GeneralUtil.loginSuccess(bean, ref.element as String)
                model.updateUserId(bean?.user_id)
                Unit
            }
            19 -> {
                val configs = this.target as SnapshotStateList<ConfigAllBeans.VipType.Config>
                val state = this.extra as MutableState<String?>
                val scope = arg as LazyGridScope
                // Builds the grid content at the moment the scope is invoked, so only the configs
                // present in the list at that time get items.
                for (config in configs) {
                    // Configs whose type is exactly "test" get no grid item; every other type,
                    // including an empty one, gets one item.
                    if (config.type != "test") {
                        scope.item(
                            content = composableLambdaInstance(-1711849806, true, i(2, config, state)),
                        )
                    }
                }
                Unit
            }
            20 -> {
                val files = this.target as SnapshotStateList<MediaFile>
                val act = this.extra as AllVIFileAct
                val scope = arg as LazyGridScope
                // One grid item per media file, with no filter; each item is also given the whole
                // list and the activity, so an item can act on the list as well as on its own
                // file.
                for (file in files) {
                    scope.item(
                        content = composableLambdaInstance(-1962525264, true, ListItemComposable(file, files, act, 0)),
                    )
                }
                Unit
            }
            21 -> {
                val vm = this.target as CartoonScriptActVM
                val act = this.extra as CartoonScriptAct
                val scope = arg as LazyListScope
                // Entries are sorted into three item shapes by type: "holeScript" and "roleScript"
                // each get their own content, and any other type, null included, uses the second
                // content shape with selector 1.
                for (entry in vm.scriptEntries as SnapshotStateList<CartoonScriptEntry>) {
                    when (entry.type) {
                        "holeScript" -> scope.item(
                            content = composableLambdaInstance(258938596, true, i(5, act, entry)),
                        )
                        "roleScript" -> scope.item(
                            content = composableLambdaInstance(
                                1499755355, true, CartoonScriptItemContent(0, entry, act, vm),
                            ),
                        )
                        else -> scope.item(
                            content = composableLambdaInstance(
                                -1500922949, true, CartoonScriptItemContent(1, entry, act, vm),
                            ),
                        )
                    }
                }
                // This item is added after the loop in every case, so even an empty entry list
                // yields a list with exactly one item.
                scope.item(content = CartoonScriptComposables.trailingItem)
                Unit
            }
            22 -> {
                val state = this.target as MutableState<Boolean>
                val vm = this.extra as CartoonScriptActVM
                val pms = arg as PayScoreCuiPms
                // The flag is cleared before the request is built, so it is already false while
                // the request is in flight and stays false if the request fails.
                state.value = false
                // A LinkedHashMap keeps the keys in insertion order, so the request map always
                // lists member_type, amount and pay_method in that order.
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["member_type"] = pms.type
                // The amount is scaled by 100 with BigDecimal, so no binary rounding is added; the
                // scale of the product is the scale of the amount, so 12.5 becomes 1250.0 and the
                // string sent is "1250.0", not "1250".
                val decimal = BigDecimal(pms.amount).multiply(BigDecimal(100))
                map["amount"] = decimal.toString()
                map["pay_method"] = pms.payMethod
                // The request, its result handler and its extra callback are all built fresh on
                // each call, so paying twice starts two separate requests on the same view model.
                FlowExtensions.launchRequest(
                    vm, CartoonScriptPayRequest(map, null),
                    CartoonScriptCallback(vm, 3), ActCallbacks(28), 16,
                )
                Unit
            }
            23 -> {
                val state = this.target as MutableState<*>
                // The casted activity is held as a ComponentActivity because only its lifecycle is
                // used below.
                val activity: ComponentActivity = this.extra as ChooseVoicerAct
                val context = arg as Context
                // Acts as a view factory: a new audio view is made for the given context on each
                // call and returned, instead of Unit.
                val view = ExoAudioView(context)
                view.setUrl(state.value as String)
                // Registering the view as a lifecycle observer ties it to the activity, so each
                // created view stays registered with the activity's lifecycle.
                activity.lifecycle.addObserver(view)
                view
            }
            24 -> {
                val state = this.target as MutableState<Boolean>
                val vm = this.extra as CoreEpisodeActVM
                val pms = arg as PayScoreCuiPms
                // Same flow as branch 22 but on the episode view model; only the request, handler
                // and callback types and the final number differ.
                state.value = false
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["member_type"] = pms.type
                val decimal = BigDecimal(pms.amount).multiply(BigDecimal(100))
                map["amount"] = decimal.toString()
                map["pay_method"] = pms.payMethod
                FlowExtensions.launchRequest(
                    vm, CoreEpisodePayRequest(map, null),
                    CoreEpisodePayHandler(vm, 0), VmCallbacks(0), 16,
                )
                Unit
            }
            25 -> {
                val state = this.target as MutableState<Boolean>
                val vm = this.extra as CoreRoleActVM
                val pms = arg as PayScoreCuiPms
                // Same flow as branch 22 for the role view model; the map and the 100 scaling are
                // built the same way, so amounts are sent in the same units on all three screens.
                state.value = false
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["member_type"] = pms.type
                val decimal = BigDecimal(pms.amount).multiply(BigDecimal(100))
                map["amount"] = decimal.toString()
                map["pay_method"] = pms.payMethod
                FlowExtensions.launchRequest(
                    vm, CoreRolePayRequest(map, null),
                    CoreRoleCallback(vm, 0), VmCallbacks(1), 24,
                )
                Unit
            }
            26 -> {
                val state = this.target as MutableState<*>
                val activity: ComponentActivity = this.extra as Text2AudioAct
                val context = arg as Context
                // Same factory as branch 23 for a different activity; the URL is read from the
                // state once, at creation, so a later change to the state does not reach a view
                // already made.
                val view = ExoAudioView(context)
                view.setUrl(state.value as String)
                activity.lifecycle.addObserver(view)
                view
            }
            27 -> {
                val state = this.target as MutableState<*>
                val vm = this.extra as LocalVideoMd5VM
                val view = arg as ExoVideoView
                // A true state means pause: both players on the view are paused, and the video
                // path is not read.
                if (state.value as Boolean) {
                    view.exoplayer.pause()
                    view.exoplayer2.pause()
                } else {
                    val currentPlayUrl = view.currentPlayUrl
                    // When the view already has a URL it is resumed where it was; only a null or
                    // empty URL makes it start the view model's video path from the start.
                    if (!currentPlayUrl.isNullOrEmpty()) {
                        view.resume()
                    } else {
                        ExoVideoView.playUrl(view, vm.videoPath.value as String)
                    }
                }
                Unit
            }
            28 -> {
                val state = this.target as MutableState<String>
                val vm = this.extra as MgcInputPageVM
                val text = arg as String
                // The text is written to both the Compose state and the view model, so the field
                // and the view model hold the same value after each edit.
                state.value = text
                vm.inputText.set(text)
                Unit
            }
            else -> {
                // Reached for branch 28 plus one and for any other number not listed above.
                val bean = this.target as MyActFunListItemBean
                val state = this.extra as MutableState<Boolean?>
                val checked = arg as Boolean?
                bean.switchChecked = checked
                state.value = checked
                Unit
            }
        }
    }
}
