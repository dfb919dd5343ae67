/*
 * Builds a text-entry screen with a rounded input area, a clear link and a gradient button. The
 * input area keeps its typed text in local Compose state and copies every edit into vm.content.
 * The clear link empties both copies, and the button invokes ActionRunner(vm, 10). On first
 * composition the page starts collectDetectResult(vm) in a coroutine tied to its lifetime. The
 * local state and vm.content stay equal only because both writers update both, so any new writer
 * must do the same.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ui.vm.MgcInputPageVM
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents.GoodTextField
import com.evvovia.aicartoon.ui.act.ActionRunner
import hint.HintContent

@Composable
fun MgcInputPage(vm: MgcInputPageVM) {

    // The local copy drives what the field shows. It starts empty on each new composition and is
    // never read back from vm.content, so a value already held by the view model is not displayed.
    var text by remember { mutableStateOf("") }

    // The constant key means the effect launches once when the page enters composition and is
    // cancelled when it leaves. Recompositions do not restart it.
    LaunchedEffect("initResultPage") {
        collectDetectResult(vm)
    }

    // The input box reserves 96dp at the bottom because the button row takes 28dp of bottom
    // padding plus 44dp of height, which is 72dp. That leaves a 24dp gap between them.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 输入框
        Box(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 17.dp, bottom = 96.dp)
                .fillMaxSize().background(colorResource(R.color.black_1A2D42), RoundedCornerShape(8.dp)),
            contentAlignment= Alignment.TopStart
        ) {
            // Each edit updates the local state and vm.content together. Done and Search on the
            // keyboard fall back to the default IME behaviour. The clear link declared after this
            // field is drawn over its bottom-end corner.
            GoodTextField(
                value = text,
                onValueChange = {
                    text = it
                    vm.content.set(it)
                },
                modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_1A2D42), RoundedCornerShape(8.dp)).padding(top = 15.dp, bottom = 15.dp),
                hint = HintContent("请粘贴需要检测的文本", 3),
                maxLines = 999,
                fontSize = 14.sp,
                verticalAlignment = Alignment.Top,
                background = BackgroundPresets.createBackground(
                    RoundedCornerShape(8.dp),
                    colorResource(R.color.black_1A2D42)
                ),
                cursorBrush = SolidColor(colorResource(R.color.main_color)),
                actions = KeyboardActions(
                    onDone = { defaultKeyboardAction(ImeAction.Done) },
                    onSearch = { defaultKeyboardAction(ImeAction.Search) }
                )
            )
            // 清空
            Text(
                text = "清空",
                color = colorResource(R.color.main_color),
                modifier = Modifier.padding(12.dp).align(Alignment.BottomEnd).clickable(onClick = {
                    vm.content.set("")
                    text = ""
                }),
                fontSize = 13.sp
            )
        }

        // 下按钮
        Row(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 28.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) stretches the button across the row's width. Each tap builds a new
            // ActionRunner for vm and invokes it immediately.
            Box(
                modifier = Modifier.height(44.dp).weight(1f)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF6BD9FF), Color(0xFF576AFF)
                            )
                        ),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable(onClick = { ActionRunner(vm, 10)() }),
                contentAlignment = Alignment.TopStart
            ) {
                // align centres the label, overriding the box's TopStart default for this child
                // only.
                Text(
                    text = "立即检测",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
