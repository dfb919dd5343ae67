/*
 * Holds one list item's icon, text and two display flags, plus a switch state that starts false.
 */
package com.evvovia.aicartoon.entry

data class MyActFunListItemBean(
    var icon: Int,
    var text: String,
    var showArr: Boolean,
    var showCheckBox: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var switchChecked = false
}
