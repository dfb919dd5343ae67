/*
 * Draws a three-step horizontal progress bar: a row of step icons joined by connector lines, with
 * a row of labels beneath. Every icon, line and label reads one integer state, and step n
 * (counting from 1) is highlighted once that value is greater than n - 1. Highlighted icons switch
 * to ic_stape_s, connectors turn blue and labels take main_color. Writing a new value into the
 * state redraws the bar. The label list is indexed at 0, 1 and 2, so it needs at least three
 * entries or indexing throws.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvovia.aicartoon.R

/**
 * For example, a value of 1 highlights the first icon, first connector and first label while the
 * rest stay gray. A value of 0 or less highlights nothing, and 3 or more highlights all three
 * steps.
 */
@Composable
fun Stape123Cui(
    incss: MutableState<Int>,
    list: List<String> = listOf("粘贴链接", "解析视频", "提取音频")
) {
    // The first state passed in is kept across recompositions
    val state = remember { incss }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both connector boxes have weight 1, so they split equally whatever width is left after
        // the three 14 dp icons and their padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, top = 14.dp, end = 50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(if (state.value > 0) R.mipmap.ic_stape_s else R.mipmap.ic_stape_1),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(14.dp)
            )
            // The value is read inside the draw lambda, so a change to it repaints this connector.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .drawWithContent {
                        // Offsets and stroke width here are in pixels, not dp. The line starts 50
                        // px into the box, runs to its right edge and is one pixel thick.
                        drawLine(
                            //画线段的颜色
                            color = if (state.value > 0) Color(0xFF609CFF) else Color(0xFF444964),
                            alpha = 1f,
                            start = Offset(50f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1f
                        )
                    }
            )

            Image(
                painter = painterResource(if (state.value > 1) R.mipmap.ic_stape_s else R.mipmap.ic_stape_2),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .size(14.dp)
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .drawWithContent {
                        // Drawn like the first connector, but it turns blue only when the value
                        // exceeds 1.
                        drawLine(
                            //画线段的颜色
                            color = if (state.value > 1) Color(0xFF609CFF) else Color(0xFF444964),
                            alpha = 1f,
                            start = Offset(50f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1f
                        )
                    }
            )
            Image(
                painter = painterResource(if (state.value > 2) R.mipmap.ic_stape_s else R.mipmap.ic_stape_3),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(14.dp)
            )
        }
        // The label row has narrower side padding (33 dp) than the icon row (50 dp), so the labels
        // get more width than the icons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 33.dp, top = 10.dp, end = 33.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                list[0],
                color = colorResource(id = if (state.value > 0) R.color.main_color else R.color.gray_767887),
                fontSize = 12.sp
            )
            // The two weighted empty boxes share the free space equally, which spreads the three
            // labels across the full row.
            Box(
                modifier = Modifier
                    .weight(1f)
            )
            Text(
                list[1],
                color = colorResource(id = if (state.value > 1) R.color.main_color else R.color.gray_767887),
                fontSize = 12.sp
            )

            Box(
                modifier = Modifier
                    .weight(1f)
            )
            Text(
                list[2],
                color = colorResource(id = if (state.value > 2) R.color.main_color else R.color.gray_767887),
                fontSize = 12.sp
            )
        }
    }

}
