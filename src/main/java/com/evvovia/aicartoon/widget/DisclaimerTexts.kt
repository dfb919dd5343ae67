/*
 * Renders the disclaimer block in two variants that share the same heading row: a gradient dot, an
 * 8 dp gap and a 16 sp title, set 54 dp from the top and 15 dp from the start. DisclaimerPlainText
 * puts three resource strings under the heading as separate paragraphs. DisclaimerLinkText instead
 * builds one annotated string whose two bracketed titles are clickable; each click is passed to an
 * AgreementLinkListener built with index 0 or 1. Both variants end with 30 dp of bottom space.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace

/**
 * 免责声明内容 - 纯文本版本
 */
@Composable
fun DisclaimerPlainText() {
    // The column has top arrangement and start alignment, so the paragraphs stack in order and
    // each one's own padding sets the gaps.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 54.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is a 6 dp square with a 3 dp corner radius, half its side, so the gradient
            // fill is drawn as a circle.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))),
                        shape = RoundedCornerShape(3.dp)
                    )
            )
            HorizontalSpace(8.dp)
            Text(
                text = "免责声明",
                color = colorResource(id = R.color.gray_b6b9c6),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 免责声明内容
        Text(
            text = stringResource(id = R.string.md51),
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
            color = colorResource(id = R.color.gray_767887),
            fontSize = 14.sp
        )

        // The second and third paragraphs use an 18 dp top gap, while the first sits 15 dp under
        // the heading.
        Text(
            text = stringResource(id = R.string.md52),
            modifier = Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp),
            color = colorResource(id = R.color.gray_767887),
            fontSize = 14.sp
        )

        Text(
            text = stringResource(id = R.string.md53),
            modifier = Modifier.padding(start = 15.dp, top = 18.dp, end = 15.dp),
            color = colorResource(id = R.color.gray_767887),
            fontSize = 14.sp
        )

        // Adds space under the last paragraph; without it the text would end flush with the bottom
        // edge of the column.
        VerticalSpace(30.dp)
    }
}

/**
 * 免责声明内容 - 带可点击链接版本
 */
@Composable
fun DisclaimerLinkText() {
    // The context is read once per composition and given to both listeners. It is also their
    // remember key, so a new Context builds new listeners and recompositions with the same one
    // reuse them.
    val context = LocalContext.current
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 54.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFF6BD9FF), Color(0xFF576AFF))),
                        shape = RoundedCornerShape(3.dp)
                    )
            )
            HorizontalSpace(8.dp)
            Text(
                text = "免责声明",
                color = colorResource(id = R.color.gray_b6b9c6),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 免责声明内容（带可点击链接）
        val annotatedString = buildAnnotatedString {
            // The lead-in text comes first and the links are appended directly after it with no
            // separator, so any spacing or punctuation has to be in the resource.
            append(stringResource(id = R.string.mzurl))
            // Each Clickable has its own string tag and colors only the span appended inside its
            // withLink block with the main color.
            withLink(
                LinkAnnotation.Clickable(
                    "yhxy",
                    styles = TextLinkStyles(style = SpanStyle(color = colorResource(id = R.color.main_color))),
                    linkInteractionListener = remember(context) { AgreementLinkListener(context, 0) }
                )
            ) {
                append("《用户协议》")
            }
            // The second link is built the same way as the first, but its listener gets index 1
            // where the first gets 0.
            withLink(
                LinkAnnotation.Clickable(
                    "zxtk",
                    styles = TextLinkStyles(style = SpanStyle(color = colorResource(id = R.color.main_color))),
                    linkInteractionListener = remember(context) { AgreementLinkListener(context, 1) }
                )
            ) {
                append("《短视频处理服务专项条款》")
            }
        }

        // This color applies to the unlinked text; the link spans keep the main color from their
        // SpanStyle.
        Text(
            text = annotatedString,
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
            color = colorResource(id = R.color.gray_767887),
            fontSize = 14.sp
        )

        VerticalSpace(30.dp)
    }
}
