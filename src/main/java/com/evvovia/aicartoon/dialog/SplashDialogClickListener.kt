/*
 * Handles the two kinds of buttons on the splash agreement dialog; the constructor fixes which
 * kind it is. Agreeing clears the first-install flag, initializes the SDKs, opens MainActivity,
 * dismisses the splash dialog and finishes the splash activity. Any other action finishes the
 * splash activity and dismisses this dialog. Both paths depend on dialog.listener, which exposes
 * the splash activity.
 */
package com.evvovia.aicartoon.dialog

import android.content.Intent
import android.view.View
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.MainActivity
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * 弹窗的点击事件的监听
 */
class SplashDialogClickListener : android.view.View.OnClickListener {

    private val dialog: SplashDialog?
    //代表属于那种按钮，确定按钮还是取消按钮
    private val action: Int

    constructor(
        dialog: SplashDialog?,
        action: Int
    ) {
        this.dialog = dialog
        this.action = action
    }


    override fun onClick(v: View) {
        when (action) {
            //点击了同意
            0 -> {
                // If the dialog or its listener is null, agreeing does nothing at all.
                dialog?.listener?.apply {
                    MMKVUtil.AppConfig.isFirstInstallApp = false
                    //这个是属于第一次启动应用的
                    App.instance.initSdks()
                    with(splashAct) {
                        startActivity(Intent(this, MainActivity::class.java))
                        splashDialog!!.dismiss()
                        finish()
                    }
                }
            }
            //点击的其他区域
            else -> {
                dialog?.listener?.apply {
                    splashAct.finish()
                }
                dialog?.dismiss()
            }
        }
    }
}
