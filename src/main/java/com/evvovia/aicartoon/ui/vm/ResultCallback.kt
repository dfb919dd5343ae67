/*
 * Routes a finished request's result by callbackId. Each branch casts callbackTarget to one view
 * model and result to one bean, then updates that model, MMKV values or app state. Ids 0 to 6
 * cover audio-to-text, the voicer list, login, user info, the detect result, report and
 * Text2AudioActVM's token. A target or result of the wrong type throws ClassCastException, while a
 * null result passes the nullable casts. Unknown ids do nothing, and every path returns Unit.
 */
package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.entry.AliToken
import com.evvovia.aicartoon.entry.Audio2StringBean
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.NetVoicer
import com.evvovia.aicartoon.entry.UserInfoBean
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import com.evvovia.aicartoon.util.Tos
import org.greenrobot.eventbus.EventBus
import data.LibItemBean

/**
 * 异步请求结果的统一回调，按 callbackId 分别处理各页面的返回数据
 */
class ResultCallback(val callbackTarget: Any, val callbackId: Int)
    : (Any?) -> Any?{
    override fun invoke(result: Any?): Any? {
        if (callbackId == 0) {
            val word: Audio2StringBean? = result as Audio2StringBean?
            if (word?.sentences != null && !word.sentences!!.isEmpty()) {
                // Sentence texts are joined with no separator, so "Hi" and "there" give "Hithere".
                val sb = StringBuffer()
                for (sentence in word.sentences) {
                    sb.append(sentence.text)
                }
                // The name embeds GeneralUtil.getCreateTimeShort() under the external app cache
                // directory.
                val cacheFile = PathUtils.getExternalAppCachePath() + "/Audio2txOfAu" + GeneralUtil.getCreateTimeShort() + ".txt"
                // previewPath and target change only if the write succeeds; word is set either
                // way.
                if (FileIOUtils.writeFileFromString(cacheFile, sb.toString())) {
                    val itemBean = (callbackTarget as Audio2WordActVM).result.get() as LibItemBean?
                    itemBean?.previewPath = cacheFile
                    callbackTarget.target.set(cacheFile)
                }
                (callbackTarget as Audio2WordActVM).word.set(sb.toString())
            } else {
                // This branch runs for a null result or an empty sentence list.
                ToastUtils.show("未识别到内容")
            }
            //配音员列表
        } else if (callbackId == 1) {
            val vm = callbackTarget as ChooseVoicerActVM
            val voicer = result as NetVoicer?
            vm.voicerItems.addAll(voicer?.voicer ?: ArrayList())
            // voicerItems is appended to rather than replaced, so repeated calls accumulate; the
            // raw result is then cached as JSON.
            MMKVUtil.CacheConfig.voicerList = GsonUtils.toJson(voicer)
            vm.splitVoicerItems()
            //登录
        } else if (callbackId == 2) {
            val vm: BaseViewModel = callbackTarget as LoginVM
            val loginResponse: LoginResponBean? = result as LoginResponBean?
            ToastUtils.show("登录成功")
            vm.onLoginSuccess(loginResponse?.user_id)
            MMKVUtil.User.run {
                // isLogin is true only for a non-empty token, and a null token is stored as an
                // empty string.
                isLogin = ToastUtils.isNotEmpty(loginResponse?.token)
                isVip = CallbackDispatcher(17).isVipValue(loginResponse?.is_vip)
                token = loginResponse?.token ?: ""
                uid = loginResponse?.user_id
            }
            App.loginResponse = loginResponse
            App.instance.authHelper?.quitLoginPage()
            App.instance.authHelper?.setAuthListener(null)
            // Subscribers on EventBus get a LOGIN_SUCCESS RefreshEvent with no payload.
            EventBus.getDefault().post(RefreshEvent("LOGIN_SUCCESS", null))
            Tos.showToastShort("登录成功")
            GeneralUtil.onUMengAccountSignIn("phone_auth", loginResponse?.user_id)
        } else if (callbackId == 3) {
            val vm = callbackTarget as MainVM
            val userInfo = result as UserInfoBean?
            if (userInfo != null) {
                App.loginResponse = LoginResponBean(
                    userInfo.avatar_url,
                    userInfo.nick_name,
                    "",
                    userInfo.user_id,
                    userInfo.is_vip,
                    userInfo.mobile,
                    userInfo.vip_end_time, userInfo.open_id, userInfo.points
                )
                MMKVUtil.User.isVip = CallbackDispatcher(17).isVipValue(userInfo.is_vip)
                vm.myVm.refresh()
            }
        } else if (callbackId == 4) {
            val detectResult = result as String?
            detectResult?.apply {
                // Only a non-empty string updates detectResult; null or empty leaves the old
                // value.
                if (ToastUtils.isNotEmpty(detectResult)) {
                    (callbackTarget as MgcInputPageVM).detectResult.set(detectResult)
                }
            }
        } else if (callbackId == 5) {
            (callbackTarget as ReportVM).run {
                ToastUtils.show("举报成功")
                // A null count stays null, since plus runs only through the safe call.
                selectedCount.set(selectedCount.get()?.plus(1))
            }
        } else if (callbackId == 6) {
            (callbackTarget as Text2AudioActVM).inputText.set((result as AliToken?)?.token ?: "")
        }
        return Unit
    }
}
