/*
 * Maps the three terminal outcomes of an ffmpeg session to activity state. Each outcome clears
 * vm.firstLaunch, calls launchStep with its own step and broadcasts a RefreshEvent of DEFAULT_TYPE
 * to subscribed activities. Cancel uses step 5 and failure uses step 3, and failure also shows a
 * toast. Success uses step 2.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.util.LogU
import com.arthenica.ffmpegkit.FFmpegSession
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.vm.reduceTypeCountCoroutine
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.util.ExecuteCallback

class TaskResultCallback(
    val activity: MainActivity
): ExecuteCallback() {
    override fun sessionCancel(session: FFmpegSession) {
        super.sessionCancel(session)
        activity.vm.firstLaunch = false
        activity.launchStep(5)
        BaseActivity.postEvent(RefreshEvent(BaseActivity.DEFAULT_TYPE))
        LogU.d("TASK1-cancel-" + session.returnCode.isValueError)
    }
    override fun sessionFail(session: FFmpegSession) {
        super.sessionFail(session)
        activity.vm.firstLaunch = false
        activity.launchStep(3)
        BaseActivity.postEvent(RefreshEvent(BaseActivity.DEFAULT_TYPE))
        ToastUtils.showToast("处理失败")
        LogU.d("TASK1-fail-" + session.returnCode.isValueError)
    }

    override fun sessionSuss(session: FFmpegSession) {
        // On success the reduceTypeCountCoroutine request is launched and App.defaultValues[5] is
        // decremented at once, without waiting for dispatchers 6 or 7. Unlike the other two
        // handlers, this one does not call super.
        FlowExtensions.launchRequest(activity.vm, { reduceTypeCountCoroutine() }, CallbackDispatcher(6), CallbackDispatcher(7))
        App.defaultValues[5] -= 1
        activity.launchStep(2)
        activity.vm.firstLaunch = false
        BaseActivity.postEvent(RefreshEvent(BaseActivity.DEFAULT_TYPE))
        ToastUtils.showToast("任务处理完成")
        LogU.d("TASK1-suss-", "log-mvvm-project")
    }

}
