/*
 * Callback for the role screen, chosen by an integer action: every code other than 3 only hides
 * the soft keyboard, while 3 downloads a role image in the background.
 */
package com.evvovia.aicartoon.ui.act

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.entry.DownloadImgTask
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreRoleActionHandler(
    val act: com.evvovia.aicartoon.ui.act.CoreRoleAct, val action : Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action){
            0->{
                KeyboardUtils.hideSoftInput(act)
            }
            1->{
                KeyboardUtils.hideSoftInput(act)
            }
            2->{
                KeyboardUtils.hideSoftInput(act)
            }
            3->{
                // Action 3 expects a DownloadImgTask; any other value throws ClassCastException.
                val task=p1 as DownloadImgTask
                val pgIndx=task.pgIndx
                val imgUrl=task.imgUrl
                val uuid=task.uuid
                // For example, uuid "ab" and pgIndx 2 give "ab-role2.png", saved in the script
                // directory for that uuid.
                val fileName = uuid + "-role" + pgIndx + ".png"
                val dir = GeneralUtil.getHoleScriptDirPath(uuid)
                // Runs on Dispatchers.IO in the activity's lifecycleScope, so the download is
                // cancelled when the activity is destroyed.
                act.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = { RoleImageDownloadCoroutine(fileName, imgUrl, dir, act, pgIndx).run() }
                )
            }
            4->{
                KeyboardUtils.hideSoftInput(act)
            }
            else->{
                KeyboardUtils.hideSoftInput(act)
            }
        }
    }
}
