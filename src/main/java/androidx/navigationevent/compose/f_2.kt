/*
 * Bundles up to four captured arguments with a selector into one no-argument action. Selector 0
 * passes the four arguments to a navigation-event state call. Any other selector handles a tap on
 * a settings row, matching the row's left label against fixed strings.
 */
package androidx.navigationevent.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigationevent.NavigationEventInfo

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.evvovia.aicartoon.entry.SettingItem
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.act.AboutAct
import com.evvovia.aicartoon.ui.act.SettingAct

import functions.ComposeAction

class f_2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val selector: Int
) : ComposeAction {
    override fun invoke(): Any? = when (selector) {
        0 -> RememberNavigationEventStateKt.a(
            firstArg as NavigationEventState<NavigationEventInfo>,
            secondArg as NavigationEventInfo,
            thirdArg as List<NavigationEventInfo>,
            fourthArg as List<NavigationEventInfo>
        )

        else -> {
            val settingItem = firstArg as SettingItem
            val list = secondArg as SnapshotStateList<SettingItem>
            val act = thirdArg as SettingAct
            val dialog = fourthArg as MutableState<Boolean>
            // Labels that match none of the four strings fall through and do nothing.
            when (settingItem.leftTx) {
                "清理缓存" -> {
                    CacheDiskStaticUtils.clear()
                    // The cache row is assumed to sit at index 0, and putting a new copy into that
                    // slot is what records the change in the snapshot list.
                    list[0] = list[0].copy(rightTx = "0K")
                }
                "注销" -> {
                    // Only the dialog flag is set here; no data is removed in this branch.
                    dialog.value = true
                }

                "关于我们" -> {
                    act.navigateTo(AboutAct::class.java)
                }
                "检查更新" -> {
                    // The toast text is fixed, and no version check is made.
                    ToastUtils.showToast("已经是最新版本")
                }
                else -> {}
            }
            Unit

        }
    }
}
