/*
 * Base for the app's activities: it locks portrait, enables edge-to-edge, and owns a main-thread
 * Handler, a loading dialog and a permission-rationale dialog. It routes EventBus RefreshEvents to
 * overridable hooks. Login tags go to onLoginEvent, onLoginSuccess or onLoginOut, and every other
 * tag goes to the abstract onMessageReceived. Results from both the registered launcher and the
 * legacy onActivityResult end in onActivityResultHandled. EventBus registration starts in onStart
 * and ends in onStop or onDestroy, depending on eventBusEnabled.
 */
package com.evvovia.aicartoon.base

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.dialog.LoadingDialog
import com.evvovia.aicartoon.dialog.TextDialog
import com.evvovia.aicartoon.util.LogU
import com.evvovia.aicartoon.widget.CommonActResultContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : ComponentActivity() {

    /**
     * Messages are handled on the main looper. The callback forwards each one to handleMessage and
     * returns true, marking every message as consumed.
     */
    lateinit var handlerBase: Handler
    private lateinit var externalDialog: TextDialog
    private lateinit var mLoadingDialog: LoadingDialog
    //为true时在onDestroy注销eventBus，否则在onStop注销
    protected var eventBusEnabled = false
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED. The result Intent carries REQUEST_CODE (default -1) and RESULT_CODE (default 0),
     * which are unpacked into the shared result handler.
     */
    val permissionLauncher = registerForActivityResult(CommonActResultContract()) { result ->
        onActivityResultHandled(result.getIntExtra("REQUEST_CODE", -1), result.getIntExtra("RESULT_CODE", 0), result)
    }
    //// ================= 生命周期 =================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowCompat.enableEdgeToEdge(window)
        handlerBase = Handler(Looper.getMainLooper(),{
            handleMessage(it)
            return@Handler true
        })
        mLoadingDialog = LoadingDialog(this)
        externalDialog = TextDialog(this)
        TextDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if(eventBusEnabled){
            EventBus.getDefault().unregister(this)
        }
        // Drops pending messages and runnables so none of them run against a destroyed activity.
        handlerBase.removeCallbacksAndMessages(null)
        dismissLoading()
        permissionLauncher.unregister()
    }

    /**
     * 抽象方法：子类需要实现处理收到的消息
     * @param messageEvent 消息事件
     */
    protected abstract fun onMessageReceived(messageEvent: RefreshEvent)

    // 消息分发
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: RefreshEvent) {
        LogU.d(GsonUtils.toJson(messageEvent),"messageEvent")
        // Login tags are handled here and never reach onMessageReceived. LOGIN_EVENT is further
        // limited to an activity whose localClassName is exactly MainActivity, so other activities
        // ignore it.
        when {
            TextUtils.equals("LOGIN_EVENT", messageEvent.tag) -> {
                LogU.d("微信登录2","log-mvvm-project")
                if(localClassName == "MainActivity")
                    onLoginEvent(messageEvent)
            }
            TextUtils.equals("LOGIN_SUCCESS", messageEvent.tag) -> {
                // The auth page is closed and its listener cleared before the subclass hook runs.
                App.instance.authHelper?.quitLoginPage()
                App.instance.authHelper?.setAuthListener(null)
                onLoginSuccess()
            }
            TextUtils.equals(messageEvent.tag, "LOGIN_OUT") -> {
                onLoginOut()
            }
            else -> {
                onMessageReceived(messageEvent)
            }
        }
    }

    /**
     * 登录成功后子类可按需重写
     */
    protected open fun onLoginSuccess() {}

    protected open fun onLoginOut() {}

    /**
     * 登录事件后子类可按需重写
     */
    protected open fun onLoginEvent(messageEvent: RefreshEvent) {}

    // 分发消息
    open fun handleMessage(msg: Message?) {}

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
        // Page timing uses the simple class name, matching onPageStart in onResume.
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops EventBus from rejecting a second register. That happens
        // when onStart runs again after a stop in which the activity stayed registered because
        // eventBusEnabled was true.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // With eventBusEnabled false the activity receives events only while started. With true it
        // stays subscribed until onDestroy.
        if(!eventBusEnabled){
            EventBus.getDefault().unregister(this)
        }
    }

    fun showLoading(){
        mLoadingDialog.show()
    }

    fun dismissLoading(){
        mLoadingDialog.dismiss()
    }

    protected fun navigateTo(targetActivity: Class<*>) {
        val intent = Intent(this, targetActivity)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_TYPE = 0
        @JvmStatic
        fun postEvent(event: RefreshEvent?) {
            EventBus.getDefault().post(event)
        }

        /**
         * Declared in the companion as a BaseActivity extension so it can reach the private
         * externalDialog. On Android 13 and above, the three media permissions replace the legacy
         * read/write storage pair. If any permission is missing, a rationale dialog is shown with
         * a PermissionRequester holding the list. If all are granted, onPermissionGranted runs at
         * once.
         */
        fun BaseActivity.requestStoragePermission() {
             val permissions = mutableListOf<String>().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                    add(Manifest.permission.READ_MEDIA_VIDEO)
                    add(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            if (!PermissionUtils.isGranted(*permissions.toTypedArray())) {
                TextDialog.showDialog(externalDialog,
                    "您当前使用的功能需要存储权限，目的是方便您选择文件后能正常的进行编辑和处理，若拒绝该权限将无法正常使用哦。",
                    null,
                    PermissionRequester(ArrayList(permissions), this), 0)
            }else onPermissionGranted()
        }
    }


    /** Results of startActivityForResult go to the same handler as the launcher's results. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHandled(requestCode, resultCode, data)
    }

    open fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?){
    }

    protected open fun onPermissionGranted() {

    }
}
