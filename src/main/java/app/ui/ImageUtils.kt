/*
 * Provides a photo editor dialog and the rendering of its result. PhotoEditDialog keeps every edit
 * in remembered Compose state, builds a rotated preview capped at 1600 px and hands that state to
 * ImageEditContent. renderAnnotatedJpeg then repeats the rotation, ratio crop and marks on the
 * full-size source. Stroke and text positions are fractions of the image size, so marks keep their
 * relative place at any output resolution.
 */
@file:JvmName("ImageUtils")
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.icons.AppTheme.textSecondary as ChipTextColor
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Index 2 is the dialog's default brush colour, so reordering this list changes that default.
 */
@JvmField val palette = listOf(
    Color.White, Color(0xFF1B1B1B), Color(0xFFE04E44),
    Color(0xFFF2C94C), Color(0xFF2F80ED), Color(0xFF27AE60), Color(0xFFEE6AA8),
)

@Composable
fun EditorChip(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier
            .clip(F.e_2.a)
            .background(Color.White.copy(alpha = 0.12f), k0.Q_2.a)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        style = TextStyle(color = ChipTextColor, fontSize = 12.sp),
    )
}

/**
 * State lives here and not in ImageEditContent, so it survives recomposition of the dialog
 * content.
 */
@Composable
fun PhotoEditDialog(bitmap: Bitmap, onDismiss: () -> Unit, onDone: (ByteArray) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val tool = remember { mutableStateOf(PhotoEditTool.CROP) }
    val rotation = remember { mutableIntStateOf(0) }
    val cropRatio = remember { mutableStateOf(CropRatio.ORIGINAL) }
    val brushColor = remember { mutableStateOf(palette[2]) }
    val brushWidth = remember { mutableFloatStateOf(0.012f) }
    val strokes = remember { mutableStateListOf<PhotoStroke>() }
    val texts = remember { mutableStateListOf<PhotoTextMark>() }
    val currentPoints = remember { mutableStateOf(emptyList<Offset>()) }
    val canvasSize = remember { mutableStateOf(IntSize.Zero) }
    val showTextInput = remember { mutableStateOf(false) }
    val textDraft = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    // 预览图：旋转后长边限制在 1600 像素内
    val preview = remember(bitmap, rotation.intValue) {
        // Rebuilt only when bitmap or rotation changes. For example, 4000x3000 scales by 0.4 to
        // 1600x1200; coerceAtLeast(1) keeps a very thin image from rounding to zero.
        var scaled = rotateBitmap(bitmap, rotation.intValue)
        val longEdge = max(scaled.width, scaled.height)
        if (longEdge > 1600) {
            val scale = 1600f / longEdge
            scaled = Bitmap.createScaledBitmap(
                scaled,
                (scaled.width * scale).roundToInt().coerceAtLeast(1),
                (scaled.height * scale).roundToInt().coerceAtLeast(1),
                true,
            )
        }
        scaled
    }
    // A null ratio falls back to the rotated preview's own shape. For example, 1600x1200 gives
    // 1.333.
    val aspect = cropRatio.value.ratio ?: (preview.width.toFloat() / preview.height)
    // Back presses and outside taps do not request dismissal; onDismiss is also passed into the
    // content.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(false, false)) {
        ImageEditContent(
            onDismiss, scope, bitmap, onDone, saving, strokes, texts, rotation, cropRatio, aspect,
            canvasSize, preview, currentPoints, brushColor, brushWidth, tool, textDraft, showTextInput,
        )
    }
}

/**
 * Any multiple of 360, including -360, returns src itself. That is why callers compare by identity
 * before recycling; 90 or 270 swaps width and height.
 */
fun rotateBitmap(src: Bitmap, degrees: Int): Bitmap {
    if (degrees % 360 == 0) return src
    val m = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, true)
}

/** 按目标宽高比居中裁剪，限制最长边，再绘制笔画和文字，输出 JPEG。 */
fun renderAnnotatedJpeg(
    src: Bitmap,
    rotation: Int,
    ratio: Float?,
    strokes: List<PhotoStroke>,
    texts: List<PhotoTextMark>,
): ByteArray {
    // Rotation is applied to the full-size source rather than the preview, so output sharpness
    // does not depend on the 1600 px preview cap.
    val rot = rotateBitmap(src, rotation)
    val w = rot.width
    val h = rot.height
    val target = ratio ?: (w.toFloat() / h)
    val keepW: Int
    val keepH: Int
    // Height is kept when a full-width crop would be too tall. For 4000x3000 at ratio 1.0, 4000 >
    // 3000, so 3000x3000 is kept; at ratio 2.0 the result is 4000x2000.
    if ((w / target).roundToInt() > h) { keepH = h; keepW = (h * target).roundToInt() }
    else { keepW = w; keepH = (w / target).roundToInt() }
    // Centres the crop window, for example cropX 500 when cutting 4000 down to 3000; coerceIn
    // clamps any rounding overshoot.
    val cropX = ((w - keepW) / 2f).roundToInt().coerceIn(0, w - keepW)
    val cropY = ((h - keepH) / 2f).roundToInt().coerceIn(0, h - keepH)
    val cropped = Bitmap.createBitmap(rot, cropX, cropY, keepW, keepH)
    val longEdge = max(keepW, keepH)
    // Caps the long edge at 2560 and never upscales: 3000x3000 becomes 2560x2560, while 1200x900
    // is unchanged.
    val scale = minOf(1f, 2560f / longEdge.toFloat())
    val outW = (keepW * scale).roundToInt().coerceAtLeast(1)
    val outH = (keepH * scale).roundToInt().coerceAtLeast(1)
    val out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    canvas.drawBitmap(cropped, null, Rect(0, 0, outW, outH), Paint(Paint.FILTER_BITMAP_FLAG))
    // Stroke width scales with output width only. For example, 0.012 × 2560 is about 30.7 px.
    strokes.forEach { s ->
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = s.color.toArgb(); style = Paint.Style.STROKE
            strokeWidth = s.widthRatio * outW
            strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
        }
        val path = Path()
        s.points.forEachIndexed { i, pt ->
            val x = pt.x * outW; val y = pt.y * outH
            // The first point starts the path and later points join with straight segments; a
            // stroke with no points yields an empty path.
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, p)
    }
    texts.forEach { t ->
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // At 2560 px wide the text is about 166 px tall; with CENTER alignment, x is the
            // text's middle and y its baseline.
            color = t.color.toArgb(); textSize = outW * 0.065f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText(t.text, t.x * outW, t.y * outH, p)
    }
    val bos = ByteArrayOutputStream()
    // Compression must happen before recycling, because recycled bitmaps can no longer be read.
    out.compress(Bitmap.CompressFormat.JPEG, 82, bos)
    // Identity checks stop src, which the caller owns, from being recycled, and prevent recycling
    // one bitmap twice when createBitmap returns its input.
    if (out !== cropped) out.recycle()
    if (cropped !== rot) cropped.recycle(); if (rot !== src) rot.recycle()
    return bos.toByteArray()
}
