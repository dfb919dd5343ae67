/*
 * Runs one fixed callback body, picked by kind when the object is built, each time it is called as
 * a one-argument function. Every branch first casts the argument to the type it expects, so a
 * wrong type throws, and null fails except where the cast is nullable. Error branches show the
 * exception message through ToastUtils or Tos. Kinds 8 and 17 write server data into MMKVUtil and
 * App. Kind 22 returns a new TextView, and every other branch, including an unknown kind, returns
 * Unit.
 */
package com.evvovia.aicartoon.ui.vm

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.LoginResponseCodeBean
import com.evvovia.aicartoon.entry.UserInfoBean
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.Tos

// kind selects which callback body runs for the given argument
class CallbackDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Only true, a number whose integer part is 1 (so 1.9 counts), or text that trims to "1" gives
     * true; null and anything else give false.
     */
    fun isVipValue(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() == 1
        else -> value?.toString()?.trim() == "1"
    }
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        1 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        2 -> {
            val e = arg as AppException
            Tos.showToastShort(e.errorMsg)
            Unit
        }
        3 -> {
            // The bean's content is never read: the cast only rejects a non-null argument of
            // another type, and the same fixed toast shows for null too.
            arg as LoginResponseCodeBean?
            ToastUtils.showToast("短信已发送")
            Unit
        }
        4 -> {
            val e = arg as AppException
            Tos.showToastShort(e.errorMsg)
            Unit
        }
        5 -> { arg as AppException; Unit }
        6 -> { arg as String?; Unit }
        7 -> {
            arg as AppException
            Unit
        }
        8 -> {
            // A null config leaves stored values untouched; otherwise all four settings are
            // overwritten, with the watermark on only for the exact string "1".
            val beans = arg as ConfigAllBeans?
            if (beans != null) {
                MMKVUtil.AppConfig.apply {
                    contactQQ = beans.contact.config.qq
                    contactPhone = beans.contact.config.telephone
                    allConfigJson = GsonUtils.toJson(beans)
                    isWaterMark = beans.is_watermark.config == "1"
                }
            }
            Unit
        }
        9 -> {
            arg as AppException
            Unit
        }
        10 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        11 -> { arg as AppException; Unit }
        12 -> { arg as AppException; Unit }
        13 -> {
            arg as AppException
            Unit
        }
        14 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        15 -> { arg as AppException; Unit }
        16 -> { arg as AppException; Unit }
        17 -> {
            val bean = arg as UserInfoBean?
            bean?.let {
                // The third field is always an empty string here rather than a value from the
                // bean.
                App.loginResponse = LoginResponBean(
                    it.avatar_url,
                    it.nick_name,
                    "",
                    it.user_id,
                    it.is_vip,
                    it.mobile,
                    it.vip_end_time,
                    it.open_id,
                    it.points
                )
                // A null bean skips this and the login update; is_vip of 1, "1" or true turns VIP
                // on.
                MMKVUtil.User.apply {
                    isVip = isVipValue(it.is_vip)
                    score = it.points
                }
            }
            Unit
        }
        18 -> { arg as AppException; Unit }
        19 -> {
            arg as AppException
            Unit
        }
        20 -> {
            val e = arg as AppException
            ToastUtils.showToast(e.errorMsg)
            Unit
        }
        21 -> {
            arg as AppException
            Unit
        }
        22 -> {
            val ctx = arg as Context
            TextView(ctx).apply {
                // 14.sp.value is the plain number 14f, which TextView's textSize setter treats as
                // scaled pixels.
                textSize = 14.sp.value
                setTextColor(0xFFFFFFFF.toInt())
            }
        }
        else -> Unit
    }
}
