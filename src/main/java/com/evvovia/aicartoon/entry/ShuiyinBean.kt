/*
 * Pairs a drawable resource id with a name and a string id.
 */
package com.evvovia.aicartoon.entry

import androidx.annotation.DrawableRes

data class ShuiyinBean(
    @DrawableRes val image: Int,
    val name: String,
    val id: String
)
