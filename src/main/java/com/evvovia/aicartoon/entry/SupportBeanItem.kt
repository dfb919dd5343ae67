/*
 * Immutable item made of a string id, an image string and a name.
 */
package com.evvovia.aicartoon.entry

data class SupportBeanItem(
    val id: String,
    val image: String,
    val name: String
)
