/*
 * Handles the outcome of an FFmpeg session run for a MainActivity task. Cancel and failure clear
 * firstLaunch, call launchStep(3) and post RefreshEvent(0), and failure also shows a toast.
 * Success goes on to the next task index, while completion only logs after the base handler runs.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.util.LogU
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegSession
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.MainVM
import com.evvovia.aicartoon.util.ExecuteCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskExecuteCallback(
    private val context: MainActivity,
    private val currentTask: Int
) : ExecuteCallback() {


    override fun sessionCancel(session: FFmpegSession) {
        LogU.d("任务--执行取消", "log-mvvm-project")
        (context.vm as MainVM).firstLaunch = false
        // Cancel and failure take the same steps, but cancel clears firstLaunch before launchStep
        // and failure clears it after.
        context.launchStep(3)
        BaseActivity.postEvent(RefreshEvent(0))
    }

    override fun sessionComplete(session: FFmpegSession) {
        super.sessionComplete(session)
        LogU.d("任务--执行完成", "log-mvvm-project")
    }

    override fun sessionFail(session: FFmpegSession) {
        LogU.d("任务--执行失败", "log-mvvm-project")
        ToastUtils.showToast("编辑出错，请重新尝试")
        context.launchStep(3)
        (context.vm as MainVM).firstLaunch = false
        BaseActivity.postEvent(RefreshEvent(0))
    }


    override fun sessionSuss(session: FFmpegSession) {
        LogU.d("任务--执行成功", "log-mvvm-project")
        // 在主线程继续处理下一个任务
        context.lifecycleScope.launch(Dispatchers.Main) {
            // The index advances by one from the value this callback was built with, so each task
            // needs its own callback instance.
            context.processTask(currentTask + 1)
        }
    }
}
