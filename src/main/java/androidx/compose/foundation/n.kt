/*
 * Bundles three object references into one-argument callbacks and chooses the body by the kind in
 * a. Kinds 0 to 10 cast the stored objects and the argument to fixed types and forward them to
 * static helpers for text selection, lazy layouts, lifecycle effects and database access. Kinds
 * 11, 12 and 14 add items to a lazy list, and kind 13 updates refresh and paging state. Every
 * other kind swaps the painter inside an image-loading state. The single constructor fills all
 * four fields, and nothing changes them afterwards.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.support.AutoClosingRoomOpenHelper
import com.lt.compose_views.refresh_layout.l
import com.evvovia.aicartoon.entry.SettingItem
import com.evvovia.aicartoon.entry.VoicerListBeanItem
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.ItemContentLambda
import com.evvovia.aicartoon.ui.act.SettingAct
import com.evvovia.aicartoon.ui.page.LocalVideoItemContent
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import h5.ComposeLambda0
import h5.ComposeLambda1
import imageload.MissingDataError
import kotlinx.coroutines.x_2
import u4.UnitValue
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.g0_2
import androidx.sqlite.db.SupportSQLiteDatabase

// Shared lambda class; the body that runs is chosen by [a].
class n : ComposeLambda1 {
    /**
     * Kind selector; 0 to 14 each have a branch, and any other value, negative ones included,
     * reaches the painter-swapping branch.
     */
    @JvmField
    val a: Int

    /**
     * First stored object, cast to a different type in each branch; if it does not match the kind,
     * invoke throws ClassCastException at that cast.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c_3: Any?

    @JvmField
    val d: Any?

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        // The kind is the second parameter although it lands in the first field, so the three
        // objects keep their argument order in b, c_3 and d.
        a = kind
        b = first
        c_3 = second
        d = third
    }

    override fun invoke(scope: Any?): Any? {
        return when (a) {
            0 -> {
                val state = c_3 as x_2
                val data = d as BasicTooltipState
                val key = b as String
                BasicTooltipKt.c(key, state, data, scope as SemanticsPropertyReceiver)
            }
            // Kinds 1 and 2 both forward to staggered-grid measure helpers, but kind 1 expects a
            // list in b and the context in c_3, while kind 2 expects the context in b and an
            // ArrayList of Int in c_3.
            1 -> {
                val context = c_3 as LazyStaggeredGridMeasureContext
                val coroutineScope = d as LazyLayoutMeasureScope
                LazyStaggeredGridMeasureKt.a(
                    b as List<*>,
                    context,
                    coroutineScope,
                    scope as Placeable.PlacementScope
                )
            }
            2 -> {
                val lane = c_3 as ArrayList<Int>
                val coroutineScope = d as LazyLayoutMeasureScope
                val context = b as LazyStaggeredGridMeasureContext
                LazyStaggeredGridMeasureKt.c(
                    context,
                    lane,
                    coroutineScope,
                    scope as Placeable.PlacementScope
                )
            }
            // Kinds 3 and 4 share one layout, with the selection state in c_3 and an Offset
            // argument; they differ only in the types of b and d and the helper they call.
            3 -> {
                val magnifierState = d as f0_2
                val coroutineScope = c_3 as TextFieldSelectionState
                val oldPressPosition = b as f0_2
                TextFieldSelectionState.l(
                    oldPressPosition,
                    coroutineScope,
                    magnifierState,
                    scope as Offset
                )
            }
            4 -> {
                val magnifierState = d as ComposeLambda0
                val coroutineScope = c_3 as TextFieldSelectionState
                val oldPressPosition = b as ComposeLambda0
                TextFieldSelectionStateKt.a(
                    oldPressPosition,
                    coroutineScope,
                    magnifierState,
                    scope as Offset
                )
            }
            5 -> {
                val textFormatter = b as TextFieldSelectionState
                val queueParser = c_3 as x_2
                val confirmationFailedText = d as Context
                TextFieldSelectionState_androidKt.d(
                    textFormatter,
                    queueParser,
                    confirmationFailedText,
                    scope as TextContextMenuBuilderScope
                )
            }
            // The raw argument is forwarded without a cast, so any value, null included, reaches
            // Transformations.a together with the mediator held in d.
            6 -> {
                val data = d as MediatorLiveData<Any?>
                val other = c_3 as g0_2
                val instance = b as ComposeLambda1
                Transformations.a(
                    instance,
                    other,
                    data,
                    scope
                )
            }
            // Kinds 7, 8 and 9 each need a DisposableEffectScope argument and a LifecycleOwner in
            // b; they differ in what c_3 and d hold and in which LifecycleEffectKt helper they
            // call.
            7 -> {
                val stateValue = d as State<*>
                val scaleX = c_3 as Lifecycle.Event
                val timeLeft = b as LifecycleOwner
                val keyBoardShownCount = scope as DisposableEffectScope
                LifecycleEffectKt.o(
                    timeLeft,
                    scaleX,
                    stateValue,
                    keyBoardShownCount
                )
            }
            8 -> {
                val effect = d as ComposeLambda1
                val value = c_3 as LifecycleStartStopEffectScope
                val lifecycleOwner = b as LifecycleOwner
                LifecycleEffectKt.p(
                    lifecycleOwner,
                    value,
                    effect,
                    scope as DisposableEffectScope
                )
            }
            9 -> {
                val lifecycleOwner = d as ComposeLambda1
                val keyBoardShownCount = c_3 as LifecycleResumePauseEffectScope
                val timeLeft = b as LifecycleOwner
                LifecycleEffectKt.l(
                    timeLeft,
                    keyBoardShownCount,
                    lifecycleOwner,
                    scope as DisposableEffectScope
                )
            }
            // The array in d may be null; the strings from b and c_3 go first, then the array,
            // then the database argument.
            10 -> {
                val conflictAlgorithm = c_3 as String
                val ordination = d as Array<Any?>?
                val sQLiteDatabase = scope as SupportSQLiteDatabase
                val where = b as String
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(
                    where,
                    conflictAlgorithm,
                    ordination,
                    sQLiteDatabase
                )
            }
            11 -> {
                val viewModel = c_3 as ChooseVoicerActVM
                val act = d as ChooseVoicerAct
                val voicerBeanList = b as List<VoicerListBeanItem.RvItem>
                val tab = scope as LazyListScope
                // Each list element becomes its own lazy-list item; only the element, not its
                // index, goes to ItemContentLambda together with the view model, the act and 1.
                voicerBeanList.forEachIndexed { idx, bean ->
                    tab.item(
                        content = composableLambdaInstance(
                            2087246615,
                            true,
                            ItemContentLambda(bean, viewModel, act, 1)
                        )
                    )
                }
                UnitValue
            }
            12 -> {
                val context = c_3 as SettingAct
                val settingItemList = b as SnapshotStateList<SettingItem>
                val intent = d as MutableState<Boolean>
                val tab = scope as LazyListScope
                // One item is added per setting, and each content lambda receives its own item
                // plus the whole list, the boolean state and the constant 3.
                settingItemList.forEach { item ->
                    tab.item(
                        content = composableLambdaInstance(
                            -1364740758,
                            true,
                            androidx.compose.foundation.lazy.layout.i(
                                context,
                                item,
                                settingItemList,
                                intent,
                                3
                            )
                        )
                    )
                }
                UnitValue
            }
            // Kind 13 passes Stop to the refresh state's c before it recomputes the load-more
            // flag.
            13 -> {
                val refreshLayoutState = b as l
                val loadMoreEnabled = c_3 as MutableState<Boolean>
                val viewModel = d as AnmiWorkResultPageVM
                val result = scope as Int?
                refreshLayoutState.c(com.lt.compose_views.refresh_layout.c.Stop)
                // Load more stays enabled only while pages remain: currentPage 2 with totalPages 3
                // gives true, and currentPage 3 with totalPages 3 gives false.
                loadMoreEnabled.value = viewModel.currentPage < viewModel.totalPages
                UnitValue
            }
            14 -> {
                val gridState = b as SnapshotStateList<*>
                val context = c_3 as LocalVideoListPageVM
                val enablePushList = d as MutableState<Boolean>
                val tab = scope as LazyListScope
                // Unlike kinds 11 and 12, all items are added in one call whose count is the
                // list's size at this moment, and a single content lambda holding the list, the
                // view model and the boolean state is used for every index.
                tab.items(
                    gridState.size,
                    itemContent = composableLambdaInstance(
                        -1626247934,
                        true,
                        LocalVideoItemContent(gridState, context, enablePushList)
                    )
                )
                UnitValue
            }
            else -> {
                // b, c_3 and d hold optional painters for the g case, the MissingDataError case
                // and every other f_2 case, in that order; a null painter leaves the matching
                // state unchanged.
                val enableLoadMore = b as Painter?
                val enableRefresh = c_3 as Painter?
                val enablePushList = d as Painter?
                val action = scope as coil3.compose.i?
                var editState = action
                // A g state is rebuilt around the painter from b when one is given.
                if (action is coil3.compose.g) {
                    if (enableLoadMore != null) {
                        editState = coil3.compose.g(enableLoadMore)
                    }
                } else {
                    if (action is coil3.compose.f_2) {
                        val editState1 = action
                        val metadata = editState1.b
                        // The f_2 state keeps its original metadata and only its painter changes,
                        // taken from c_3 for a MissingDataError cause and from d for any other
                        // cause.
                        when (metadata.cause) {
                            is MissingDataError -> {
                                if (enableRefresh != null) {
                                    editState =
                                        coil3.compose.f_2(enableRefresh, metadata)
                                }
                            }
                            else -> {
                                if (enablePushList != null) {
                                    editState =
                                        coil3.compose.f_2(enablePushList, metadata)
                                }
                            }
                        }
                    }
                }
                // Returns the replacement or the original argument; a null argument, or a state
                // that is neither g nor f_2, comes back unchanged.
                editState
            }
        }
    }
}
