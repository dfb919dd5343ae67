/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the launching intent to the IWXAPI,
 * which then calls onReq or onResp on this activity. onResp turns a pay result into a toast and a
 * call on the shared PayCallbackHolder callback, then closes the activity.
 */
package com.evvovia.aicartoon.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evvovia.aicartoon.util.LogU

import pay.PayCallbackHolder

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent relies on it already existing.
     */
    lateinit var api: IWXAPI
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(this.intent, this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest launch before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    override fun onReq(req: BaseReq?) {
        LogU.d("分享回调")
    }

    /**
     *
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     * @param resp 微信返回的响应
     */
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode 0 counts as success; every other code goes to onPayFailure.
            if (resp.errCode == 0) {
                Toast.makeText(this@WXPayEntryActivity, "支付成功", Toast.LENGTH_SHORT).show()
                if (PayCallbackHolder.callback != null) PayCallbackHolder.callback!!.onPaySuccess()
            } else {
                Toast.makeText(this@WXPayEntryActivity, "支付失败", Toast.LENGTH_SHORT).show()
                if (PayCallbackHolder.callback != null) PayCallbackHolder.callback!!.onPayFailure()
            }
        }
        // The activity closes after every response, whether it is a pay result or not.
        finish()
    }
}
