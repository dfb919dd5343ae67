/*
 * Saves the state of a checkbox to MMKVUtil.AppConfig.noSyDialog each time the user toggles it.
 */
package com.evvovia.aicartoon.dialog

import android.widget.CompoundButton
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * 是否不在提示小弹窗的监听事件
 */
class NoSyDialogCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MMKVUtil.AppConfig.noSyDialog = buttonView.isChecked
    }
}
