/*
 * Packs up to two object references and one integer into a one-argument callback, and on each call
 * routes the argument to a body picked by the kind stored in a. Kinds 0 to 4 cast the stored
 * objects and the argument to fixed types and pass them to a static helper. Kind 5 fills a lazy
 * list with task entries. Every other kind saves a chosen image on a script view model and starts
 * an update request. The constructors set the fields once and invoke only reads them, so one
 * instance can be called repeatedly.
 */
package androidx.compose.foundation

import android.content.ContentValues
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.AfterScriptData
import com.evvovia.aicartoon.entry.ImageLocalBack
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.act.TaskListAct
import com.evvovia.aicartoon.ui.act.TaskListPageItemContent
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.ui.vm.CartoonScriptCallback
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import com.evvovia.aicartoon.ui.vm.UpdateScriptCall
import h5.ComposeLambda1
import u4.UnitValue
import u4.ValuePair

// Shared lambda class; the body that runs is chosen by [a].
class h0_2 : ComposeLambda1 {
    /**
     * Kind selector read by invoke; values 0 to 5 have their own branch and any other value falls
     * to the image-update branch.
     */
    @JvmField
    val a: Int

    /**
     * Integer passed through to the chosen body: the int argument of the helper for kinds 0 to 4,
     * the list mode for kind 5, and the first UpdateScriptCall argument otherwise.
     */
    @JvmField
    val b: Int

    /**
     * Stored object whose expected type depends on the kind; a mismatch makes invoke throw
     * ClassCastException at the cast.
     */
    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    constructor(mode: Int, viewModel: TaskListActVM, act: TaskListAct) {
        // This overload always builds the kind-5 lazy-list callback.
        a = 5
        b = mode
        c = viewModel
        d = act
    }

    /**
     * The two general constructors take the same types in different positions; where the first Int
     * sits decides which overload runs, and both take the kind as the last argument.
     */
    constructor(firstArg: Any?, mode: Int, secondArg: Any?, kind: Int) {
        a = kind
        c = firstArg
        b = mode
        d = secondArg
    }

    constructor(firstArg: Any?, secondArg: Any?, mode: Int, kind: Int) {
        a = kind
        c = firstArg
        d = secondArg
        b = mode
    }

    override fun invoke(scope: Any?): Any? {
        return when (a) {
            0 -> ScrollNode.a(
                c as ScrollNode,
                b,
                d as Placeable,
                scope as Placeable.PlacementScope
            )
            1 -> `LazyListState$prefetchScope$1`.a(
                c as ComposeLambda1,
                b,
                d as LazyListMeasureResult,
                scope as LazyLayoutPrefetchState.PrefetchResultScope
            )
            2 -> {
                // The cast to List<String> is unchecked, so a list holding other element types
                // only fails later, where an element is used as a String.
                val key = d as List<String>
                val keysIndex = b
                scope as TextFieldBuffer
                ImeEditCommand_androidKt.b(c as String, key, keysIndex, scope)
            }
            3 -> RecomposeScopeImpl.a(
                c as RecomposeScopeImpl,
                b,
                d as MutableObjectIntMap<*>,
                scope as Composition
            )
            4 -> {
                val db = scope as SupportSQLiteDatabase
                val whereClause = c as String
                val conflictAlgorithm = b
                val values = d as ContentValues
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c(whereClause, conflictAlgorithm, values, db)
            }
            5 -> {
                val viewModel = c as TaskListActVM
                val act = d as TaskListAct
                val tab = scope as LazyListScope
                // Only b equal to 1 shows viewModel.taskItems with content mode 0; any other
                // value, 0 and 2 included, shows viewModel.selectedItems with mode 1.
                if (b == 1) {
                    // Each element becomes its own lazy-list item whose content is a tracked
                    // composable lambda with a fixed key, wrapping the act, the element and the
                    // view model.
                    viewModel.taskItems.forEach { item ->
                        tab.item(
                            content = composableLambdaInstance(
                                656021943,
                                true,
                                TaskListPageItemContent(act, item, viewModel, 0)
                            )
                        )
                    }
                } else {
                    viewModel.selectedItems.forEach { item ->
                        tab.item(
                            content = composableLambdaInstance(
                                804677120,
                                true,
                                TaskListPageItemContent(act, item, viewModel, 1)
                            )
                        )
                    }
                }
                UnitValue
            }
            else -> {
                val logParamString = scope as ImageLocalBack?
                val operation = d as String
                val cartoonScriptActVM = c as CartoonScriptActVM
                // A null argument or a null url gives an empty string, so the live field and the
                // JSON never carry a null url.
                val imageUrl = logParamString?.url ?: ""
                // The live field is set before the request starts, so it holds the new url and
                // operation whatever the request's outcome.
                cartoonScriptActVM.scriptLiveField.set(ValuePair(imageUrl, operation))
                // The other script fields are read from the view model at call time and serialized
                // together with the url into one JSON string.
                val paramString = GsonUtils.toJson(
                    AfterScriptData(
                        imageUrl,
                        cartoonScriptActVM.scriptType,
                        cartoonScriptActVM.scriptContent,
                        cartoonScriptActVM.scriptTitle,
                        cartoonScriptActVM.scriptId,
                        cartoonScriptActVM.currentPage,
                    )
                )
                // b becomes the first UpdateScriptCall argument; the second and fourth are left
                // null.
                val requestParams = UpdateScriptCall(b, null, paramString, null)
                // Two callbacks on the same view model, built with 5 and 6, go to launchRequest
                // along with the constant 24.
                FlowExtensions.launchRequest(
                    cartoonScriptActVM,
                    requestParams,
                    CartoonScriptCallback(cartoonScriptActVM, 5),
                    CartoonScriptCallback(cartoonScriptActVM, 6),
                    24
                )
                UnitValue
            }
        }
    }
}
