package com.evvovia.aicartoon.util

import android.app.Activity
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.net.apiService
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.PayHandler
import pay.PayCallbackHolder

/**
 * Pays an order that the server made (PayBackBean as JSON) with WeChat ("wx") or Alipay ("ali").
 * The result reaches the callback through PayHandler (200 = paid), or for WeChat through
 * WXPayEntryActivity.
 */
class PayUtils(private val activity: Activity) {

    interface IPayUtilCallback {
        fun onPaySuccess()
        fun onPayFailure()
    }

    var callback: IPayUtilCallback? = null
    private val handler = PayHandler(this, Looper.getMainLooper())
    private var orderNo: String? = null

    fun setIPayUtilCallback(callback: IPayUtilCallback) {
        this.callback = callback
    }

    fun payMoney(json: String?, type: String?) {
        val order = GsonUtils.fromJson(json, PayBackBean::class.java) ?: return
        orderNo = order.order_no
        if (type == "ali") {
            thread {
                val result = PayTask(activity).payV2(order.alipay, true)
                handler.sendEmptyMessage(if (result["resultStatus"] == "9000") 200 else 0)
            }
            return
        }
        PayCallbackHolder.callback = callback
        val req = PayReq().apply {
            appId = order.appid
            partnerId = order.partnerid.toString()
            prepayId = order.prepayid
            nonceStr = order.noncestr
            timeStamp = order.timestamp.toString()
            packageValue = "Sign=WXPay"
            sign = order.sign
        }
        // False when WeChat is not installed: the payment cannot start.
        if (!WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").sendReq(req)) handler.sendEmptyMessage(0)
    }

    /** Asks the server whether the last order was paid. */
    fun queryIsSubscribed(activity: Activity) {
        val no = orderNo ?: return
        MainScope().launch {
            runCatching { apiService.getOrderInfo(no) }.onSuccess {
                handler.sendEmptyMessage(if (it.data?.pay_status == 1) 200 else 0)
            }
        }
    }
}
