/*
 * Turns a span of dialog text into a link that opens WebUrlAct, using the context of the given
 * SplashDialog. linkType 0 opens the user agreement page; any other value opens the privacy policy
 * page. Each link passes its page address under "WEB_URL" and its screen title under "TITLE_TEXT".
 * Both kinds are drawn in main_color.
 */
package com.evvovia.aicartoon.dialog

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ui.act.WebUrlAct

/**
 * 协议的点击事件的监听
 * @param dialog 弹窗的实例
 * @param linkType 是哪种点击事件
 */
class AgreementClickableSpan(val dialog: SplashDialog, val linkType: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (linkType) {
            0 -> {
                val intent = Intent(dialog.context, WebUrlAct::class.java).apply {
                    putExtra(
                        "WEB_URL",
                        "https://docs.example/app/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"
                    )
                    putExtra("TITLE_TEXT", "用户协议")
                }
                dialog.context.startActivity(intent)

            }
            else -> {
                val intent = Intent(dialog.context, WebUrlAct::class.java).apply {
                    putExtra(
                        "WEB_URL",
                        "https://docs.example/app/agreement/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%20.html"
                    )
                    putExtra("TITLE_TEXT", "隐私政策")
                }
                dialog.context.startActivity(intent)
            }
        }
    }

    /**
     * super.updateDrawState runs first and applies the default link style, such as the underline;
     * the color set after it replaces the default link color. Both branches set the same color, so
     * every linkType looks the same.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (linkType) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(dialog.context, R.color.main_color)
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(dialog.context, R.color.main_color)
            }
        }
    }

}
