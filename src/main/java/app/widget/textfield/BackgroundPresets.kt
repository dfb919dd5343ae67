/*
 * Holds three ready-made background styles for the text field. Each is built once, when the object
 * is first used, by passing a corner shape and a color through createBackground.
 */
package app.widget.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BackgroundPresets {

    val default = createBackground(
        shape = RoundedCornerShape(8.dp),
        color = Color(0xFF8593A1) // Default background color
    )

    val transparent = createBackground(
        shape = RoundedCornerShape(0.dp),
        color = Color(0x00000000) // Transparent background
    )

    val filled = createBackground(
        shape = RoundedCornerShape(8.dp),
        color = Color(0xFF1A2D42) // Dark background color
    )

    /**
     * Takes shape first but passes color first to BackgroundStyle, matching that constructor's
     * argument order.
     */
    fun createBackground(
        shape: RoundedCornerShape,
        color: Color
    ) : BackgroundStyle{
        return BackgroundStyle(color, shape)
    }
}
