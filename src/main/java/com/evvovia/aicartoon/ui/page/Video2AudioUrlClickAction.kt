/*
 * Click handler tied to a Video2AudioUrlPageVM; saving copies the file at the view model's
 * filePath into the DCIM folder, and only for VIP users.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.act.VipAct
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil

// mode 0 increments the counter, mode 1 starts the view model's action, any other mode saves the video
class Video2AudioUrlClickAction(
    private val vm: Video2AudioUrlPageVM,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val counter = vm.count
                // A null counter stays null, because the safe call skips plus; otherwise a count
                // of 4 becomes 5.
                counter.set(counter.get()?.plus(1))
            }

            1 -> vm.submitUrl()

            else -> {
                if (MMKVUtil.User.isVip) {
                    val videoPath = GeneralUtil.getDCIMPath()
                    // The millisecond timestamp keeps repeated saves from overwriting each other.
                    if (FileUtils.copy(
                        vm.filePath.value,
                        "${videoPath}/音频提取中原视频_${TimeUtils.getNowMills()}.mp4"
                    )) {
                        // The album is refreshed and the toast shown only when the copy succeeds;
                        // a failed copy leaves the user without any message.
                        GeneralUtil.updateAblumRefresh(ActivityUtils.getTopActivity(), videoPath)
                        ToastUtils.showToast("视频已经保存到相册")
                    }
                } else {
                    // Non-VIP users are sent to the VIP page instead, and nothing is copied.
                    ActivityUtils.startActivity(VipAct::class.java)
                }
            }
        }
    }
}
