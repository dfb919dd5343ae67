/*
 * Interaction source that refuses drags. emit and tryEmit throw NullPointerException for any
 * DragInteraction and accept all other interactions without recording them. interactions is an
 * empty flow, so collectors receive nothing.
 */
package com.lt.compose_views.util

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class DragInteractionSource : MutableInteractionSource {
    override suspend fun emit(interaction: Interaction) {
        if (interaction is DragInteraction) {
            throw NullPointerException()
        }
    }

    override val interactions: Flow<Interaction>
        get() = flowOf<Interaction>()

    override fun tryEmit(interaction: Interaction): Boolean {
        if (interaction is DragInteraction) {
            throw NullPointerException()
        }
        return true
    }

}
