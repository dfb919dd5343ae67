/*
 * Shows a help block that explains in four numbered steps how to get a video link: a gray heading,
 * an 18 dp gap, then one styled paragraph. All the steps are one annotated string, so the gray
 * body text and the main-color highlights share a single Text and wrap together.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace

@Composable
fun HowGetURLCui() {
    //如何获得视频链接
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "如何获得视频链接",
            color = colorResource(R.color.gray_b6b9c6),
            fontSize = 15.sp
        )
        VerticalSpace(18.dp)
        // Each step ends with two newlines, which leave a blank line between steps; the last step
        // has none, so no empty space trails the block.
        val annotatedHelpStr = buildAnnotatedString {
            //普通文字：灰色13号字
            val normalStyle = SpanStyle(
                color = colorResource(R.color.gray_767887),
                fontSize = 13.sp
            )
            //高亮文字：主色13号字
            val highlightStyle = SpanStyle(
                color = colorResource(R.color.main_color),
                fontSize = 13.sp
            )
            withStyle(normalStyle) {
                append("1、打开短视频APP，找到想要提取的视频\n\n")
            }
            withStyle(normalStyle) {
                append("2、点击")
            }
            // Highlighted spans differ from normal ones only in color, since both are 13 sp, so
            // mixing them keeps the line height even.
            withStyle(highlightStyle) {
                append("“分享”")
            }
            withStyle(normalStyle) {
                append("按钮，点击")
            }
            withStyle(highlightStyle) {
                // These newlines sit inside the highlighted span because this step ends on the
                // quoted button label.
                append("“复制链接”\n\n")
            }
            withStyle(normalStyle) {
                append("3、链接粘贴到输入框中\n\n")
            }
            withStyle(normalStyle) {
                append("4、点击")
            }
            withStyle(highlightStyle) {
                append("“一键提取视频”")
            }
            withStyle(normalStyle) {
                append("按钮")
            }
        }
        Text(annotatedHelpStr)
    }
}
