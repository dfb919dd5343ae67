/*
 * A single function object serves two roles picked by index. The constructor that takes the view
 * model first builds index 0, which adds one grid item per aspect ratio. The constructor that
 * takes the state first builds index 1, which stores the edited prompt text.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM

// index 0 fills the aspect ratio grid; index 1 handles prompt text changes
class AiCartoonInputHandler private constructor(
    val index: Int,
    val inputState: MutableState<String>,
    val viewModel: AiCartoonCreateActVM
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        return when (index) {
            0 -> {
                val grid = param1 as LazyGridScope
                val items = viewModel.aspectRatios
                for (item in items) {
                    grid.item {
                        AiCartoonCreateAct.AspectRatioItemStart(item, inputState)
                    }
                }
                Unit
            }
            else -> {
                val text = param1 as String
                inputState.value = text
                // Shows the prompt length out of 5000, so a 12-character prompt shows "12/5000".
                // The length is only counted here, not limited.
                viewModel.promptWordCountHint.value = "${text.length}/5000"
                Unit
            }
        }
    }

    constructor(inputState: MutableState<String>, viewModel: AiCartoonCreateActVM) : this(1, inputState, viewModel)
    constructor(viewModel: AiCartoonCreateActVM, inputState: MutableState<String>) : this(0, inputState, viewModel)
}
