/*
 * Writes a string into one field of a script role chosen by index: 0 characteristics, 1
 * behavioral, 2 motive, 3 basicInfo, any other appearance.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.entry.CartoonScriptBackEntry

class RoleFieldSetter(private val field: Int, private val role: CartoonScriptBackEntry.Role) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Each branch casts to a non-null String, so a null value throws.
        when (field) {
            //特征
            0 -> role.characteristics = it as String
            //行为
            1 -> role.behavioral = it as String
            //动机
            2 -> role.motive = it as String
            //基础信息
            3 -> role.basicInfo = it as String
            //长相
            else -> role.appearance = it as String
        }
    }
}
