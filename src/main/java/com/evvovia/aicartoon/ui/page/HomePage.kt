/*
 * Builds the home screen from a HomeVM's tools. A full-screen background and a top banner are
 * stacked in a Box. Over them, a Column is pushed down by padding so its row of two entry images
 * overlaps the banner's lower edge. Both entry images open AiCartoonCreateAct. Below them come a
 * section title and a four-column grid with one ToolsItem per tool, which shows the tool's icon
 * and name and runs an ActionRunner for it on tap.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.HomeTools
import com.evvovia.aicartoon.ext.FillAsyncImage
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.act.ActionRunner
import com.evvovia.aicartoon.ui.act.AiCartoonCreateAct
import com.evvovia.aicartoon.ui.vm.HomeVM

@Composable
fun HomePage(vm: HomeVM) {
    // The tools collection is read once per composition: its size sets the grid height below, and
    // its elements become the grid items.
    val tools = vm.tools

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so it sits beneath everything else in the Box; FillBounds stretches it to
        // the screen without keeping its aspect ratio.
        Image(
            painter = painterResource(R.mipmap.main_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        FillImage(
            painterResource(R.mipmap.home_banner_top), Modifier
                .fillMaxWidth()
                .height(224.dp)
        )
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A top padding of 201dp starts this row 23dp above the bottom of the 224dp banner, so
            // the entry images overlap it; each image takes half of the remaining width through
            // weight(1f).
            Row(
                Modifier
                    .padding(top = 201.dp, start = 14.dp, end = 14.dp)
                    .fillMaxWidth()
                    .height(81.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Opens AiCartoonCreateAct with OPEN_FROM set to 1; the sibling image opens the
                // same screen with 2, and that extra is the only difference between the two
                // entries.
                FillImage(
                    painterResource(R.mipmap.home_ai_cartoon),
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(onClick = { ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), AiCartoonCreateAct::class.java).putExtra("OPEN_FROM", 1)) })
                )
                HorizontalSpace(12.dp)
                FillImage(
                    painterResource(R.mipmap.home_ai_svideo),
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(onClick = { ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), AiCartoonCreateAct::class.java).putExtra("OPEN_FROM", 2)) })
                )
            }
            FillImage(
                painterResource(R.mipmap.home_title_gj),
                Modifier
                    .padding(start = 18.dp, top = 40.dp)
                    .size(78.dp, 21.dp)
            )


            // Ceiling division of the tool count by the four columns: 9 tools give 9/4 = 2 plus 1
            // for the remainder, so 3 rows; 8 give exactly 2; 0 give a zero-height grid. The grid
            // height is 82dp times rows, which matches the fixed 82dp height of each ToolsItem, so
            // every row fits without the grid scrolling.
            val rows = tools.size / 4 + if (tools.size % 4 == 0) 0 else 1

            // 4 columns, auto wrap to the next row, with some margins
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.padding(top = 8.dp)
                    .height((82 * rows).dp),
                content = { items(tools.toList()) { ToolsItem(it as HomeTools) } },
            )
        }
    }
}

/**
 * One grid cell: the icon and label sit inside a fixed 82dp column, and a tap runs ActionRunner
 * for this tool.
 */
@Composable
fun ToolsItem(tools: HomeTools) {
    // The click handler is remembered with tools as its key, so the same lambda is reused across
    // recompositions until a different tool is bound to this cell.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .clickable(onClick = remember(tools) {
                { ActionRunner(tools, 8)() }
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Equal-weight spacers above and below share the leftover height, which keeps the 28dp
        // icon, the 8dp gap and the text vertically centered in the cell.
        Box(Modifier.weight(1f))
        FillAsyncImage(
            tools.icon, Modifier.size(28.dp)
        )
        VerticalSpace(8.dp, null)
        Text(tools.name, color = colorResource(R.color.gray_F6F7FB), fontSize = 12.sp)
        Box(Modifier.weight(1f))
    }
}
