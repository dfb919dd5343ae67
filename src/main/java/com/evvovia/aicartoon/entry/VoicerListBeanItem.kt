/*
 * Groups voice entries under one tab name.
 */
package com.evvovia.aicartoon.entry

data class VoicerListBeanItem(
    val rvItem: List<RvItem>,
    val tabName: String
) {
    /**
     * Only title and subTitle are var, so they can be changed in place.
     */
    data class RvItem(
        val header: Int,
        var subTitle: String,
        var title: String,
        val voice: String,
        val tryText : String,
        val tryUrl : String,
    )
}
