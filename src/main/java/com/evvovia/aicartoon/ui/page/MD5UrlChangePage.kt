/*
 * Draws the link-input page for MD5UrlChangePageVM: a text field bound to the VM's inputUrl, a
 * clear label, a submit button, help and support sections fed by historyList, and a clipboard
 * dialog. Every submit path ends in goToNext, whether keyboard done or search, the button, or the
 * dialog's right action, so the caller decides what submitting does. On first composition
 * checkClipboardUrl receives inputUrl and showDialog, and the dialog appears whenever showDialog
 * becomes true.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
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
import androidx.compose.runtime.LaunchedEffect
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
import com.blankj.utilcode.util.ClipboardUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.dialog.showTextDialog
import com.evvovia.aicartoon.widget.DisclaimerPlainText
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.widget.HowGetURLCui
import com.evvovia.aicartoon.widget.SupportIconCui
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents.GoodTextField
import hint.HintContent

@Composable
fun MD5UrlChangePage(vm: MD5UrlChangePageVM, goToNext: () -> Unit) {
    // remember keeps the VM's own state objects, so edits here go straight into the VM and survive
    // recomposition; only the first vm seen is held, so a different vm passed later is not picked
    // up.
    val inputUrl = remember { vm.inputUrl }
    val supportList = remember { vm.historyList }
    // This state is local to the composition and starts false; it is not stored in the VM, so it
    // resets when the page leaves composition.
    val showDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, the clipboard check runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { checkClipboardUrl(inputUrl, showDialog) }
    // The outer Box lets the dialog below draw over the scrolling column instead of joining its
    // layout.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This box is fixed at 116dp and holds the text field with the clear label stacked
            // over its bottom end.
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 25.dp)
                    .fillMaxWidth()
                    .height(116.dp)

                    .background(
                        color = colorResource(R.color.black_1A2D42),
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                val background = BackgroundPresets.createBackground(
                    shape = RoundedCornerShape(8.dp),
                    color = colorResource(R.color.black_1A2D42)
                )
                // Keyboard done and search act the same as the submit button.
                GoodTextField(
                    value = inputUrl.value,
                    onValueChange = { inputUrl.value = it },
                    hint = HintContent("请粘贴短视频平台的视频链接", maxLines = 3),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = colorResource(R.color.black_1A2D42),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(top = 15.dp, bottom = 15.dp),
                    background = background,
                    cursorBrush = SolidColor(colorResource(R.color.main_color)),
                    fontSize = 14.sp,
                    maxLines = 10,
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(
                        onDone = {
                            goToNext.invoke()
                        },
                        onSearch = {
                            goToNext.invoke()
                        }
                    ),
                )

                Text(
                    text = "清空",
                    color = colorResource(R.color.main_color),
                    fontSize = 13.sp,
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            // Writing an empty string also clears the VM's inputUrl, because
                            // inputUrl is that same state object.
                            inputUrl.value = ""
                        }
                )

            }
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 24.dp, end = 15.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // As the row's only child, weight(1f) stretches the button over the whole row
                // width between the 15dp paddings.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF6BD9FF),
                                    Color(0xFF576AFF),
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickable {
                            goToNext.invoke()
                        }
                ) {
                    Text(
                        text = "立即修改",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

            }
            VerticalSpace(54.dp)
            HowGetURLCui()
            VerticalSpace(35.dp)
            // Each historyList entry must be a SupportBeanItem, since the cast throws otherwise,
            // and only the ids reach SupportIconCui; the list is rebuilt on every recomposition.
            SupportIconCui(supportList.map { (it as SupportBeanItem).id })
            DisclaimerPlainText()

        }
        if (showDialog.value) {
            // The clipboard is read during composition, so each recomposition while the dialog
            // shows reads it again, and the value read keys the remembered right action.
            val clipText = ClipboardUtils.getText()
            val url = clipText.toString()
            // rightAction is remembered with clipText as key, so the lambda is rebuilt only when
            // the clipboard text changes; leftAction just hides the dialog.
            showTextDialog(
                title = "检测到视频链接",
                leftText = "取消",
                rightText = "粘贴并提取",
                text = url,
                rightAction = remember(clipText) {
                    {
                        // UrlMatchAction is built and invoked at once, so its work on inputUrl and
                        // showDialog finishes before goToNext runs.
                        UrlMatchAction(
                            clipText,
                            inputUrl,
                            showDialog,
                            0,
                        )()
                        goToNext()
                    }
                },
                leftAction = { showDialog.value = false },
            )
        }

    }




}
