/*
 * Wraps BasicTextField in one composable that limits input by character count and line count and
 * sizes the field to its content height. It can also draw a shaped background, horizontal padding
 * and a hint behind the editable text. Edits flow from the text field through a remembered filter
 * to the caller's onValueChange. A rejected edit is dropped, so the caller's state keeps its old
 * value. The text shown always comes from the value parameter, so the caller owns the state.
 */
package app.widget.textfield

import androidx.compose.foundation.background
import hint.HintContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

object TextFieldComponents {

    @Composable
    fun GoodTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        hint: HintContent? = null,
        maxLines: Int = 1,
        fontSize: TextUnit,
        textColor: Color = Color.White,
        maxLength: Int = Int.MAX_VALUE,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        background: BackgroundStyle? = null, // Optional background drawn behind the field
        padding: Dp = 16.dp,
        enabled: Boolean = true,
        style: TextStyle = LocalTextStyle.current,
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
        transformation: VisualTransformation = VisualTransformation.None,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        cursorBrush: SolidColor = SolidColor(Color.White)
    ) {
        // copy replaces only these two fields, so the textColor and fontSize parameters override
        // whatever style supplies and every other style setting is kept.
        val textStyle = style.copy(color = textColor, fontSize = fontSize)

        // Only forwards input that stays within the length and line limits
        val limitedValueChange = remember(maxLength, maxLines, onValueChange) {
            { newValue: String ->
                if (newValue.length <= maxLength && newValue.lines().size <= maxLines) {
                    // The lambda is rebuilt only when a limit or the callback changes. Example:
                    // with maxLength 10 and maxLines 1, "abc" becomes "abcd" and is forwarded,
                    // while a paste of "a\nb" gives two lines and is ignored. lines() also counts
                    // a trailing newline as an extra empty line.
                    onValueChange(newValue)
                }
            }
        }

        // singleLine is true only when maxLines is 1. The height is set to the content's minimum
        // intrinsic height rather than to fill the parent.
        BasicTextField(
            value = value,
            onValueChange = limitedValueChange,
            modifier = modifier.height(IntrinsicSize.Min),
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            visualTransformation = transformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = @Composable { innerTextField ->
                Box(
                    modifier = Modifier.then(
                        if (background != null) {
                            // The background is painted before the horizontal padding is applied,
                            // so the shape covers the padded area and the text is inset by padding
                            // on each side.
                            Modifier.background(
                                color = background.color,
                                shape = background.shape
                            )
                        } else Modifier
                    ).padding(horizontal = padding)
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted box takes all leftover row width and aligns itself by
                        // verticalAlignment. Only when that alignment is not centered does it add
                        // vertical padding of half of padding, for example 8.dp for the default
                        // 16.dp.
                        Box(
                            modifier = Modifier.weight(1f).align(verticalAlignment).then(
                                if (verticalAlignment != Alignment.CenterVertically)
                                    Modifier.padding(vertical = padding / 2)
                                else Modifier
                            )
                        ) {
                            // The hint shows only while value is empty. It is drawn before
                            // innerTextField in the same Box, so the cursor and text appear on top
                            // of it.
                            if (value.isEmpty() && hint != null) {
                                Text(
                                    text = hint.text,
                                    color = Color(0xFF8593A1), // Hint text color
                                    fontSize = fontSize
                                )
                            }
                            // BasicTextField needs innerTextField to be called once inside
                            // decorationBox, or no editable text appears.
                            innerTextField()
                        }
                    }
                }

            }
        )
    }
}
