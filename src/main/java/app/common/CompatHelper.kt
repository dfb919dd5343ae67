/*
 * Groups unrelated helpers: a small preference-backed record store, drawable loading with
 * fallbacks, a URL hash, a line-based integer reader, an undispatched coroutine start, fatal-error
 * rethrow and Vary header parsing. The record methods share one stored string under RECORD_KEY.
 * Each of them is synchronized on this object, reads the string with loadRecords, edits it in
 * memory and writes it back with saveRecords. getDrawableCompat calls getThemedDrawable first and
 * uses resourcesCompatEnabled to remember when that path can't be used.
 */
package app.common

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import coil3.network.s

import java.io.IOException
import java.util.TreeSet
import java.util.UUID

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.a2_2
import kotlinx.coroutines.q
import kotlinx.coroutines.z

import okhttp3.e0_2
import okhttp3.g0_2

import text.StringUtils

import bytes.BufferedSource

import prefs.PrefsHelper
import logging.Logger

object CompatHelper {

    var loaded: Boolean = false
    var publicKey: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    @JvmStatic
    @Volatile
    public var resourcesCompatEnabled : Boolean =
        true         //此开关默认开启，开启时使用AppCompatResources.getDrawable进行解析，遇到NoClassDefFoundError后关闭。

        var sdkConfig: config.AppConfig? = null

    const val RECORD_KEY = "alipay_cashier_statistic_record"

    /**
     * A missing or empty stored string yields s(). Any thrown error is logged and also yields s(),
     * so callers always get a value to edit.
     */
    @Synchronized
    fun loadRecords(context: Context): s {
        try {
            val pref = PrefsHelper.getString(context, RECORD_KEY, null, null);
            return if (TextUtils.isEmpty(pref)) s() else s(pref);
        } catch (t: Throwable) {
            Logger.error(t);
        }
        return s();
    }

    @Synchronized
    fun saveRecords(context: Context, records: s) {
        // A failed write is only logged, and the caller isn't told that nothing was stored.
        try {
            PrefsHelper.putString(context, RECORD_KEY, records.a(), null);
        } catch (t: Throwable) {
            Logger.error(t);
        }
    }


    @Synchronized
    fun removeRecordsByValue(context: Context?, value: String?) {
        Logger.log("RecordPref", "stat remove $value")
        if (context == null || TextUtils.isEmpty(value)) {
            return
        }
        val listIds: MutableList<String?> = mutableListOf()
        val records = loadRecords(context)
        if (records.a.isEmpty()) {
            return
        }
        try {
            // Matching keys are collected first and removed in a second pass, so the map isn't
            // changed while its entries are being iterated.
            val iterator = records.a.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (value == entry.value) {
                    listIds.add(entry.key)
                }
            }

            val iterator2 = listIds.iterator()
            while (iterator2.hasNext()) {
                records.a.remove(iterator2.next())
            }
            saveRecords(context, records)
            listIds.size
            return
        } catch (u: Throwable) {
            Logger.error(u)
        }

        records.a.size
        // If anything in the removal threw, the stored records are replaced by an empty s(),
        // dropping every entry.
        saveRecords(context, s())
    }

    @Synchronized
    fun appendRecord(context: Context?, id: String?, value: String?) {
        Logger.log("RecordPref", "stat append $value , $id")
        if (context == null || TextUtils.isEmpty(id)) {
            return
        }
        // The value argument becomes the map key and id becomes the stored value. An empty value
        // gets a random UUID key, so appendRecord(ctx, "A", null) stores a random key mapped to
        // "A".
        var idKey = value
        if (TextUtils.isEmpty(idKey)) {
            idKey = UUID.randomUUID().toString()
        }
        val records = loadRecords(context)
        // The store is cleared only once it holds more than 20 entries. At 20 the put makes 21,
        // and the next append clears them all and leaves 1.
        if (records.a.size > 20) {
            records.a.clear()
        }
        id?.let { records.a.put(idKey, it) }
        saveRecords(context, records)
    }

    /**
     * Tries the AppCompat path while resourcesCompatEnabled is set. A NoClassDefFoundError turns
     * the flag off for every later call. That error and a missing resource both fall through to
     * ResourcesCompat, using theme, or sceneContext's theme when theme is null. An
     * IllegalStateException is rethrown only when both contexts share a package name; otherwise
     * ContextCompat loads the drawable without a theme. context is used only for that package
     * comparison.
     */
    fun getDrawableCompat(context: Context, sceneContext: Context, id: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (resourcesCompatEnabled) {
                return getThemedDrawable(sceneContext, id, theme)
            }
        } catch (e: NoClassDefFoundError) {
            resourcesCompatEnabled = false
        } catch (t: IllegalStateException) {
            if (context.packageName == sceneContext.packageName) {
                throw t
            }
            return ContextCompat.getDrawable(sceneContext, id)
        } catch (e: Resources.NotFoundException) {
        }
        var themeRef = theme
        if (themeRef == null) {
            themeRef = sceneContext.theme
        }
        return ResourcesCompat.getDrawable(sceneContext.resources, id, themeRef)
    }

    // 以URL的MD5十六进制串作为缓存键
    fun hashUrl(url: g0_2): String {
        val content = codec.TextEncoder.encodeUtf8(url.i)
        // An MD5 digest is 16 bytes, so the key is always 32 hex characters.
        return content.digest("MD5").hex()
    }

    fun getThemedDrawable(context: Context, i: Int, theme: Resources.Theme?): Drawable? {
        val context2: Context
        if (theme != null) {
            context2 = ContextThemeWrapper(context, theme)
            // The override configuration is applied right after the wrapper is built and before
            // its resources are read, which ContextThemeWrapper requires.
            context2.applyOverrideConfiguration(theme.resources.configuration)
        } else {
            context2 = context
        }
        return AppCompatResources.getDrawable(context2, i)
    }

    // 读取一个非负十进制整数，其后必须紧跟行尾
    fun readInt(sink: BufferedSource): Int {
        try {
            val buffer = sink.buffer
            sink.require(1L)
            var pos = 0L
            var b: Byte
            // The loop only peeks at the buffer. It counts ASCII digits (48 to 57), plus a '-' at
            // position 0, asking the source for one more byte each time, and stops at the first
            // other byte or at the end of input.
            while (sink.request(pos + 1)) {
                b = buffer.getByte(pos)
                if ((b >= 48.toByte() && b <= 57.toByte()) || (pos == 0L && b == 45.toByte())) {
                    pos++
                    continue
                }
                if (pos == 0L) {
                    throw NumberFormatException("Expected a digit or '-' but was 0x${b.toInt().toString(16)}")
                }
                break
            }
            // Tracing "12a\n": the scan stops at 'a', 12 is read, the leftover is "a", so an
            // IOException quoting "12a" is thrown. "-5\n" parses but fails the result < 0 check.
            val result = buffer.readDecimalLong()
            val leftOver = sink.readLineStrict(Long.MAX_VALUE)
            if (result < 0L || result > Int.MAX_VALUE || leftOver.isNotEmpty()) {
                throw IOException("expected an int but was \"$result$leftOver\"")
            }
            return result.toInt()
        } catch (e: NumberFormatException) {
            // Parse errors leave as IOException, so callers handle one exception type.
            throw IOException(e.message)
        }
    }

    // 在当前线程直接执行协程块，返回其结果或挂起标记
    fun runUndispatched(scope: scopes.Coroutine, prc: Boolean, u: scopes.Coroutine, block: functions.ComposableFunction): Any? {
        // A FunctionLambda is invoked directly and other blocks go through startOrReturn. A
        // kotlinx.coroutines.g0_2 completes scope with its cause and rethrows that cause. Any
        // other throwable becomes the block's result as q(t, false).
        val hm: Any? = try {
            if (block !is lambdas.FunctionLambda) {
                starters.CoroutineStarter.startOrReturn(block, u, scope);
            } else {
                block.invoke(u, scope);
            }
        } catch (e: kotlinx.coroutines.g0_2) {
            scope.makeCompleting(q(e.cause!!, false));
            throw e.cause!!;
        } catch (t: Throwable) {
            q(t, false);
        }
        // A suspended block returns the marker at once, and so does a makeCompletingOnce result
        // equal to z.e_3.
        if (hm === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val result = scope.makeCompletingOnce(hm);
        return if (result === z.e_3) {
            COROUTINE_SUSPENDED
        } else {
            scope.afterCompletionUndispatched()
            // A q result is rethrown when prc is set. When prc is clear, it's rethrown unless its
            // cause is an a2_2 whose a is this same scope; then the block's own outcome is
            // returned or rethrown.
            if (result is q) {
                if (prc) {
                    throw result.a;
                }
                val cause = result.a;
                if (cause is a2_2 && cause.a === scope) {
                    if (hm is q) throw hm.a
                    return hm
                }
                throw result.a;
            }
            // Any other result is passed through z.D, and that becomes the return value.
            z.D(result);
        }
    }

    fun rethrowFatal(t: Throwable) {
        // Only ThreadDeath, LinkageError and VirtualMachineError are rethrown. Every other
        // throwable returns normally, leaving it to the caller.
        when (t) {
            is ThreadDeath -> throw t
            is LinkageError -> throw t
            is VirtualMachineError -> throw t
            else -> Unit
        }
    }

    /**
     * Every header position matching "Vary" in any case contributes. Its value is split on commas
     * and each part is trimmed into a case-insensitive set. "Vary: Accept-Encoding,
     * accept-encoding" plus a second "Vary: Cookie" give {Accept-Encoding, Cookie}. With no Vary
     * header no TreeSet is built and an empty set is returned.
     */
    fun parseVaryHeaders(headers: e0_2): Set<String> {
        var result: MutableSet<String>? = null
        for (position in 0 until headers.size) {
            if (!"Vary".equals(headers.b(position), ignoreCase = true)) continue

            val value = headers.d(position)
            if (result == null) result = TreeSet(String.CASE_INSENSITIVE_ORDER)

            for (varyField in StringUtils.split(value, charArrayOf(','))) {
                result.add(StringUtils.trim(varyField).toString())
            }
        }
        return result ?: emptySet()
    }

}
