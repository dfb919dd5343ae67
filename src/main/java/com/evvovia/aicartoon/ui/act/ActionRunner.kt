/*
 * Wraps a target object and a case number in one no-argument function, so a single class can serve
 * as many different click or callback handlers. invoke casts target to the type the chosen case
 * expects and then runs that case's action. Most cases finish an activity, open another one
 * through ActivityUtils, or run work only after MMKVUtil.User login and VIP checks. Users who are
 * not logged in are sent to App.instance.startLogin(). Cases 12, 15 and 16 return a value, the
 * other listed cases return Unit, and a caseId not listed returns null.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.db.AppDataBase_Impl
import com.evvovia.aicartoon.entry.HomeTools
import com.evvovia.aicartoon.entry.MyActFunListItemBean
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.LocalVideoMd5VM
import com.evvovia.aicartoon.ui.vm.MgcInputPageVM
import com.evvovia.aicartoon.ui.vm.ReportVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import com.evvovia.aicartoon.ui.vm.submitReportCoroutine
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import com.evvovia.aicartoon.util.Delegates
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import data.TaskDao
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Runs one of several actions on [target]; [caseId] selects which one.
 */
class ActionRunner(val target: Any?, val caseId: Int) : () -> Any? {

    /**
     * Each branch returns from inside its own block. Pairing a caseId with a target of another
     * type throws ClassCastException at that branch's cast, and so does a null target for any case
     * except 11.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val obj = target as MganWordAct
                obj.finish()
                return Unit
            }
            1 -> {
                val obj = target as MgcResultAct
                obj.finish()
                return Unit
            }
            2 -> {
                val obj = target as ReportVM
                // The checks run in order: login first, then empty content, then content shorter
                // than 10 characters, then empty extraDescription. The first check that fails
                // shows its toast and nothing is sent. For example, content "abc" has length 3, so
                // it passes the empty check and stops at the second toast.
                val content = obj.selectedReason
                if (MMKVUtil.User.isLogin) {
                    if (TextUtils.isEmpty(content.value)) {
                        ToastUtils.showToast("举报内容不能为空")
                    } else if ((content.value.length < 10)) {
                        ToastUtils.showToast("举报内容不能少于10个字")
                    } else if (TextUtils.isEmpty(obj.extraDescription.value)) {
                        ToastUtils.showToast("联系人不能为空")
                    } else {
                        // Adds one "file[]" part for each reasonOptions entry that is non-empty
                        // and not the literal "default". For example, ["default", "/a/b.png"]
                        // yields one part. Its media type is "image/" plus
                        // GeneralUtil.getFileType(path). If that string does not parse,
                        // toMediaTypeOrNull gives null and the body has no content type.
                        val parts = ArrayList<MultipartBody.Part>()
                        for (path in obj.reasonOptions) {
                            if (ToastUtils.isNotEmpty(path)) {
                                if (path != "default") {
                                    val file = File(path)
                                    val mediaType = "image/${GeneralUtil.getFileType(path)}".toMediaTypeOrNull()
                                    val body = file.asRequestBody(mediaType)
                                    val part = MultipartBody.Part.createFormData("file[]", GeneralUtil.getFileName(path), body)
                                    parts.add(part)
                                } //end of if-inner.
                            } //end of if.
                        } //end of for.
                        // The request is launched even when parts is empty, so a report can be
                        // submitted without any files.
                        FlowExtensions.launchRequest(obj, { submitReportCoroutine(obj, parts) }, ResultCallback(obj, 5),
                            CallbackDispatcher(15))
                    } //end of else
                } else {
                    App.instance.startLogin()
                } //end of else
                return Unit
            }
            3 -> {
                val obj = target as ReportAct
                obj.finish()
                return Unit
            }
            4 -> {
                val obj = target as RmVideoTagCtlAct
                val user = MMKVUtil.User
                // A VIP skips the quota check. A non-VIP needs App.defaultValues[0] above zero, or
                // VipAct opens instead.
                if (user.isLogin) {
                    if (user.isVip) {
                        obj.showLoading()
                        obj.vm.parseVideoUrl()
                    } else {
                        if (App.defaultValues[0] > 0) {
                            obj.showLoading()
                            obj.vm.parseVideoUrl()
                        } else {
                            ActivityUtils.startActivity(VipAct::class.java)
                        }
                    } //end of else
                } else {
                    App.instance.startLogin()
                } //end of else
                // This runs after the whole login/VIP block, so the keyboard is hidden on every
                // path, including the login redirect and the VipAct jump.
                KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
                return Unit
            }
            5 -> {
                val obj = target as ServiceAct
                obj.finish()
                return Unit
            }
            6 -> {
                val obj = target as TaskListAct
                obj.finish()
                return Unit
            }
            7 -> {
                val obj = target as TaskListActVM
                obj.editMode.value = (false)
                return Unit
            }
            8 -> {
                val obj = target as HomeTools
                val key = obj.key
                // A key not listed here does nothing. "v2a" and "v2t" both open
                // ExtractVideoWordAct. Only "v2t" adds VIDEO_2_AT_TYPE = 2, so that extra is what
                // tells the two modes apart.
                when (key) {
                    "t2a" -> ActivityUtils.startActivity(Text2AudioAct::class.java)
                    "mgc" -> ActivityUtils.startActivity(MganWordAct::class.java)
                    "md5" -> ActivityUtils.startActivity(MD5ChangeAct::class.java)
                    "v2a" -> ActivityUtils.startActivity(ExtractVideoWordAct::class.java)
                    "v2t" -> {
                        ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), ExtractVideoWordAct::class.java).
                        putExtra("VIDEO_2_AT_TYPE", 2))
                    }
                    "video" -> {
                        ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), RmVideoTagCtlAct::class.java))
                    }
                    "water" -> {
                        ActivityUtils.startActivity(RmVideoTagLocalAct::class.java)
                    }
                } //end of when
                return Unit
            }
            9 -> {
                val obj = target as LocalVideoMd5VM
                val md5 = obj.md5Value
                // Md5ResultAct opens only once md5Value holds text. The three extras are read from
                // the LiveData values at the moment of the click.
                if (!TextUtils.isEmpty(md5.value)) {
                    ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), Md5ResultAct::class.java).
                    putExtra("MD5_NEW_VALUE", obj.md5Value.value).
                    putExtra("MD5_ORI_VALUE", obj.originalLabel.value).
                    putExtra("VIDEO_NEW_PATH", obj.sourcePath.value))
                } else {
                    ToastUtils.showToast("请先上传视频")
                } //end of else
                return Unit
            }
            10 -> {
                val obj = target as MgcInputPageVM
                val user = MMKVUtil.User
                if (user.isLogin) {
                    if (user.isVip) {
                        obj.detect()
                    } else {
                        // This uses the same gating as case 4, but checks App.defaultValues[4]
                        // instead of index 0. Unlike case 4, it shows no loading and does not hide
                        // the keyboard.
                        if (App.defaultValues[4] > 0) {
                            obj.detect()
                        } else {
                            ActivityUtils.startActivity(VipAct::class.java)
                        }
                    } //end of else
                } else {
                    App.instance.startLogin()
                } //end of else
                return Unit
            }
            11 -> {
                // This cast is nullable, so a null target does not throw. text is then null,
                // matches no label, and nothing opens.
                val obj = target as MyActFunListItemBean?
                val text = obj?.text
                // Navigation matches on the displayed label text. If a label in the list changes,
                // its branch here must change to the same string, or that item silently does
                // nothing.
                when (text) {
                    "设置" -> ActivityUtils.startActivity(SettingAct::class.java)
                    "举报" -> ActivityUtils.startActivity(ReportAct::class.java)
                    "联系客服" -> ActivityUtils.startActivity(ServiceAct::class.java)
                    "用户协议" -> ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), WebUrlAct::class.java).
                    putExtra("WEB_URL", "https://files.example/app/agreement/user-agreement.html").
                    putExtra("TITLE_TEXT", "用户协议"))
                    "隐私协议" -> ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), WebUrlAct::class.java).
                    putExtra("WEB_URL", "https://files.example/app/agreement/privacy-policy.html").
                    putExtra("TITLE_TEXT", "隐私协议"))
                } //end of when
                return Unit
            }
            12 -> {
                val obj = target as Delegates
                val result = obj.kvOf()
                return result
            }
            15 -> {
                // Returns target unchanged, with no cast, so any value or null passes through.
                return target
            }
            16 -> {
                val obj = target as AppDataBase_Impl
                // Each call builds a new TaskDao over the given database instance; nothing is
                // cached here.
                val result = TaskDao(obj)
                return result
            }
        } //end of when
        // Reached only for a caseId with no branch above, such as 13 or 14.
        return null
    } //end of invoke
} //end of ActionRunner
