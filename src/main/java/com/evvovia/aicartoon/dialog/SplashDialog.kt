/*
 * Asks for consent to the user agreement and privacy policy in a bottom dialog that cannot be
 * cancelled, so it ends only through the agree button or the disagree text. The intro text gets
 * two AgreementClickableSpan links with codes 0 and 1. The agree button and the disagree text get
 * SplashDialogClickListener with codes 0 and 1.
 */
package com.evvovia.aicartoon.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseDialog
import com.evvovia.aicartoon.ui.act.SplashActRef
import com.evvovia.aicartoon.util.GeneralUtil

class SplashDialog(context: Context) : BaseDialog(context) {

    var listener: SplashActRef? = null

    private var agreeButton: Button? = null
    private var disagreeView: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_splash

    override fun initViews() {
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40F)
        // Height is 480 scale units; with screentPointOfApp 2.0 that is 960 px.
        window?.attributes?.height = (480 * GeneralUtil.screentPointOfApp).toInt()
        setCancelable(false)
    }

    override fun initData() {
        agreeButton = findViewById(R.id.btn_agree)
        disagreeView = findViewById(R.id.tv_disagree)

        val appName = context.getString(R.string.app_name)

        findViewById<TextView>(R.id.tv_app_intro)!!.apply {

            append(SpannableString("感谢您使用短${appName}！\n\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。\n若选择不同意，将无法使用我们的产品和服务。").apply {
                // The offsets mark the two six-character bracketed titles, shifted by the length
                // of the app name inserted earlier. With a four-character name the spans cover 62
                // to 68 and 69 to 75, so any change to the wording must move these numbers.
                setSpan(AgreementClickableSpan(this@SplashDialog, 0), 58 + appName.length, 58 + appName.length + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AgreementClickableSpan(this@SplashDialog, 1), 65 + appName.length, 65 + appName.length + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            setHintTextColor(ContextCompat.getColor(context, R.color.trans))

            // Without a LinkMovementMethod the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()

        }

        agreeButton?.setOnClickListener(SplashDialogClickListener(this, 0))
        disagreeView?.setOnClickListener(SplashDialogClickListener(this, 1))
    }
}
