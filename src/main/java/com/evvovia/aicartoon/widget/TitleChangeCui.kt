/*
 * Draws a 30dp row of equally wide text tabs, one per list entry, and tracks which tab is
 * selected. Tapping a tab stores its index in local state and passes the same index to selectFun.
 * The selected tab gets the main colour, medium weight and a visible bar under it. Selection
 * starts at 0 and lives only inside this composable, so callers cannot set it from outside.
 */
package com.evvovia.aicartoon.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace

@Composable
fun TitleChangeCui(list: List<String>, selectFun: (Int) -> Unit) {
    // The index is never checked against the list size. If the list is empty or later becomes
    // shorter than the stored index, no tab is highlighted.
    var memIndex = remember {
        mutableStateOf(0)
    }

    Box(Modifier.fillMaxWidth().height(30.dp)) {
        Row(
            Modifier.fillMaxWidth().height(30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            list.forEachIndexed { index, value ->
                val selectedIndex = memIndex.value
                // With three titles and memIndex at 1, only the middle tab gets selected == true.
                val selected = selectedIndex == index
                // weight(1f) splits the row width evenly, so three titles in a 360dp row get 120dp
                // each. On a tap, the local index is set first and then selectFun receives that
                // same index.
                Column(
                    modifier = Modifier.weight(1f).height(30.dp).clickable(onClick = {
                        memIndex.value = index
                        selectFun(index)
                    }),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // This weighted spacer takes whatever height the 30dp column has left after
                    // the text, gap and bar, which pushes them to the bottom.
                    Box(modifier = Modifier.weight(1f))
                    Text(
                        text = value,
                        color = if (selected) {
                            colorResource(id = R.color.main_color)
                        } else {
                            colorResource(id = R.color.gray_4D4E5A)
                        },
                        fontWeight = if (selected) {
                            FontWeight.Medium
                        } else {
                            FontWeight.Normal
                        }
                    )
                    VerticalSpace(7.dp)
                    // The bar is always laid out and only hidden with alpha 0. Because of that,
                    // tab heights and text positions stay the same whichever tab is selected.
                    Box(
                        modifier = Modifier.alpha(
                            if (selected) 1f else 0f
                        ).size(12.dp,2.dp).background(color = colorResource(id = R.color.main_color))
                    )
                }
            }
        }
    }
}
