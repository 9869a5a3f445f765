/*
 * Runs one of many small jobs behind a single callable. The constructor stores an action code and
 * an untyped payload, and invoke casts the payload to the type that action expects before running
 * its body. Action 0, reached through the receiver constructor, restores state after boot and must
 * finish the broadcast's pending result. Action 8 decodes an image in two BitmapFactory passes,
 * bounds first and then pixels, and applies the EXIF flip and rotation. Side-effect actions return
 * Unit and the rest return the value they compute.
 */
package evtedex

import android.content.BroadcastReceiver
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf

import com.lordalor.app.alarms.BootReceiver
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.Interaction

import app.ui.EntryLoadLambda
import app.ui.MultiLambda
import app.ui.Orientation
import app.ui.SyncCheckAction

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Runs the body selected by action on the captured payload.
class WorkDispatcher(@JvmField val action: Int, @JvmField val payload: Any?) : () -> Any? {

    constructor(receiver: BootReceiver, pendingResult: BroadcastReceiver.PendingResult) : this(0, pendingResult)

    /**
     * Any action outside 0 to 11 falls to the last branch, and a payload of the wrong type throws
     * ClassCastException at its cast.
     */
    override fun invoke(): Any? = when (action) {
        0 -> {
            val pendingResult = payload as BroadcastReceiver.PendingResult
            // Each step runs even when the one before it fails.
            try {
                // Initialize runs first, so that rescheduling reads AppStore.alarms only after it
                // has been called.
                runCatching { AppStore.initialize() }
                runCatching { AlarmScheduler.rescheduleAll(AppStore.alarms) }
                runCatching {
                    // Blocks this receiver thread until the reminder restore job has joined, so
                    // finish below is not reached while that job is still running.
                    runBlocking(EmptyCoroutineContext) {
                        bootSuspendJob()
                    }
                }
            } finally {
                // Kept in finally so that the pending broadcast is always finished, whatever the
                // steps above did.
                pendingResult.finish()
            }
            Unit
        }

        1 -> {
            (payload as CoroutineScope).launch(block = SyncCheckAction(2, null))
            Unit
        }

        2 -> {
            val prefs = payload as SharedPreferences
            // A missing key gives null, which matches no entry name, so a missing or an
            // unrecognized stored value both fall back to PORTRAIT.
            val format = Orientation.entries.firstOrNull { it.name == prefs.getString("share.lastFormat", null) }
            mutableStateOf(format ?: Orientation.PORTRAIT)
        }

        3 -> {
            (payload as ActivityResultLauncher<String>).launch("image/*")
            Unit
        }

        4 -> {
            (payload as CoroutineScope).launch(block = EntryLoadLambda(2, null))
            Unit
        }

        5 -> {
            val interaction = payload as Interaction
            // The stored list is replaced with a result computed from it and the interaction id
            // before CategoryRefresher.update receives the interaction.
            AppStore.localInteractions = I4.F_2.k0(AppStore.localInteractions, interaction.id)
            CategoryRefresher.update(interaction)
            Unit
        }

        6 -> (payload as Array<*>).iterator()
        7 -> (payload as X2.p_2).y.value as h3.i_2
        8 -> {
            val decoder = payload as Y2.e_2
            val options = BitmapFactory.Options()
            val requestOptions = decoder.b
            val imageSource = decoder.a
            val safeSource = Y2.b_2(imageSource.m())
            val bufferedSource = J5.b_2.c(safeSource)

            // Check the dimensions of the image without decoding it.
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call returns no bitmap but fills outWidth,
            // outHeight, outMimeType and outConfig, which every later step relies on.
            BitmapFactory.decodeStream(J5.B_2(J5.b_2.c(J5.z_2(bufferedSource))), null, options)
            // A non-null i on safeSource is thrown after each read, so any throwable held there
            // stops the decode at that point.
            safeSource.i?.let { throw it }
            options.inJustDecodeBounds = false

            // Read the EXIF orientation from a peeked copy of the source.
            val mimeType = options.outMimeType
            // Ordinal 0 skips EXIF, 1 reads it only for MIME types in Y2.l_2.a, and 2 always reads
            // it.
            val exifData = when (val policy = decoder.d.ordinal) {
                0 -> Y2.h_2.c
                1, 2 -> if (policy == 1 && (mimeType == null || mimeType !in Y2.l_2.a)) {
                    Y2.h_2.c
                } else {
                    val exif = y1.g_2(Y2.i_2(J5.B_2(J5.b_2.c(J5.z_2(bufferedSource)))))
                    val orientation = exif.c()
                    // Orientations 2, 4, 5 and 7 are mirrored, so 5 gives a flip plus 270 and 7
                    // gives a flip plus 90.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    Y2.h_2(flipped, degrees)
                }

                else -> throw A1.x_2()
            }
            val rotationDegrees = exifData.b
            val isFlipped = exifData.a
            safeSource.i?.let { throw it }

            // Set up the transformation and options.
            options.inMutable = false
            val colorSpace = requestOptions.c
            val context = requestOptions.a
            val size = requestOptions.d
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = requestOptions.h
            var config: Bitmap.Config? = requestOptions.b
            // The rotated copy below is created with the decoded bitmap's config, and
            // Bitmap.createBitmap does not accept HARDWARE, so any transform forces a software
            // config.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

            val metadata = imageSource.g()
            // No sampling is done here; BitmapFactory scales by inTargetDensity over inDensity,
            // using metadata.d as the source density and the screen density as the target.
            if (metadata is Y2.o_2 && size == i3.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.d
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // At 90 or 270 degrees the stored width becomes the displayed height, so the
                    // sides are swapped before they are compared with the target.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val precision = requestOptions.e
                    val dstWidth = if (size == i3.g_2.c) srcWidth else l3.e_2.d(size.a, precision)
                    val dstHeight = if (size == i3.g_2.c) srcHeight else l3.e_2.d(size.b, precision)
                    // Integer division followed by highestOneBit gives a power-of-two factor:
                    // 4000x3000 into 1000x1000 gives 4 and 2, and a target larger than the source
                    // gives 0, which is later clamped to 1.
                    val widthMultiplier = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightMultiplier = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (precision.ordinal) {
                        // Ordinal 0 takes the smaller factor so the sampled image still covers the
                        // target, and 1 takes the larger so it fits inside; the example gives 2.
                        0 -> Math.min(widthMultiplier, heightMultiplier)
                        1 -> Math.max(widthMultiplier, heightMultiplier)
                        else -> throw A1.x_2()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    // This is the scale still needed after sampling: the example gives 1000/2000 =
                    // 0.5 and 1000/1500 ≈ 0.667, and ordinal 0 keeps 0.667.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    var scaleFactor = when (precision.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw A1.x_2()
                    }
                    // When requestOptions.f is set, the scale is capped at 1.0 so that the sampled
                    // image is not enlarged.
                    if (requestOptions.f && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        // The ratio inTargetDensity / inDensity sets the scale, so one side is
                        // pinned at Integer.MAX_VALUE and the other is derived from it and the
                        // factor.
                        if (scaleFactor > 1.0) {
                            options.inDensity = X4.a_2.V(Integer.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = X4.a_2.V(Integer.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }

            val decoded = bufferedSource.use { BitmapFactory.decodeStream(J5.B_2(it), null, options) }
            safeSource.i?.let { throw it }
            if (decoded == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            decoded.density = context.resources.displayMetrics.densityDpi

            // Transform the bitmap if required.
            var bitmap: Bitmap = decoded
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f

                // Flip the bitmap about its center.
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }

                // Rotate the bitmap about its center.
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }

                // Move the bitmap such that it's top left is at (0, 0).
                val mappedBounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // mapRect shows where the corners land: a 200x100 bitmap turned 90 degrees about
                // (100, 50) spans x 50..150 and y -50..150, so it is shifted by (-50, 50).
                matrix.mapRect(mappedBounds)
                if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                    matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                }

                // A quarter turn swaps the sides, so the 200x100 example is drawn into a 100x200
                // bitmap.
                val output = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(output).drawBitmap(bitmap, matrix, Y2.k_2.a)
                bitmap.recycle()
                bitmap = output
            }

            val resources = context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            // The flag is true when the decode was sampled or density-scaled.
            Y2.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }

        9 -> payload
        10 -> {
            val serializer = payload as kotlinx.serialization.d_2
            val descriptor = m5.a_2.f(
                "kotlinx.serialization.Polymorphic", p5.c_2.b, arrayOf<p5.g_2>(),
                MultiLambda(14, serializer)
            )
            p5.b_2(descriptor, serializer.a_4)
        }

        // An empty list throws IndexOutOfBoundsException here.
        11 -> ((payload as ArrayList<*>)[0] as r5.L).b()
        else -> {
            val descriptor = payload as p5.h_2
            r5.a0_2.e(descriptor, descriptor.k)
        }
    }
}
