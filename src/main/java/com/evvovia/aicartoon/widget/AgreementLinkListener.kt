/*
 * Opens an agreement page from clickable text. When a link annotation is tapped, it starts
 * WebUrlAct with a URL and a title in the WEB_URL and TITLE_TEXT extras, and the title is chosen
 * by the kind given at construction.
 */
package com.evvovia.aicartoon.widget

import android.content.Context
import android.content.Intent

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

import com.evvovia.aicartoon.ui.act.WebUrlAct

class AgreementLinkListener(private val context: Context, private val kind: Int) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // The tapped annotation is not read, so only kind decides what opens; 0 takes the first
        // branch and any other value falls to else.
        when(kind){
            0->{
                val intent = Intent(context, WebUrlAct::class.java)
                intent.putExtra("WEB_URL", "https://docs.example/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
                intent.putExtra("TITLE_TEXT","用户协议")
                context.startActivity(intent)
            }
            else->{
                val intent = Intent(context, WebUrlAct::class.java)
                intent.putExtra("WEB_URL", "https://docs.example/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
                intent.putExtra("TITLE_TEXT","短视频处理服务专项条款")
                context.startActivity(intent)
            }
        }
    }
}
