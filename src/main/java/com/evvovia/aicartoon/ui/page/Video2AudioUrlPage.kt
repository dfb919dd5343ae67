/*
 * Renders a screen where a link is pasted into a text field and then a video view is shown, and it
 * picks which of these to show from the numeric value in vm.progress. While that value is below 2,
 * the scrolling column shows a step indicator, the link field, an extract button, help text,
 * platform icons and a disclaimer. Otherwise the column holds an embedded ExoVideoView. A bar
 * pinned to the bottom of the outer Box appears for values above 1. Its buttons, like the extract
 * button, call Video2AudioUrlClickAction with an integer code, and the player's update step calls
 * Video2AudioCallback.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.widget.ExoVideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.widget.DisclaimerLinkText
import com.evvovia.aicartoon.widget.HowGetURLCui
import com.evvovia.aicartoon.widget.Stape123Cui
import com.evvovia.aicartoon.widget.SupportIconCui
import hint.HintContent
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents

/**
 * Both layout choices read progress.value during composition, so what is shown depends on the
 * value seen at the last recomposition.
 */
@Composable
fun Video2AudioUrlPage(vm: Video2AudioUrlPageVM, urlGonext: () -> Unit) {

    val progress = vm.progress
    // remember keeps the very object held by vm.urlInput, so each edit written through
    // inputUrl.value below lands in the view model's own holder, not in a local copy.
    val inputUrl = remember { vm.urlInput }

    // Only the list reference from the first composition is kept. If vm.videoList is later
    // replaced with a new list, this page does not see it until it leaves composition and enters
    // again.
    val platformList = remember { vm.videoList }


    //进度条显示
    val progressText = remember { mutableStateOf("00:00") }
    val progressMaxText = remember { mutableStateOf("00:00") }
    val progressValue = remember { mutableStateOf(0f) }
    val progressMax = remember { mutableStateOf(100f) }

    // The Column is drawn first and the bottom bar after it, so the bar sits on top of the
    // column's lower edge instead of taking space in it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Stape123Cui(progress)

            // This check and the one for the bottom bar split at the same boundary. For a value of
            // 1, only the form shows. For 2 or more, the player branch and the bar both show.
            if (progress.value < 2) {

                // The link field fills this fixed 116dp box, and the clear label is laid over its
                // lower right corner rather than placed beside it.
                Box(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 17.dp, end = 15.dp)
                        .fillMaxWidth()
                        .height(116.dp)
                        .background(
                            colorResource(R.color.black_1E202F),
                            RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The field is fully controlled: it shows inputUrl.value, and its change
                    // callback writes each new string back. Without that write, typed text would
                    // not appear.
                    TextFieldComponents.GoodTextField(
                        inputUrl.value,
                        {
                            inputUrl.value = it
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                colorResource(R.color.black_1A2D42),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(top = 15.dp, bottom = 15.dp),
                        hint = HintContent("请粘贴短视频平台的视频链接", minLines = 3),
                        maxLines = 10,
                        fontSize = 14.sp,
                        verticalAlignment = Alignment.Top,
                        cursorBrush = SolidColor(colorResource(R.color.main_color)),
                        actions = KeyboardActions(
                            onDone = {

                            },
                            onSearch = {

                            }
                        ),
                        background = BackgroundPresets.createBackground(RoundedCornerShape(8.dp), colorResource(R.color.black_1A2D42)),
                    )

                    // Because this label is declared after the text field in the same Box, it is
                    // drawn above the field, so taps on it reach its clickable and not the field.
                    Text(
                        "清空",
                        modifier = Modifier
                            .padding(12.dp)
                            .align(Alignment.BottomEnd)
                            .clickable {
                                // Clearing sets the shared holder to an empty string, so the field
                                // goes back to showing its hint.
                                inputUrl.value = ""
                            },
                        colorResource(R.color.main_color),
                        fontSize = 13.sp
                    )


                }

                Row(
                    modifier = Modifier
                        .padding(
                            start = 15.dp, top = 24.dp, end = 15.dp
                        )
                        .fillMaxWidth()
                        .height(44.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    // As the only child given weight(1f), this button takes the row's whole width
                    // inside the 15dp side padding.
                    Box(
                        modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF6BD9FF),
                                        Color(0xFF576AFF)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .clickable {
                                // The call returns a function, and the trailing parentheses run it
                                // at once on each tap. The code 1 marks the extract button,
                                // separate from the 0 and 2 used by the bottom bar.
                                Video2AudioUrlClickAction(vm, 1)()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            "立即提取",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                }

                VerticalSpace(54.dp, null)

                HowGetURLCui()

                VerticalSpace(35.dp, null)

                // Each list element is cast to SupportBeanItem to read its id. An element of any
                // other type would throw a ClassCastException here during composition.
                SupportIconCui(platformList.map { (it as SupportBeanItem).id })


                DisclaimerLinkText()

            } else {

                // The bottom padding of 98dp keeps the player mostly clear of the 103dp bar that
                // the outer Box lays over the bottom edge.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp,bottom = 98.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color.Yellow),
                    contentAlignment = Alignment.TopStart
                ){
                    // The factory creates the ExoVideoView once. The update lambda runs after
                    // creation and again on recompositions that touch it, so Video2AudioCallback
                    // can be called more than once for the same view.
                    AndroidView(
                        factory = { context ->
                            ExoVideoView(context)
                        },
                        modifier = Modifier.fillMaxSize(),
                        onRelease = {

                        },
                        update = { videoPlayerView ->
                            Video2AudioCallback(vm, 0)(videoPlayerView)
                        }
                    )
                }

            }

        }

        // The bar is placed in the outer Box, not the scrolling Column, so it stays fixed at the
        // bottom while the content above scrolls.
        if (progress.value  > 1) {

            Column (
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(103.dp)
                    .background(
                        colorResource(R.color.black_1E202F),
                        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 24.dp, end = 18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // This button and the gradient one both use weight(1f), so they split the
                    // width left after the 20dp spacer equally. For example, 360dp minus 36dp of
                    // padding and 20dp of spacer gives each 152dp.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .border(
                                0.5.dp, colorResource(R.color.main_color),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .clickable {
                                // Code 2 goes with the save original video label.
                                Video2AudioUrlClickAction(vm, 2)()
                            },
                        contentAlignment = Alignment.Center
                    ){
                        Text("保存原视频", color = colorResource(R.color.main_color), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    }

                    HorizontalSpace(20.dp)

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF6BD9FF),
                                        Color(0xFF576AFF)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .clickable {
                                // Code 0 goes with the extract audio label. It is the same code
                                // the player's update passes to Video2AudioCallback.
                                Video2AudioUrlClickAction(vm, 0)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "一键提取音频", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium
                        )
                    }
                }

            }


        }

    }

}
