package com.evvovia.aicartoon

import android.app.Dialog
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.evvovia.aicartoon.net.NetworkApi
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.server.BackendStandIn
import java.io.File
import java.nio.file.Files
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

/** Signs phone in at the server stand-in by SMS (a member there if vip) and keeps the answer as the app's login does. */
fun loginAtServer(phone: String, vip: Boolean = false) = runBlocking {
    repeat(2) {
        // the second sign-in answers with the membership the stand-in now holds for the new account
        apiService.getPhoneCode(phone)
        val answer = apiService.goLogin(mapOf("phone" to phone, "code" to BackendStandIn.lastCode(phone)!!)).data
        if (it == 0) BackendStandIn.user(phone)!!.vip = vip else ResultCallback(LoginVM(), 2)(answer)
    }
}

/** A one-second 160x90 video with a sine tone, made by Debian's ffmpeg in a temp folder. */
fun tinyVideo(name: String = "clip.mp4"): File {
    val f = File(Files.createTempDirectory("video").toFile(), name)
    val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x90:rate=10",
        "-f", "lavfi", "-i", "sine=duration=1", "-t", "1", "-pix_fmt", "yuv420p", f.absolutePath).redirectErrorStream(true).start()
    check(p.waitFor() == 0) { p.inputStream.bufferedReader().readText() }
    return f
}

/** Drags view by dx, dy with the finger: down at its middle, one move, up, sent through its window as on a phone. */
fun drag(view: View, dx: Float, dy: Float) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    for ((action, moved) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * moved, y + dy * moved, 0)
        view.rootView.dispatchTouchEvent(e)
        e.recycle()
    }
}

/** Taps the index-th item of the dialog's list (the export sheets: 0 保存本地, 1 导出微信), laid out as on a phone. */
fun tapItem(dialog: Dialog, index: Int) {
    val list = dialog.findViewById<RecyclerView>(R.id.recycler)!!
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, list.measuredWidth, list.measuredHeight)
    list.getChildAt(index).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
