/*
 * Shows the result of a sensitive-word check, using values passed in through the launching Intent.
 * initCompose copies the error count and the result path from the extras into MgcResultActVM and
 * asks the view model to parse that path. Only then does it set the Compose content. The page
 * draws a background image, a title bar and a rounded panel, which holds a TextView fed by the
 * view model's mgcResultVoiceTx LiveData. A footer line shows the count read from the view model's
 * progressValue state, so the extras must be stored before parserResultJson runs and before the UI
 * is composed.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.spanned
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.MgcResultActVM

class MgcResultAct : BaseVMActivity<MgcResultActVM, ActivityComposeBinding>() {

    override fun getLayoutId() = R.layout.activity_compose

    override fun initView() {
        initWindow()
    }

    override fun initListener() {

    }

    override fun initCompose() {
        // When the ERROR_COUNT extra is missing, getIntExtra returns 0, so the footer then reports
        // 0 words.
        intent.getIntExtra("ERROR_COUNT", 0).apply {
            vm.progressValue.intValue = this
        }
        // A missing MGC_RESULT extra is stored as an empty string, and that empty value is what
        // parserResultJson receives next.
        intent.getStringExtra("MGC_RESULT").also {
            vm.resultPath.value = it ?: ""
        }
        // This must run after resultPath is set, because it reads resultPath.value at call time
        // rather than the raw extra.
        vm.parserResultJson(vm.resultPath.value)
        mBinding.cui.setContent {
            MgcResultPage(vm)
        }
    }

    @Composable
    fun MgcResultPage(vm: MgcResultActVM) {
        // remember keeps the view model's own state object. Reading state.value inside the footer
        // builder therefore recomposes the footer whenever progressValue.intValue changes.
        val state = remember { vm.progressValue }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            FillImage(painterResource(R.mipmap.other_bg), Modifier.fillMaxSize())
            TitleBar(title = "敏感词检测", onBack = { finish() })
            // The panel is inset 87dp from the top and 72dp from the bottom, which leaves the
            // lower gap for the footer text anchored 34dp above the bottom edge.
            Box(
                modifier = Modifier
                    .padding(top = 87.dp, start = 15.dp, end = 15.dp, bottom = 72.dp)
                    .fillMaxSize()
                    .background(colorResource(R.color.black_1A2D42), shape = RoundedCornerShape(8.dp))
                    .padding(15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The text is shown in a platform TextView rather than a Compose Text, so the
                // value returned by spanned() can be set on it directly with setText.
                AndroidView(
                    factory = { con ->
                        TextView(con).apply {
                            setTextColor(con.getColor(R.color.gray_B8ADAD))
                        }
                    },
                    update = { view ->
                        vm.mgcResultVoiceTx.observe(this@MgcResultAct) {
                            view.setText(it.spanned())
                        }
                    })
            }
            // For a count of 5 this builds "该视频存在 5 个敏感词", with only the "5" in yellow at 14sp and
            // the rest taking the Text's gray 13sp style.
            val computed = buildAnnotatedString {
                append("该视频存在 ")
                withStyle(SpanStyle(color = colorResource(R.color.yellow_ffda57), fontSize = 14.sp)) {
                    append(state.value.toString())
                }
                append(" 个敏感词")
            }
            Text(
                modifier = Modifier
                    .padding(start = 30.dp, bottom = 34.dp)
                    .align(Alignment.BottomStart),
                text = computed,
                color = colorResource(R.color.gray_767887),
                fontSize = 13.sp
            )
        }
    }

    /**
     * These required base-class hooks are empty, so clicks, RefreshEvent posts and the binding
     * callback do nothing here.
     */
    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {

    }

    override fun onUiEvent(event: RefreshEvent) {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MgcResultActVM) {

    }
}
