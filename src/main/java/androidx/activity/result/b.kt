/*
 * Builds a single zero-argument function object whose invoke runs one of many unrelated actions,
 * chosen by the integer a, against the object held in b. Most cases cast b to one type and forward
 * it to one static helper, or call one member on it. Two larger cases build an in-memory image
 * cache sized from the device's memory class, and decode an image stream into a bitmap drawable
 * that may be downsampled, rotated and flipped. The value of a and the type of b must match,
 * because each case casts b without checking; a mismatch ends in a ClassCastException.
 */
package androidx.activity.result

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.window.core.Version

import binding.Binding

import bitmaps.BitmapConfigs

import boundedcache.BoundedCache

import coil3.decode.e
import coil3.decode.l
import coil3.decode.n
import coil3.o
import coil3.q

import com.google.accompanist.drawablepainter.DrawablePainter
import com.evvovia.aicartoon.ext.ViewModelExt
import com.evvovia.aicartoon.ui.act.AboutAct
import com.evvovia.aicartoon.ui.act.AiCartoonCreateAct
import com.evvovia.aicartoon.ui.act.AllVIFileAct
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.CoreEpisodeAct
import com.evvovia.aicartoon.ui.act.CoreRoleAct
import com.evvovia.aicartoon.ui.act.EpisodeScriptMDAct
import com.evvovia.aicartoon.ui.act.LoginAct
import com.evvovia.aicartoon.ui.act.MarkDownResultAct
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.ui.vm.LoginPhoneCodeRequest
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher

import core.Input

import entrystore.EntryStore

import exif.ExifStreamWrapper

import imageload.ImageKeys
import imageload.SizeKeys

import imagesize.Dimensions
import imagesize.PixelExtent
import imagesize.PrecisionMode

import java.util.concurrent.Callable

import kotlin.collections.j0_2
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.r

import mathutil.MathUtil

import memorycache.MemoryCacheImpl

import resolve.Resolver

import streams.PeekingSource
import streams.SourceInputStream

import app.common.ArrayUtils
import utils.Streams

/**
 * The pair (b, a) is fixed at construction, so one instance runs the same case on the same target
 * every time; any a not matched below, including negative values, falls to the last branch, which
 * finishes a MarkDownResultAct.
 */
class b(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    override fun invoke(): Any? {
        val target = b
        return when (a) {
            // Cases 0 to 12 pass the target to a single static helper of the named class and
            // return that helper's result unchanged.
            0    -> ActivityResultCallerLauncher.a(target as ActivityResultCallerLauncher)
            1    -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
            2    -> TextStringSimpleNode.b(target as TextStringSimpleNode)
            3    -> SnapshotStateObserver.a(target as SnapshotStateObserver)
            4    -> RoomDatabase.d(target as Runnable)
            5    -> RoomDatabase.b(target as Callable<*>)
            6    -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            7    -> PassthroughConnectionPool.b(target as PassthroughConnectionPool)
            8    -> SavedStateRegistryController.Companion.a(target as SavedStateRegistryOwner)
            9    -> FrameworkSQLiteOpenHelper.b(target as FrameworkSQLiteOpenHelper)
            10   -> Version.a(target as Version)
            // The binding is resolved against its own key, so the target supplies both arguments.
            11   -> { val binding = target as Binding; Resolver.resolve(binding, binding.key) }
            12   -> ArrayUtils.toArray(target as Input)
            13   -> {
                val res = (target as o).b as Context
                // Low-RAM devices give the cache 15 percent of the app's memory class and all
                // other devices 20 percent; if the ActivityManager lookup throws, 20 percent is
                // used.
                val percent: Double = try {
                    val am = ContextCompat.getSystemService(res, ActivityManager::class.java)
                    if (am!!.isLowRamDevice) 0.15 else 0.2
                } catch (ignored: Exception) { 0.2 }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                // The same EntryStore instance is passed to both the BoundedCache and the
                // MemoryCacheImpl, so both are built around one shared object.
                val config = EntryStore(4)
                val memoryClass: Int = try {
                    val am = ContextCompat.getSystemService(res, ActivityManager::class.java)
                    // When this application-info flag bit is set, the larger memory class is read
                    // instead of the normal one; any exception falls back to 256.
                    val largeHeap = (res.applicationInfo.flags and 0x00100000) != 0
                    if (largeHeap) am!!.largeMemoryClass else am!!.memoryClass
                } catch (ignored: Exception) { 256 }
                // The memory class is in megabytes, so it is converted to bytes before the share
                // is applied; for example, 192 with 0.2 gives 0.2 × 201,326,592 = 40,265,318.4,
                // truncated to 40,265,318 bytes.
                val memorySize = BoundedCache((percent * (memoryClass * 1024L * 1024L)).toLong(), config)
                MemoryCacheImpl(memorySize, config)
            }
            14   -> {
                val e = target as e
                // Decoding makes two passes with one options object. A bounds-only pass learns the
                // size, MIME type and config, and its results set the sampling, config and density
                // fields for the full pass.
                val options = BitmapFactory.Options()
                val rawSource = e.b
                val source = e.a.source()
                // Every read goes through this wrapper. After each decode, the wrapper's stored
                // exception, if any, is thrown, so a failed read surfaces as that exception and
                // not as a missing or partial bitmap.
                val exceptionSource = coil3.decode.b(source)
                val bufferedSource = Streams.buffer(exceptionSource)
                options.inJustDecodeBounds = true
                // Read the bounds from a peeked copy so the buffered data stays available for the real decode.
                val boundsSource = Streams.buffer(PeekingSource(bufferedSource))
                BitmapFactory.decodeStream(SourceInputStream(boundsSource, 1), null, options)
                val maybeConfig = exceptionSource.b as java.lang.Exception?; if (maybeConfig != null) throw maybeConfig
                options.inJustDecodeBounds = false
                val paint: Paint = n.a
                val outMimeType = options.outMimeType
                // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF, again from a peeked
                // copy so the main buffer is left untouched; other types use the preset l.c value.
                val orientation = if (outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" || outMimeType == "image/heic" || outMimeType == "image/heif")) {
                    val bitsPerSample = ExifInterface.BITS_PER_SAMPLE_RGB
                    val exifSource = Streams.buffer(PeekingSource(bufferedSource))
                    val exifInterface = ExifInterface(ExifStreamWrapper(SourceInputStream(exifSource, 1)))
                    l(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    l.c
                }
                val rotationDegrees = orientation.b
                val isFlipped = orientation.a
                val pendingError = exceptionSource.b as java.lang.Exception?; if (pendingError != null) throw pendingError
                options.inMutable = false
                // On API 26 and above, a color space set in the request is passed to
                // BitmapFactory; below 26 that option does not exist.
                if (Build.VERSION.SDK_INT >= 26 && q.e(rawSource, ImageKeys.colorSpace) as ColorSpace? != null) {
                    options.inPreferredColorSpace = q.e(rawSource, ImageKeys.colorSpace) as ColorSpace
                }
                val premultipliedAlpha = q.e(rawSource, ImageKeys.premultipliedAlpha) as Boolean
                val context = rawSource.context
                options.inPremultiplied = premultipliedAlpha
                val value1 = q.e(rawSource, ImageKeys.bitmapConfig) as Bitmap.Config?
                var config2 = value1
                // A flipped or rotated image is redrawn into a new bitmap further down, so a
                // missing or hardware config is replaced with ARGB_8888 for the decode.
                if (isFlipped || rotationDegrees > 0) {
                    if (config2 == null || BitmapConfigs.isHardware(config2)) config2 = Bitmap.Config.ARGB_8888
                }
                val allowRgb565 = q.e(rawSource, ImageKeys.allowRgb565) as Boolean
                var config3 = config2
                // RGB_565 replaces ARGB_8888 only for JPEG, which has no alpha channel, and only
                // when the request allows it.
                if (allowRgb565) {
                    if (config2 == Bitmap.Config.ARGB_8888) {
                        if (options.outMimeType == "image/jpeg") config3 = Bitmap.Config.RGB_565
                    }
                }
                // A source that the bounds pass reports as RGBA_F16 keeps that wide format unless
                // a hardware config was requested.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (options.outConfig == Bitmap.Config.RGBA_F16) {
                        if (config3 != Bitmap.Config.HARDWARE) config3 = Bitmap.Config.RGBA_F16
                    }
                }
                options.inPreferredConfig = config3
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // If the bounds pass gave no usable size, the image is decoded at full size with
                // no density scaling.
                if (outWidth <= 0 || outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For 90 and 270 degree rotations, width and height are swapped so the target
                    // size is compared with the image as it will be shown.
                    val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                    val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                    val dstSize = rawSource.size
                    val scale = rawSource.scale
                    val maxSizeKey = SizeKeys.maxBitmapSize
                    // Width in the high 32 bits, height in the low 32 bits.
                    val packedSize = j0_2.k(srcWidth, srcHeight, dstSize, scale, q.e(rawSource, maxSizeKey) as Dimensions)
                    val dstWidth = (packedSize shr 32).toInt()
                    val dstHeight = (packedSize and 0xffffffffL).toInt()
                    // Sample sizes are powers of two. For a 4000×3000 source and a 1000×500
                    // target, 4000/1000 = 4 gives 4, and 3000/500 = 6 gives 4.
                    var inSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val widthSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller per-axis sample size, so both sampled sides stay
                    // at least as large as the target; ordinal 1 takes the larger one and samples
                    // more coarsely.
                    inSampleSize = when (scale.ordinal) {
                        0    -> min(inSampleSize, widthSampleSize)
                        1    -> max(inSampleSize, widthSampleSize)
                        else -> throw r()
                    }
                    // A target larger than the source makes the division 0, and highestOneBit(0)
                    // is 0, so the sample size is raised to 1.
                    if (inSampleSize < 1) inSampleSize = 1
                    options.inSampleSize = inSampleSize
                    val sampledWidth = srcWidth / inSampleSize.toDouble()
                    val sampledHeight = srcHeight / inSampleSize.toDouble()
                    val maxSize = q.e(rawSource, maxSizeKey) as Dimensions
                    val widthScale = dstWidth / sampledWidth
                    val heightScale = dstHeight / sampledHeight
                    // The remaining scale after sampling follows the same choice: ordinal 0 takes
                    // the larger axis ratio and ordinal 1 the smaller. In the example, the sampled
                    // 1000×750 gives ratios 1.0 and about 0.667, so ordinal 0 yields exactly 1.0
                    // and no density scaling.
                    var scaleFactor = when (scale.ordinal) {
                        0    -> max(widthScale, heightScale)
                        1    -> min(widthScale, heightScale)
                        else -> throw r()
                    }
                    // A maximum given in pixels caps the scale, so neither decoded side exceeds
                    // it.
                    val maxWidth = maxSize.width
                    if (maxWidth is PixelExtent) {
                        val limit = maxWidth.px / sampledWidth
                        if (scaleFactor > limit) scaleFactor = limit
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is PixelExtent) {
                        val limit = maxHeight.px / sampledHeight
                        if (scaleFactor > limit) scaleFactor = limit
                    }
                    // Inexact requests are never scaled up.
                    if (rawSource.precision == PrecisionMode.INEXACT && scaleFactor > 1.0) scaleFactor = 1.0
                    val exactly = scaleFactor == 1.0
                    options.inScaled = !exactly
                    // The remaining scale is applied by BitmapFactory through the density ratio.
                    if (!exactly) {
                        // For a factor of 0.5, the source density is Int.MAX_VALUE and the target
                        // density is round(Int.MAX_VALUE × 0.5), a ratio of about 0.5. Using the
                        // largest int as one side keeps the rounding error in that ratio very
                        // small.
                        if (scaleFactor > 1.0) {
                            options.inDensity = MathUtil.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = MathUtil.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                }
                // The main decode reads the original buffered source, which the peeks left intact,
                // and use closes it afterwards, also when decoding throws.
                val bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                val maybeConfig2 = exceptionSource.b as java.lang.Exception?; if (maybeConfig2 != null) throw maybeConfig2
                if (bitmap == null) throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // The bitmap is tagged with the display's density, taken from the same resources
                // the drawable below is created with.
                bitmap.density = context.resources.displayMetrics.densityDpi
                val maybeConfig3: Bitmap
                // The flip is applied first and the rotation second, both about the center. The
                // mapped bounds show how far the result moved, and translating by the negative of
                // their top-left corner brings it back to the origin. For example, turning a
                // 200×100 bitmap 90 degrees about (100, 50) maps it to left 50, top -50, so it is
                // shifted by (-50, 50).
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val cx = bitmap.width / 2f; val cy = bitmap.height / 2f
                    if (isFlipped) matrix.postScale(-1f, 1f, cx, cy)
                    if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), cx, cy)
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val dx = rect.left; val dy = rect.top
                    if (dx != 0f || dy != 0f) matrix.postTranslate(-dx, -dy)
                    // Only 90 and 270 degree turns swap the output dimensions; other angles, and a
                    // flip alone, keep the decoded width and height. A null config falls back to
                    // ARGB_8888.
                    val value = if (rotationDegrees != 90) { if (rotationDegrees != 270) null else Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888) } else Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    maybeConfig3 = value ?: Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    Canvas(maybeConfig3).drawBitmap(bitmap, matrix, n.a)
                    // The decoded bitmap is recycled once it has been drawn into the new one, and
                    // only the new one is used afterwards.
                    bitmap.recycle()
                } else maybeConfig3 = bitmap
                val drawable = BitmapDrawable(context.resources, maybeConfig3)
                // The flag passed with the drawable is true when the decode was downsampled or
                // density-scaled, that is, not at the source's full resolution.
                coil3.decode.i(q.c(drawable), options.inSampleSize > 1 || options.inScaled)
            }
            15   -> ((target as coil3.y_2).a.e.value) as coil3.disk.j
            16   -> DrawablePainter.a(target as DrawablePainter)
            // Cases 17 to 26 and the last branch either finish the given activity or act on a view
            // model, each after reading a static constant of the related activity class.
            17   -> { val act = target as AboutAct; val flag = AboutAct.DEFAULT_FLAG; act.finish() }
            // Setting the selected image URL to null clears the view model's current selection.
            18   -> { val vm = target as AiCartoonCreateActVM; val flag = AiCartoonCreateAct.stabilityParam; vm.selectedImageUrl.value = null; Unit }
            19   -> { val act = target as AllVIFileAct; val flag = AllVIFileAct.DEFAULT_MODE; act.finish() }
            20   -> { val act = target as CartoonScriptAct; val flag = CartoonScriptAct.stabilityParam; act.finish() }
            21   -> { val act = target as ChooseVoicerAct; val flag = ChooseVoicerAct.DEFAULT_PAGE; act.finish() }
            // Returns the size of the view model's episode list as the result.
            22   -> { val vm = target as CoreEpisodeActVM; val flag = CoreEpisodeAct.INITIAL_PAGE; vm.episodeItems.size }
            23   -> { val act = target as CoreEpisodeAct; val flag = CoreEpisodeAct.INITIAL_PAGE; act.finish() }
            24   -> { val vm = target as CoreRoleActVM; val flag = CoreRoleAct.ROLE_START_INDEX; vm.roleItems.size }
            25   -> { val act = target as CoreRoleAct; val flag = CoreRoleAct.ROLE_START_INDEX; act.finish() }
            26   -> { val act = target as EpisodeScriptMDAct; val flag = EpisodeScriptMDAct.DEFAULT_FLAG; act.finish() }
            27   -> {
                val state = target as MutableIntState
                val flag = LoginAct.DEFAULT_LOGIN_TYPE
                // Toggles between 1 and 2: 1 becomes 2, and 2 or any other value becomes 1.
                state.intValue = if (state.intValue == 1) 2 else 1
                Unit
            }
            28   -> {
                val vm = target as LoginVM
                val flag = LoginAct.DEFAULT_LOGIN_TYPE
                // Starts the phone-code request through the view model extension, passing two
                // callback dispatchers built with 3 and 4 and the value 24, then returns Unit.
                ViewModelExt.launchRequest(vm, LoginPhoneCodeRequest(vm, null), CallbackDispatcher(3), CallbackDispatcher(4), 24)
                Unit
            }
            else -> { val act = target as MarkDownResultAct; val flag = MarkDownResultAct.CONTENT_TYPE_DEFAULT; act.finish() }
        }
    }
}
