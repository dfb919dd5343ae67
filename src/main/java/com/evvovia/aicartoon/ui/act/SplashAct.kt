/*
 * Draws a static Compose splash page and then moves on, either after a timer or through the
 * first-install dialog. initData builds the dialog and a main-looper handler whose message 1
 * decides the next screen. onResume shows the dialog on first install and otherwise queues message
 * 1 after a delay. bindViewModel starts a user-info request through the view model while the page
 * shows. onDestroy clears the queued message and dismisses the dialog, so no navigation or window
 * outlives the activity.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.evvovia.aicartoon.MainActivity
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.dialog.SplashDialog
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ext.request
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.SplashActVM
import com.evvovia.aicartoon.ui.vm.userInfoFetchCoroutine
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * Opens MainActivity, or LoginAct over it when logged out (a login then returns to the main screen), after a
 * delay, or after the splash dialog closes on first install.
 */
class SplashAct : BaseVMActivity<SplashActVM, ActivityComposeBinding>() {
    /**
     * Nullable so onDestroy can drop it; every use goes through a safe call.
     */
    var splashDialog: SplashDialog? = null
    /**
     * Assigned in initData and used unguarded in onResume and onDestroy, so initData must run
     * before either.
     */
    private lateinit var handler: Handler
    
    @Composable
    fun SplashPage(){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF0B141F),
                            Color(0xFF1A2D42)
                        ),
                    ),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VerticalSpace(264.dp, null)
                FillImage(painterResource(R.mipmap.ic_launcher), modifier = Modifier.size(78.dp))
                VerticalSpace(27.dp, null)
                FillImage(painterResource(R.mipmap.app_name_text), modifier = Modifier.size(168.dp, 25.dp))
                VerticalSpace(18.dp, null)
                Text(text = "脑洞不打烊·灵感不设限", color = colorResource(R.color.gray_6C767C), fontSize = 14.sp)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_compose

    override fun initData() {
        // Hides the status bar and navigation bar so the gradient fills the whole screen.
        setFullscreen()
        BarUtils.setNavBarVisibility(this, false)
        splashDialog = SplashDialog(this)
        // Message 1 leaves the splash screen
        handler = Handler(Looper.getMainLooper()) { message ->
            if (message.what == 1) {
                // Login state is read when the message fires, not when the handler is built.
                if (MMKVUtil.User.isLogin) {
                    ActivityUtils.startActivity(MainActivity::class.java)
                } else ActivityUtils.startActivities(arrayOf(Intent(this, MainActivity::class.java), Intent(this, LoginAct::class.java)))
                // Finishing removes the splash screen, so Back from the next screen does not
                // return to it.
                finish()
            }
            // Returns true for every message, so messages other than 1 are also consumed.
            true
        }
    }

    override fun initView() {
        // The cui view in the compose layout hosts the Compose page.
        mBinding.cui.setContent { SplashPage() }
    }

    override fun initListener() {
        // The dialog's two buttons act on this screen through the reference: agree opens the main
        // screen, disagree finishes it.
        splashDialog?.listener = SplashActRef(this)
    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: SplashActVM) {
        // The fetch result is passed to the dispatcher built with code 17.
        vm.request({ userInfoFetchCoroutine() }, { CallbackDispatcher(17)(it) }, {})
    }

    override fun onResume() {
        super.onResume()
        // On first install no timer is queued; leaving the screen depends only on the dialog's
        // buttons.
        if (MMKVUtil.AppConfig.isFirstInstallApp) {
            splashDialog?.show()
            return
        }
        // Every onResume outside first install replaces any pending message with a new 1500 ms one.
        handler.removeMessages(1)
        // Example: a resume at 0 ms and another at 1000 ms drops the first message, so the screen
        // moves on at 2500 ms.
        handler.sendEmptyMessageDelayed(1, 1500)
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, a message still queued could start activities after the splash screen is
        // destroyed.
        handler.removeMessages(1)
        // The dialog is dismissed before the reference is dropped, so its window does not outlive
        // the activity.
        splashDialog?.dismiss()
        splashDialog = null

    }

}
