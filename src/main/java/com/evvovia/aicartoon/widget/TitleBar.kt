package com.evvovia.aicartoon.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvovia.aicartoon.R

/**
 * Title row of the base layouts (widgit_title_bar): the title text and a left button that
 * finishes the activity.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widgit_title_bar, this, true)
        tvTitle = findViewById(R.id.tv_title)!!
        findViewById<View>(R.id.rl_left_btn_click)?.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitleText(text: String?) {
        tvTitle.text = text
    }

    /** colorRes is a color resource id, e.g. R.color.trans. */
    fun setTitleBackgroundColor(colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}
