package com.evvovia.aicartoon.ext

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text read as HTML, e.g. with font tags coloured. */
fun String.spanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String?.isValid(): Boolean = ToastUtils.isNotEmpty(this)
