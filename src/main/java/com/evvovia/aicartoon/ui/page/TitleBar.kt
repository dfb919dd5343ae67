/*
 * Title bar composable: a full-width column whose background also covers a spacer the height of
 * the status bar, followed by a 50dp row holding a back slot, the title and a right slot.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace

@Composable
fun TitleBar(
    title: String,
    onBack: () -> Unit = {},
    backgroundColor: Color = Color.Transparent,
    hideBackButton: Boolean = false,
    rightContent: (@Composable (() -> Unit))? = null
) {

    // The status-bar height comes back in pixels and is converted to dp so the spacer matches the
    // system bar at any screen density.
    val statusBarHeightPx = BarUtils.getStatusBarHeight()
    val statusBarHeightDp = SizeUtils.px2dp(statusBarHeightPx.toFloat())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 预留状态栏高度的空白
        VerticalSpace(statusBarHeightDp.dp)

        // 标题栏内容
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the button is hidden, an empty 50dp box keeps the back slot's width, so with
            // SpaceBetween the title stays where it would be with the button shown.
            if (hideBackButton) {
                Box(modifier = Modifier.size(50.dp))
            } else {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(50.dp, 50.dp)
                ) {
                    Image(painterResource(R.mipmap.arr_left_white), null, Modifier.size(16.dp))
                }
            }
            Text(
                text = title,
                color = colorResource(id = R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // invoke returns Unit, never null, so the placeholder box is drawn only when
            // rightContent is null; the title is centered only if the right content is also 50dp
            // wide, since SpaceBetween leaves equal gaps on either side of it.
            rightContent?.invoke() ?: Box(modifier = Modifier.size(50.dp))
        }
    }
}
