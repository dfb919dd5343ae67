/*
 * Starts the application process: onCreate stores the singleton, sets up the utility library and
 * MMKV, then initSdks starts the third-party SDKs. What starts depends on
 * MMKVUtil.AppConfig.isFirstInstallApp. When it is false, the crash reporter, WeChat API,
 * phone-number auth helper, database and full Umeng init all run. When it is true, only the Umeng
 * pre-init runs. startLogin reuses the shared authListener to request a login token and shows a
 * loading dialog over the top activity.
 */
package com.evvovia.aicartoon

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.imageload.Dispatcher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PnsReporter
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.dialog.LoadingDialog
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import java.util.UUID

class App : Application() {
    var mainActivity: MainActivity? = null
    var loadingDialog: LoadingDialog? = null

    var authHelper: PhoneNumberAuthHelper? = null
    var authListener: Dispatcher? = null

    var authState = 1
    companion object {
        /**
         * Set in onCreate. Because it is lateinit, reading it before then throws.
         */
        lateinit var instance: App
        var loginResponse: LoginResponBean? = null
        /**
         * Stays "test" unless readChannel finds a non-null meta-data bundle.
         */
        var channel = "test"
        /**
         * Eleven entries, each 999.
         */
        val defaultValues = Array(11) {
            999
        }
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data. If the lookup throws or there is no bundle, null
     * is stored in MMKVUtil.AppConfig.appChannel and returned, and App.channel keeps its previous
     * value.
     */
    fun readChannel(): String? {
        var channel: String? = null
        try {
            val applicationInfo: ApplicationInfo = applicationContext.packageManager
                .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            if (null != bundle) {
                channel = bundle["UMENG_CHANNEL"].toString()
                App.channel = channel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MMKVUtil.AppConfig.appChannel = channel
        return channel
    }

    fun startLogin() {
        // authState goes back to 1 on each new login attempt.
        authState = 1
        authHelper = PhoneNumberAuthHelper.getInstance(applicationContext, authListener)
        authHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        // Requests a token with a 5000 ms timeout. authListener is set only by initSdks when
        // isFirstInstallApp is false; otherwise null is passed to getInstance above.
        authHelper?.getLoginToken(this@App, 5000)

        val refActivity = ActivityUtils.getTopActivity()
        if (GeneralUtil.isActExist(refActivity)) {
            // Any dialog still held is dismissed and dropped first, so at most one loading dialog
            // is referenced.
            loadingDialog?.let {
                it.dismiss()
                loadingDialog = null
            }
            loadingDialog = LoadingDialog(refActivity!!)
            loadingDialog?.show()
        }
    }

    fun initSdks() {
        val appConfig = MMKVUtil.AppConfig

        if (!MMKVUtil.AppConfig.isFirstInstallApp) {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
            val wxapi: IWXAPI? = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxapi?.registerApp("YOUR_WECHAT_APP_ID")

            authListener = Dispatcher(this, 4)
            authHelper = PhoneNumberAuthHelper.getInstance(this, authListener)
            val logReporter: PnsReporter? = authHelper?.reporter
            logReporter?.setLoggerEnable(true) // 打开日志
            authHelper?.setAuthSDKInfo(
                "YOUR_AUTH_SDK_SECRET"
            )

            AppDataBase.init(this)

        }

        if (!MMKVUtil.AppConfig.isFirstInstallApp) {
            UMConfigure.setLogEnabled(false)
            // readChannel runs here, before UMConfigure.init below reads appConfig.appChannel, so
            // init gets the channel just stored.
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", readChannel())
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
            UMConfigure.setProcessEvent(true)
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                appConfig.appChannel,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            // An empty OAID or the "EMPTY_UUID" marker is replaced by a random UUID, so the value
            // stored here is never empty.
            UMConfigure.getOaid(this) { oaid ->
                MMKVUtil.AppConfig.oaid =
                    if (TextUtils.isEmpty(oaid) || oaid == "EMPTY_UUID") UUID.randomUUID().toString() else oaid
            }
        } else {
            // With isFirstInstallApp true, only pre-init runs: UMConfigure.init is not called, and
            // the crash, WeChat, auth and database setup above is skipped.
            UMConfigure.setLogEnabled(false)
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", readChannel())
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
            UMConfigure.setProcessEvent(true)
        }

    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        // MMKV is initialised before initSdks, which reads and writes MMKVUtil.AppConfig.
        MMKV.initialize(this)
        initSdks()
    }
}
