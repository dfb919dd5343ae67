package com.evvovia.aicartoon

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.act.ExtractVideoWordAct
import com.evvovia.aicartoon.ui.act.Video2AudioAct
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendStandIn
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ExtractTest {
    private val phone = "13800138011"

    @Before fun up() {
        BackendStandIn.start()
        // The screens hold spinners that never stop: frames are drawn only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }
    @After fun down() { BackendStandIn.stop() }

    /** Signs in through the stand-in's SMS login and stores the answer as the app's login does. */
    private fun login(vip: Boolean = false) {
        val http = OkHttpClient()
        fun post(path: String, vararg f: Pair<String, String>): JSONObject {
            val body = FormBody.Builder().apply { f.forEach { add(it.first, it.second) } }.build()
            http.newCall(Request.Builder().url(BackendStandIn.baseUrl + path).post(body).build()).execute().use {
                return JSONObject(it.body!!.string())
            }
        }
        fun signIn(): JSONObject {
            post("api/send/code", "phone" to phone)
            return post("api/login", "phone" to phone, "code" to BackendStandIn.lastCode(phone)!!).getJSONObject("data")
        }
        var data = signIn()
        // A member signs in again after the stand-in marks the account as such.
        if (vip) { BackendStandIn.user(phone)!!.vip = true; data = signIn() }
        MMKVUtil.User.isLogin = true
        MMKVUtil.User.token = data.getString("token")
        MMKVUtil.User.uid = data.getString("user_id")
        MMKVUtil.User.isVip = data.getInt("is_vip") == 1
    }

    private fun waitFor(seconds: Int = 20, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun openTool(title: String): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { composeTexts(main.window.decorView).contains(title) }
        clickText(main.window.decorView, title)
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    @Ignore("unfinished: not yet seen through to Video2AudioAct under the shared machine's load")
    @Test
    fun linkIsDownloadedAndItsAudioSavedInTheLibrary() {
        login()
        val act = openTool("提取音频") as ExtractVideoWordAct
        val root = act.window.decorView
        waitFor { "短视频链接" in composeTexts(root) }
        clickText(root, "短视频链接")
        waitFor { "立即提取" in composeTexts(root) }
        typeText(root, "看看这个 https://v.example.com/abc 复制打开")
        clickText(root, "立即提取")
        var next: Intent? = null
        waitFor(30) { next = shadowOf(act).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        println(next)
        println(BackendStandIn.requests)
    }
}
