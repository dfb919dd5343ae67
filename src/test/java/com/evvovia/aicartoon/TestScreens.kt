package com.evvovia.aicartoon

import android.app.Dialog
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.evvovia.aicartoon.net.NetworkApi
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStandIn
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Every semantics node (unmerged) of every AndroidComposeView under root. Each is measured and laid out first, as
 * its next frame would (Robolectric draws nothing, and Compose lays out inner changes when it draws).
 */
fun composeNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walkNode(n: SemanticsNode) {
        out += n
        n.children.forEach(::walkNode)
    }
    fun walk(v: View) {
        if (v is RootForTest) { v.measureAndLayoutForTest(); walkNode(v.semanticsOwner.unmergedRootSemanticsNode) }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Texts that Compose rendered, read from the semantics tree of every AndroidComposeView under root. */
fun composeTexts(root: View): List<String> =
    composeNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

private fun nodeWithText(root: View, text: String): SemanticsNode =
    composeNodes(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?: error("no Compose text \"$text\" in ${composeTexts(root)}")

/** Taps the text as a user would: the click goes to the nearest clickable node holding it. */
fun clickText(root: View, text: String) {
    var n: SemanticsNode? = nodeWithText(root, text)
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types value into the index-th editable text field of the screen. */
fun typeText(root: View, value: String, index: Int = 0) {
    val field = composeNodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Lets the app run until probe gives something other than null or false, and returns it: state written outside a
 * composition reaches the screens and the main looper's clock moves on (a spinner keeps a plain idle() busy for ever).
 */
fun <T : Any> waitFor(what: String = "", seconds: Int = 20, probe: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        probe()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(50)
    }
}

/** Texts of every TextView under v. */
fun textViews(v: View): List<CharSequence> =
    if (v is ViewGroup) (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
    else listOfNotNull((v as? android.widget.TextView)?.text)

/** The last toast's text (the toast utility shows it in its own TextView). */
fun toastText(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    fun find(v: View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return ShadowToast.getLatestToast()?.let { find(it.view) } ?: ShadowToast.getTextOfLatestToast()
}

/** Drags a finger from (x, y) by (dx, dy) px in ten moves and lets go, as a swipe or pull on the phone. */
fun drag(root: View, x: Float, y: Float, dx: Float, dy: Float) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, f: Float) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0)
        e.source = InputDevice.SOURCE_TOUCHSCREEN
        root.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }
    send(MotionEvent.ACTION_DOWN, 0f)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, i / 10f)
    send(MotionEvent.ACTION_UP, 1f)
}

/**
 * Compose's main-thread dispatcher is one per process; when Robolectric drops the main looper's messages between tests,
 * its "already scheduled" flags stay set and nothing more is recomposed. Clears them and schedules the queued work.
 * Windows start in touch mode and external storage is mounted, as on a phone (else Compose hands focus to the first
 * focusable and scrolls to it, and the app's external paths fall back to the file system's root).
 */
fun beforeTest() {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    main.dispatch(EmptyCoroutineContext, Runnable { })
}

/** Root views of every window, the latest last (dialogs and popups have their own). */
@Suppress("UNCHECKED_CAST")
fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    return (global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
}

/**
 * Takes the test's windows down, so their Compose recomposers stop before the next test (the process keeps them), and
 * drops the app's pooled connections to the stopped server stand-in (a kept-alive one would hang the next request).
 */
fun afterTest() {
    (NetworkApi.instance.callFactory() as OkHttpClient).connectionPool.evictAll()
    val global = Class.forName("android.view.WindowManagerGlobal")
    val remove = global.getMethod("removeView", View::class.java, Boolean::class.javaPrimitiveType)
    for (v in windowRoots()) runCatching { remove.invoke(global.getMethod("getInstance").invoke(null), v, true) }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
}

/**
 * Signs phone in at the server stand-in by SMS (a member there if vip, given points as if bought) and keeps the answer
 * as the app's login does.
 */
fun loginAtServer(phone: String, vip: Boolean = false, points: Int = 0) = runBlocking {
    repeat(2) {
        // the second sign-in answers with the membership and points the stand-in now holds for the new account
        apiService.getPhoneCode(phone)
        val answer = apiService.goLogin(mapOf("phone" to phone, "code" to BackendStandIn.lastCode(phone)!!)).data
        if (it == 0) BackendStandIn.user(phone)!!.let { u -> u.vip = vip; u.points += points } else ResultCallback(LoginVM(), 2)(answer)
    }
}

/** A one-second video with a sine tone (by default a 160x90 test picture, else the lavfi picture given), made by Debian's ffmpeg in a temp folder. */
fun tinyVideo(name: String = "clip.mp4", picture: String = "testsrc=size=160x90:rate=10"): File {
    val f = File(Files.createTempDirectory("video").toFile(), name)
    val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", picture,
        "-f", "lavfi", "-i", "sine=duration=1", "-t", "1", "-pix_fmt", "yuv420p", f.absolutePath).redirectErrorStream(true).start()
    check(p.waitFor() == 0) { p.inputStream.bufferedReader().readText() }
    return f
}

/** The content:// Uri a phone's picker answers for file (under external storage), served by the app's FileProvider. */
fun pickedOnAPhone(file: File): Uri =
    FileProvider.getUriForFile(ApplicationProvider.getApplicationContext(), "com.evvovia.aicartoon.fileprovider", file)

/** Taps the index-th item of the dialog's list (the export sheets: 0 保存本地, 1 导出微信), laid out as on a phone. */
fun tapItem(dialog: Dialog, index: Int) {
    val list = dialog.findViewById<RecyclerView>(R.id.recycler)!!
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, list.measuredWidth, list.measuredHeight)
    list.getChildAt(index).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
