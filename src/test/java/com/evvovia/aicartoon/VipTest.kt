package com.evvovia.aicartoon

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evvovia.aicartoon.ui.act.VipAct
import com.evvovia.aicartoon.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.BackendStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val phone = "13800000015"

    @Before fun start() {
        // The screens keep spinners running: frames advance only with the clock (see idle()).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Started only after the choreographer is paused, so no frame runs on the real clock.
        BackendStandIn.start(); beforeTest()
    }
    @After fun stop() { BackendStandIn.stop(); afterTest() }

    /** 我的 -> 开通会员 -> a plan paid with 支付宝: the order the page made, and the page. */
    private fun recharge(): Pair<ActivityController<VipAct>, String> {
        loginAtServer(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        clickText(main.window.decorView, "我的")
        clickText(main.window.decorView, "开通会员")
        val controller = next<VipAct>(main)
        val vip = controller.get()
        val root = vip.window.decorView
        // Waits both for a request to api/config and for the plan list to hold a plan of type "2",
        // before anything is tapped.
        waitFor { BackendStandIn.requests.any { it.contains("api/config") } && vip.vm.vipTypes.any { it.type == "2" } }

        clickText(root, "季度会员")
        clickText(root, "支付宝支付")
        clickText(root, "立即充值")
        waitFor { vip.vm.payResult.value != null }
        val order = vip.vm.payResult.value!!.orderId
        assertTrue(order.isNotEmpty())
        // Waits 500 ms of real time for work off the main thread, then moves the looper clock so
        // its results are delivered.
        Thread.sleep(500); idle()
        return controller to order
    }

    @Test
    fun alipayRechargeCreatesAnOrderThatStaysUnpaidAndCreditsNothing() {
        val (controller, _) = recharge()
        val vip = controller.get()
        // The Alipay stand-in answers unpaid: the order stays unpaid, nothing is credited, no VIP.
        val before = BackendStandIn.user(phone)!!.points
        // Pausing and resuming the page is what starts its order check.
        controller.pause().resume() // back on the page after the pay SDK
        waitFor { BackendStandIn.requests.any { it.contains("api/get/order/info") } }
        Thread.sleep(300); idle()
        assertFalse(vip.vm.payResult.value!!.orderState)
        // After the check, the plan selection is cleared to -1.
        assertEquals(-1, vip.vm.selectedIndex.value)
        assertEquals(before, BackendStandIn.user(phone)!!.points)
        assertFalse(BackendStandIn.user(phone)!!.vip)
        assertFalse(MMKVUtil.User.isVip)
    }

    @Test
    fun anOrderReportedPaidRefreshesThePointsWhenThePageComesBack() {
        val (controller, order) = recharge()
        // test only: the payment platform's notice reaches the server, which marks the order paid and credits it
        val credited = synchronized(BackendStandIn.store) {
            // Marks the order paid and computes the credited balance under the store's lock; the
            // new balance is written back just after.
            BackendStandIn.store.orders[order]!!.payStatus = 1
            // The credited balance is the account's points plus 900.
            BackendStandIn.user(phone)!!.points + 900
        }.also { BackendStandIn.user(phone)!!.points = it }
        // Resuming the page makes it fetch the order and then the balance.
        controller.pause().resume()
        val vm = controller.get().vm
        // Polls until the page's balance equals the credited total.
        waitFor { vm.pointBalance.value == credited }
        assertEquals(credited, MMKVUtil.User.score)
        assertEquals(-1, vm.selectedIndex.value)
        // After a paid order the page clears its pay result to null.
        assertEquals(null, vm.payResult.value)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity): ActivityController<T> {
        // Falls back to activities started through the application context when the given activity
        // recorded none.
        val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertNotNull(intent)
        // Loads the started activity's class by name; the cast to T is unchecked, so a wrong T
        // fails only when the activity is used.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

}
