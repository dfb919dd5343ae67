/*
 * Holds the profile header state and the function-row list for Compose. initUI fills the rows once
 * and then refreshes; refresh alone rebuilds the header from App.loginResponse and falls back to
 * empty values when nobody is logged in.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.MyActFunListItemBean

/**
 * View model of the "我的" tab: the header's user info and the function list.
 */
class MyVM : BaseViewModel() {

    /** What the header shows; rebuilt from App.loginResponse by refresh. */
    data class UserInfo(
        val isVip: Boolean = false,
        val nickName: String = "",
        val userId: String = "",
        val signedTime: String = ""
    )

    /**
     * Each assignment of a new UserInfo notifies Compose readers; its fields are vals, so
     * replacing the object is the only way to change them.
     */
    var userInfo by mutableStateOf(UserInfo())

    /** Row texts are the ones ActionRunner case 11 opens a screen for. */
    val myActFunList = mutableStateListOf<MyActFunListItemBean?>()

    fun initUI() {
        /**
         * This guard stops repeated initUI calls from adding the six rows again.
         */
        if (myActFunList.isEmpty()) {
            myActFunList.addAll(
                listOf(
                    MyActFunListItemBean(R.mipmap.myicon_setting, "设置", true, false),
                    MyActFunListItemBean(R.mipmap.myicon_notify, "消息通知", false, true),
                    MyActFunListItemBean(R.mipmap.myicon_jubao, "举报", true, false),
                    MyActFunListItemBean(R.mipmap.myicon_service, "联系客服", true, false),
                    MyActFunListItemBean(R.mipmap.myicon_yhxy, "用户协议", true, false),
                    MyActFunListItemBean(R.mipmap.myicon_yszc, "隐私协议", true, false)
                )
            )
        }
        refresh()
    }

    fun refresh() {
        val user = App.loginResponse
        // is_vip may be a Boolean, a number or text: 1, 1.0 and " 1 " all count as VIP, and null
        // does not. signedTime takes vip_end_time.
        userInfo = UserInfo(
            when (val v = user?.is_vip) {
                is Boolean -> v
                is Number -> v.toInt() == 1
                else -> v?.toString()?.trim() == "1"
            },
            user?.nick_name ?: "",
            user?.user_id ?: "",
            user?.vip_end_time ?: ""
        )
    }
}
