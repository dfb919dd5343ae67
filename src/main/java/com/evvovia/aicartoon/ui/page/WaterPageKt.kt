/*
 * A Compose screen for entering a video link, pasting it from the clipboard, and starting the
 * extraction step. The input text is vm's urlInput state, so typed, cleared and pasted values all
 * land in the same state the view model holds. The extract button and the keyboard Done and Search
 * actions all call goToNext with no argument. A paste dialog appears while pasteDialog is true;
 * that flag is handed, with the input state and a coroutine scope, to UrlPasteSuspend when the
 * screen first composes.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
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
import com.evvovia.aicartoon.dialog.showTextDialog
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.RmVideoTagVM
import com.evvovia.aicartoon.widget.DisclaimerLinkText
import com.evvovia.aicartoon.widget.HowGetURLCui
import com.evvovia.aicartoon.widget.SupportIconCui
import hint.HintContent
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents.GoodTextField

//输入视频地址文本
@Composable
fun WaterPage(vm: RmVideoTagVM, goToNext: () -> Unit) {

    val urlInput = remember { vm.urlInput };
    val tools = remember { vm.tools };
    val pasteDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope();
    // The key is a constant string, so this runs once when the screen enters composition and is
    // not restarted on recomposition.
    LaunchedEffect("InitPlast") { //读粘贴板
        UrlPasteSuspend(scope, urlInput, pasteDialog);
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_0E1B29)),
        contentAlignment = Alignment.TopStart) {
        Column (modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), //scroll
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The click action creates a ResourceProviderLambda with argument 2 and invokes it
            // again on each tap.
            TitleBar("视频提取", { ResourceProviderLambda(2).invoke() })
            //输入框组件
            Box(modifier = Modifier.padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 0.dp).fillMaxWidth().height(174.dp).background(colorResource(R.color.black_1E202F), RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart) {
                // Two-way binding: each edit writes straight into urlInput, so the view model sees
                // the text as it is typed.
                GoodTextField(urlInput.value , {newValue: String -> urlInput.value = newValue   }
                    , modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_1A2D42), RoundedCornerShape(8.dp)).padding(top = 15.dp, bottom = 15.dp)
                    , hint = HintContent("请粘贴短视频平台的视频链接", 3)
                    , maxLines = 10
                    , fontSize = 14.sp,
                    background = BackgroundPresets.createBackground(RoundedCornerShape(8.dp), colorResource(R.color.black_1A2D42)),
                    verticalAlignment = Alignment.Top,
                    actions = KeyboardActions(onDone = { goToNext() }
                        , onSearch = { goToNext() })
                    , cursorBrush = SolidColor(colorResource(R.color.main_color)))
                // Declared after the text field, so it draws over the field's bottom-end corner;
                // tapping it sets the input to an empty string.
                Text("清空", modifier = Modifier.padding(12.dp).align(Alignment.BottomEnd).clickable{ urlInput.value = "" }, color = colorResource(R.color.main_color), fontSize = 13.sp)
            }
            //提取按钮
            val colors = listOf(Color(0xFF6BD9FF), Color(0xFF576AFF));
            // goToNext receives no URL; the entered text remains in vm's urlInput state.
            Box(modifier = Modifier.padding(start = 15.dp, top = 28.dp, end = 15.dp, bottom = 0.dp).fillMaxWidth().height(44.dp).background(Brush.horizontalGradient(colors), RoundedCornerShape(10.dp))
                    .clickable { goToNext(); }, contentAlignment = Alignment.TopStart) {
                Text("立即提取", modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            VerticalSpace(54.dp);
            HowGetURLCui();
            VerticalSpace(35.dp);
            // Only the tool ids are passed to the support row.
            SupportIconCui(tools.map { it.id })
            DisclaimerLinkText()
        }
        // The dialog stays composed for as long as the flag is true; nothing else in this screen
        // sets it to true.
        if (pasteDialog.value) {
            // The clipboard is read again on every recomposition while the dialog is shown, so the
            // dialog text follows the current clipboard.
            val content = ClipboardUtils.getText();
            val contentStr = content.toString();
            // Keyed on the clipboard content, so the lambda is rebuilt only when the content
            // changes. Confirming fills the input, closes the dialog and calls goToNext.
            val onConfirm = remember(content) { { urlInput.value = content.toString(); pasteDialog.value = false; goToNext() } }
            // Remembered with no key because it only clears the flag; cancelling leaves the input
            // text unchanged.
            val onCancel = remember { { pasteDialog.value = false } }
            // The left button runs onCancel and the right button runs onConfirm, which pastes the
            // text and goes straight to the next step.
            showTextDialog(title = "检测到视频链接", leftText = "取消", rightText = "粘贴并提取", text = contentStr, rightAction = onConfirm, leftAction = onCancel)
        }
    }
}
