package com.evvovia.aicartoon.ui.act

import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.blankj.utilcode.util.AppUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.NoVM

class AboutAct : BaseVMActivity<NoVM, ActivityComposeBinding>() {
    override fun getLayoutId(): Int {
       return R.layout.activity_compose
    }

    override fun initData() {
        initWindow()
    }

    fun loadData() {

    }

    /**
     * setContent is called on the cui view from the binding, so the page is hosted inside the
     * layout returned by getLayoutId.
     */
    override fun initCompose() {
        mBinding.cui.setContent {
            AboutPage()
        }

    }

    @Composable
    fun AboutPage(){
        // AppUtils.getAppVersionName reads the version name of this app's package, so the label
        // follows the installed build.
        val u = "版本号：${AppUtils.getAppVersionName()}"
        Column (
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_0E1B29)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            TitleBar("关于我们", { finish() })
            Image(
                painterResource(R.mipmap.ic_launcher),
                contentDescription ="appIcon" ,
                modifier = Modifier.padding(top = 100.dp).size(100.dp)
            )

            Text(
                text = u,
                modifier = Modifier.padding(top = 30.dp),
                color = Color.White
            )

            Text(
                text = "Copyright© 2026-2027 All Rights Reserved",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.gray_F6F7FB)
            )


        }
    }


    /**
     * No view clicks are handled here; the only control is the TitleBar back action, which calls
     * finish directly.
     */
    override fun normalClick(v: View?) {

    }

    override fun singeClick(v: View?) {

    }

    override fun onUiEvent(ev: RefreshEvent) {

    }

    override fun bindViewModel(
        viewBinding: ActivityComposeBinding,
        viewMode: NoVM
    ) {

    }
}
