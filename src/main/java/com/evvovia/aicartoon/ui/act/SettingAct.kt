/*
 * Shows the settings screen as Compose content placed in the cui view of the activity_compose
 * layout, with rows taken from the view model's items. Each row click first runs any action tied
 * to the row's label and then opens the row's target screen when it has one. The label actions are
 * clearing the disk cache, a version toast, or opening the account-deletion dialog. Two pieces of
 * Compose state drive the screen: the dialog flag in SettingPage and a switch flag in each
 * settingItem. Logging out goes through the view model's logout, either from the button or as a
 * callback of the deletion request.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.TextDialogCompose
import com.evvovia.aicartoon.entry.SettingItem
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.SettingVM
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.widget.SwitchToggle

class SettingAct : BaseVMActivity<SettingVM, ActivityComposeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun initData() {
        initWindow()
    }

    override fun initView() {
    }

    /**
     * Hands the activity's own vm to SettingPage, so the rows, the logout button and the deletion
     * request all act on one view model instance.
     */
    override fun initCompose() {
        mBinding.cui.setContent {
            SettingPage(vm)
        }
    }

    @Composable
    fun SettingPage(
        vm: SettingVM
    ) {
        // remember keeps this same list reference for the life of the composition and does not
        // re-read vm.items, so the edit below goes to that object. Whether an edited row redraws
        // depends on whether Compose observes the list's type.
        val list = remember { vm.items }
        // Holds whether the deletion dialog is open; plain remember does not survive activity
        // recreation, so the dialog closes then.
        var dialog by remember { mutableStateOf(false) }
        // Children draw in order: background image, then the column of rows, then the footer text,
        // then the dialog on top of everything.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            FillImage(
                painterResource(R.mipmap.other_bg),
                Modifier.fillMaxSize()
            )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TitleBar(
                    title = "设置",
                    onBack = {
                        finish()
                    }
                )
                LazyColumn {
                    // Labels serve as item keys, so two rows with the same leftTx would make
                    // LazyColumn throw on duplicate keys. After the when block, jump2Page runs for
                    // every row, so a row with both a label action and a router does both.
                    items(list, key = { it.leftTx }) { item ->
                        settingItem(
                            item,
                            clickEvent = {
                                // Rows without a screen of their own act by their label.
                                when (item.leftTx) {
                                    "清理缓存" -> {
                                        // The rewrite after clearing targets index 0, not the
                                        // clicked item. It updates the clicked row only when that
                                        // row sits at index 0.
                                        CacheDiskStaticUtils.clear()
                                        // The cache row is the first one; its shown size becomes "0K".
                                        list[0] = list[0].copy(rightTx = "0K")
                                    }
                                    "检查更新" -> ToastUtils.showToast("已经是最新版本")
                                    "注销" -> dialog = true
                                }
                                jump2Page(item.activityRouter)
                            }
                        )
                        VerticalSpace()
                    }
                }

                // This weighted spacer takes whatever height the rows leave, pushing the logout
                // button down toward the bottom of the column.
                Box(
                    modifier = Modifier.weight(1f)
                )

                // The logout button only shows when isLogin is true at the moment this
                // recomposes.
                if (MMKVUtil.User.isLogin) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(colorResource(R.color.main_color), RoundedCornerShape(22.dp))
                            .clickable(
                                onClick = {
                                    // 按钮点击事件
                                    this@SettingAct.vm.logout()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "退出账号",
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }

                // Keeps the button 100dp above the bottom edge, clear of the beian text drawn at
                // bottom 40dp.
                VerticalSpace(100.dp)
            }

            // Aligned by the outer Box, so this text overlays the column rather than taking space
            // in it.
            Text(
                stringResource(R.string.beian), modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 40.dp
                    ),
                color = colorResource(R.color.gray_F6F7FB)
            )
            // Confirming signs out at the server, then ends the session in every open screen.
            if (dialog) {
                // onConfirm hides the dialog before starting the request. It then passes
                // apiService.unRegist as the call, with vm.logout and a toast of it.errorMsg as
                // the two callbacks.
                TextDialogCompose(
                    title = "您确定注销账号吗？该账户注销后将无法使用！",
                    content = "",
                    onConfirm = {
                        dialog = false
                        FlowExtensions.launchRequest(vm, { apiService.unRegist() }, { vm.logout() }, { ToastUtils.showToast(it.errorMsg) })
                    },
                    onDismiss = {
                        dialog = false
                    }
                )
            }
        }
    }

    @Composable
    fun settingItem(
        item: SettingItem,
        clickEvent: () -> Unit
    ) {
        // Each row composition gets its own flag, starting false and never taken from item.
        // LazyColumn discards it when the row leaves composition, so the switch returns to off.
        var vipSwith = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(colorResource(R.color.black_1A2D42))
                .clickable(onClick = {
                    clickEvent()
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                item.leftTx,
                modifier = Modifier
                    .padding(start = 14.dp),
                color = colorResource(R.color.gray_F6F7FB),
                fontSize = 14.sp
            )
            Box(
                modifier = Modifier.weight(1f)
            )
            Text(
                item.rightTx, modifier = Modifier
                    .padding(start = 14.dp, end = 10.dp),
                color = colorResource(R.color.gray_98a0b0),
                fontSize = 14.sp
            )
            // showArr wins: a row with both flags set shows only the arrow, and a row with neither
            // shows just the two texts.
            if (item.showArr) {
                Image(
                    painter = painterResource(id = R.mipmap.arr_gray_row_d),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(12.dp)
                )
            } else if (item.showCheckBox) {
                // The switch is 60 by 28 dp, and its toggle callback only flips vipSwith. Nothing
                // reaches the view model or clickEvent.
                SwitchToggle(
                    60.dp,
                    28.dp,
                    vipSwith.value,
                    { vipSwith.value = !vipSwith.value },
                    colorResource(R.color.blue_68CAFF),
                    Color(0xFFF8F8F8),
                    Color.White,
                    0f,
                    0f,
                    0f,
                    0f,
                    Modifier.padding(end = 12.dp)
                )
            }
        }
    }

    /** Opens the row's screen, for a row that has one. */
    fun jump2Page(activityRouter: Class<*>?) {
        // A null router does nothing, so rows whose only action comes from their label stay on
        // this screen.
        activityRouter?.let { navigateTo(it) }
    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    /**
     * Nothing is bound here; the screen reads vm directly inside Compose instead of through the
     * binding.
     */
    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: SettingVM) {
    }
}
