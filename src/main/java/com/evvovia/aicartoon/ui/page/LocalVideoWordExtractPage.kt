/*
 * Renders the entry screen for picking a local video: a dark rounded card with an icon and
 * caption, and a gradient button below it. Both the card and the button call goNext when tapped,
 * so either one leads to the same next step, and the screen keeps no state of its own. The two
 * parts are siblings in one top-start Box and are placed by fixed top padding rather than stacked
 * in a Column.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM

@Composable
fun LocalVideoWordExtractPage(vm: ExtractVideoWordActVM, goNext: () -> Unit) {
    // Children of this Box overlap, so the button's vertical position depends entirely on its top
    // padding below.
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before height, background and clickable, so the 188dp height, the fill and
        // the tap area cover only the card inside the 15dp side margins and 16dp top margin.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp, top = 16.dp, end = 15.dp, bottom = 0.dp
                )
                .height(188.dp)
                .background(color = colorResource(R.color.black_1E202F), shape = RoundedCornerShape(8.dp))
                .clickable { goNext.invoke() }) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description marks the icon as decorative for accessibility
                // services.
                Image(
                    painterResource(R.mipmap.black_video_icon),
                    null,
                    modifier = Modifier
                        .size(50.dp, 48.dp),
                )
                VerticalSpace(12.dp)
                Text(
                    "上传视频",
                    color = colorResource(R.color.gray_767887),
                    fontSize = 14.sp
                )
            }
        }
        // The 228dp top offset is the card's 16dp top margin plus its 188dp height, which leaves a
        // 24dp gap, so changing either card value means updating this number to avoid overlap.
        Row(
            modifier = Modifier
                .padding(
                    start = 15.dp, top = 228.dp, end = 15.dp, bottom = 0.dp
                )
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // As the only child with weight 1f, the button takes the full row width left after the
            // 15dp margins.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(
                                    0xFF6BD9FF
                                ), Color(0xFF576AFF)
                            )
                        ), shape = RoundedCornerShape(10.dp)
                    )
                    .clickable { goNext.invoke() },
            ) {
                Text(
                    "选择视频",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
