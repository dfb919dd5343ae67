/*
 * Immutable record of six required, non-null strings with value equality.
 */
package com.evvovia.aicartoon.entry

data class AiArticleBeanFunc(
    val title: String,
    val subTitle: String,
    val icon: String,
    val key: String,
    val hint: String,
    val ques: String,
)
