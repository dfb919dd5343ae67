/*
 * Shows a caption and, beneath it, a fixed six-column grid of supported short-video platforms,
 * with one tile for each string in the list. Each tile pairs an icon looked up from the string
 * with the string itself as its label. The grid's height is set from the row count at 72 dp per
 * row, so it is sized to hold every tile rather than scroll. A null list draws nothing at all.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace

/**
 * 支持的视频平台控件
 */
@Composable
fun SupportIconCui(list: List<String>?) {
    // A null list returns before any layout is emitted, so not even the caption appears. An empty
    // list still shows the caption, with a grid of zero height.
    if (list == null) {
        return
    }
    val size = list.size
    // Number of grid rows, six icons per row
    val i = if (size % 6 == 0) {
        // An exact multiple of six fills every row: 12 items give 2 rows.
        size / 6
    } else {
        // A partial last row still counts as a row: 13 items give 13 / 6 + 1 = 3 rows, so the grid
        // is 216 dp tall.
        size / 6 + 1
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "目前支持提取的短视频平台", modifier = Modifier
                .padding(horizontal = 15.dp),
            color = colorResource(id = R.color.gray_b6b9c6),
            fontSize = 13.sp
        )
        VerticalSpace(height = 10.dp)
        // Tiles are placed by index and each takes a single lane, so the grid fills left to right,
        // six per row. The fixed height gives the lazy grid a bounded size inside the Column.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(6),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp)
                .height((i * 72).dp),
            content = {
                items(size, span = { StaggeredGridItemSpan.SingleLane }) {
                    //可以在项目中设置各自的跨度
                    Column(
                        modifier = Modifier
                            .width(60.dp)
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                1.dp, colorResource(id = R.color.bg_line),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Known platform keys map to their own drawable. Any other string,
                        // including a different-case spelling of a known key, falls back to the
                        // logo drawable.
                        Image(
                            painter = painterResource(
                                id = when (list[it]) {
                                    "douyin" -> R.drawable.douyin
                                    "xhs" -> R.drawable.xhs
                                    "bilibili" -> R.drawable.bilibili
                                    "kuaishou" -> R.drawable.kuaishou
                                    "xigua" -> R.drawable.xigua
                                    "quanmin" -> R.drawable.quanmin
                                    "weibo" -> R.drawable.weibo
                                    "zuiyou" -> R.drawable.zuiyou
                                    "ppx" -> R.drawable.ppx
                                    "huoshan" -> R.drawable.huoshan
                                    "zhihu" -> R.drawable.zhihu
                                    "haokan" -> R.drawable.haokan
                                    "acfun" -> R.drawable.acfun
                                    "pipi" -> R.drawable.pipi
                                    "ippzone" -> R.drawable.ippzone
                                    "kg" -> R.drawable.kg
                                    else -> R.drawable.logo
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                        // The raw key, not a display name, is shown under the icon, in white at 11
                        // sp.
                        Text(
                            list[it], modifier = Modifier
                                .padding(horizontal = 3.dp),
                            color = colorResource(id = R.color.white),
                            fontSize = 11.sp
                        )
                    }
                }
            }
        )
    }
}
