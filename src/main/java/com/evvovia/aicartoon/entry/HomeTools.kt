/*
 * Groups three read-only strings: an icon, a name and a key.
 */
package com.evvovia.aicartoon.entry

data class HomeTools(
    val icon : String,
    val name : String,
    val key : String
)
