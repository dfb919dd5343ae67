package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.evvovia.aicartoon.entry.HomeTools

/**
 * kind 0 draws one tool tile of the home grid; target must be its HomeTools.
 */
class PageLambda (val target: Any, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    private val toolsContent: @Composable LazyGridItemScope.() -> Unit = {
        ToolsItem(target as HomeTools)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            // Runs the grid item content with the composer and change flags handed in by the grid.
            @Suppress("UNCHECKED_CAST")
            (toolsContent as (LazyGridItemScope, Composer, Int) -> Unit)(p1 as LazyGridItemScope, p2 as Composer, p3 as Int)
            Unit
        }

        else -> Unit
    }
}
