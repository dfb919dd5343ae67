/*
 * Tab entry holding a name, two drawable resource ids and a mutable select flag.
 */
package com.evvovia.aicartoon.entry

import androidx.annotation.DrawableRes

data class TabItem(
    val name: String,
    @DrawableRes val icons: Int,
    @DrawableRes val iconn: Int,
    var select: Boolean
)
