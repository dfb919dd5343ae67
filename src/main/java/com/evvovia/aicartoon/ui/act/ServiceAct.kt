/*
 * Shows a static customer-service contact screen: the activity inflates a layout holding a Compose
 * host view and fills it with ContactPage. ContactPage draws a title bar and a rounded card
 * listing a QQ contact and a phone number, both read from MMKVUtil.AppConfig while composing. NoVM
 * is used as the view model type, and the binding, listener, click and event hooks are left empty.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.NoVM
import com.evvovia.aicartoon.util.MMKVUtil

class ServiceAct : BaseVMActivity<NoVM, ActivityComposeBinding>() {

    /**
     * This layout must contain the view bound as cui, which initCompose uses as the Compose host.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: NoVM) {

    }

    /**
     * Only window setup happens here; no contact data is loaded, since ContactPage reads its
     * values itself.
     */
    override fun initData() {

        initWindow()
    }

    override fun initListener() {


    }


    /**
     * mBinding.cui must be a Compose host view; setContent makes ContactPage the whole content of
     * that view.
     */
    override fun initCompose() {

        mBinding.cui.setContent {
            ContactPage()
        }
    }


    /**
     * The dark outer column fills the screen, and the title bar's back action calls finish to
     * close the activity.
     */
    @Composable
    fun ContactPage() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(title = "联系客服", onBack = { finish() })

            // Modifier order matters: the first padding adds a 30dp margin on the left, top and
            // right outside the card, then the background draws the 16dp rounded card, and the
            // last padding adds 20dp of space inside the card below the final row.
            Column(
                modifier = Modifier
                    .padding(30.dp, 30.dp, 30.dp, 0.dp)
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.black_1A2D42),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(start = 20.dp, top = 22.dp),
                    text = "联系方式",
                    color = colorResource(R.color.gray_F6F7FB)
                )

                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 22.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription gives screen readers a label for the QQ icon.
                    Image(
                        painter = painterResource(R.mipmap.ic_service_qq),
                        contentDescription = "联系QQ：",
                        Modifier.size(18.dp)
                    )
                    HorizontalSpace(5.dp)
                    // toString turns whatever value AppConfig holds into display text; this row
                    // and the phone row share the same padding and 5dp icon gap.
                    Text(text = MMKVUtil.AppConfig.contactQQ.toString(), color = Color.White)
                }

                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 22.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same layout as the QQ row, with the phone icon and its own accessibility
                    // label.
                    Image(
                        painter = painterResource(R.mipmap.ic_service_phone),
                        contentDescription = "联系电话：",
                        Modifier.size(18.dp)
                    )
                    HorizontalSpace(5.dp)
                    Text(text = MMKVUtil.AppConfig.contactPhone.toString(), color = Color.White)
                }

            }
        }
    }

    /**
     * The click and event hooks required by the base class do nothing on this screen.
     */
    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    override fun onUiEvent(msg: RefreshEvent) {
    }
}
