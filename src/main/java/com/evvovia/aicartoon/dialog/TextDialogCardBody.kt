/*
 * Draws the white, fixed-height body of a two-button text dialog: a bold title, a message area
 * that takes whatever height is left, and a row with an outlined cancel button and a gradient
 * confirm button. The class only holds the strings and the two callbacks. Content is an extension
 * on ColumnScope, so it can only be called from inside a column scope, which TextDialogCardLambda
 * supplies through a Card's content lambda. Neither button closes anything by itself; each one
 * just invokes its callback.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace

class TextDialogCardBody(
    private val title: String,
    private val content: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val cancelText: String,
    private val confirmText: String,
) {

    /**
     * Because of the ColumnScope receiver, callers must already be in a column scope. Inside, the
     * weight modifiers resolve against the inner Column and Row scopes.
     */
    @Composable
    fun ColumnScope.Content() {

        // The 186.dp height is shared out as follows: the 20.dp top space, the title's line, 20.dp
        // of padding around the message, and 55.dp for the button row are fixed. The message Box
        // gets the rest, which is 91.dp minus the title's height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(186.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                ), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            VerticalSpace(20.dp)

            Text(
                text = title,
                color = colorResource(R.color.black_191921),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            // weight(1f) comes from the inner Column's scope and makes this Box take all the
            // height left over after the title, the spacer and the button row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 10.dp,
                        vertical = 10.dp
                    )
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {

                // align(Center) overrides the Box's TopStart for this child, so a short message
                // sits centred both ways in the leftover area.
                Text(
                    text = content,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .align(Alignment.Center),
                    color = colorResource(R.color.gray_767887),
                    fontSize = 14.sp,
                )
            }

            // Padding is applied before height, so the 35.dp button height is measured inside it.
            // The row then occupies 35 + 20 = 55.dp of the column.
            Row(
                modifier = Modifier
                    .padding(
                        10.dp, 0.dp, 10.dp, 20.dp
                    )
                    .fillMaxWidth()
                    .height(35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {

                // Both buttons use weight(1f), so they split equally the row width left after the
                // 20.dp gap between them. The cancel button is only outlined in main_color, with
                // no fill.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.main_color),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = cancelText,
                        fontSize = 14.sp,
                        color = colorResource(R.color.main_color),
                        textAlign = TextAlign.Center
                    )

                }


                HorizontalSpace(20.dp)

                // The confirm button is filled with a left-to-right gradient between two fixed
                // colours, and its corners are clipped at 10.dp.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))
                            ),
                            RoundedCornerShape(10.dp)
                        )
                        .clickable { onConfirm() },
                    contentAlignment = Alignment.Center,
                ) {

                    Text(
                        text = confirmText,
                        fontSize = 14.sp,
                        color = colorResource(R.color.white)
                    )
                }


            }
        }
    }


}
