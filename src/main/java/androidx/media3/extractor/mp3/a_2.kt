/*
 * Serves as one instance for several unrelated callback interfaces, each override answering its
 * own interface. The selector is read only by construct, which picks an ObjectConstructor call;
 * the other overrides ignore it. get probes whether a bitmap can be copied to a hardware bitmap,
 * and onGetOaid stores an identifier in MMKVUtil.AppConfig.
 */
package androidx.media3.extractor.mp3

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.util.Log

import androidx.media3.extractor.metadata.id3.Id3Decoder

import callbacks.ActionListener

import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mobile.auth.gatewayauth.CustomInterface
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.evvovia.aicartoon.util.MMKVUtil

import java.util.UUID

class a_2(
    val selector: Int
) : Id3Decoder.FramePredicate, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
    ObjectConstructor<Any>, OnGetOaidListener, ActionListener,
    CustomInterface {
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Mp3Extractor.b(
            majorVersion, id0, id1,
            id2, id3
        )

    override fun apply(size: CornerSize): CornerSize = MaskableFrameLayout.a(size)
    override fun countLength(text: Editable): Int = TextInputLayout.c(text)
    /**
     * Selectors 3 through 10 each map to their own call, and every other value, including 0 to 2,
     * goes to t().
     */
    override fun construct(): Any = when (selector) {
        3 -> ConstructorConstructor.p()
        4 -> ConstructorConstructor.c()
        5 -> ConstructorConstructor.j()
        6 -> ConstructorConstructor.a()
        7 -> ConstructorConstructor.h()
        8 -> ConstructorConstructor.b()
        9 -> ConstructorConstructor.l()
        10 -> ConstructorConstructor.r()
        else -> ConstructorConstructor.t()
    }

    override fun get(): Any {
        // Only on SDK level 34 is the probe run; it tries to copy a 1x1 ALPHA_8 bitmap to
        // HARDWARE, and a null copy means the workaround is needed.
        if (Build.VERSION.SDK_INT == 34) {
            // The workaround is needed when a bitmap cannot be copied to a hardware bitmap.
            val bitmap =
                Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
            val newBitmap = bitmap.copy(Bitmap.Config.HARDWARE, false)
            // The source bitmap is freed right after the copy attempt, since only whether the copy
            // succeeded matters.
            bitmap.recycle()
            val needsWorkaround = newBitmap == null
            if (Log.isLoggable(
                    "GainmapWorkaroundCalc",
                    Log.VERBOSE
                )
            ) {
                Log.v(
                    "GainmapWorkaroundCalc",
                    "calculateNeedsGainmapDecodeWorkaround=$needsWorkaround"
                )
            }
            // The copy may be null, so it is freed only when it exists, before the Boolean is
            // returned.
            newBitmap?.recycle()
            return needsWorkaround
        } else {
            return false
        }
    }

    /**
     * Clicks are ignored.
     */
    override fun onClick(context: Context?) {}
    override fun onGetOaid(oaid: String?) {
        // TextUtils.isEmpty is true for null as well, so the non-null assertion below cannot fail.
        if (TextUtils.isEmpty(oaid)) {
            MMKVUtil.AppConfig.setOaid(UUID.randomUUID().toString())
        } else {
            val oaidValue = oaid!!
            // The literal "EMPTY_UUID" is treated like a missing value, so a fresh random UUID is
            // stored instead.
            if (oaidValue == "EMPTY_UUID") {
                MMKVUtil.AppConfig.setOaid(UUID.randomUUID().toString())
            } else {
                MMKVUtil.AppConfig.setOaid(oaidValue)
            }
        }
    }
}
