/*
 * Renders a 1080×2520 poster bitmap by drawing on a canvas scaled up from a 360-unit-wide design
 * space, so every coordinate below is in design units. A ShareCardRenderer supplies the
 * background, footer, colors and some paints. The body then draws, top to bottom: the brand line,
 * the title, the days-together count, the names, the start date, four stat counts and a grid of up
 * to nine recent photos loaded through PhotoStorage. Profile data and counts are read from
 * AppStore at the moment render is called.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.PhotoStorage
import java.time.format.DateTimeFormatter

class PosterBitmapTask(private val context: Context) {
    fun render(): Bitmap {
        val width = 1080
        val height = 2520
        val baseWidth = 360
        // 360 × 2520 / 1080 = 840, so the design space keeps the bitmap's aspect ratio and scaleW
        // and scaleH both come out as 3.
        val baseHeight = baseWidth * height / width
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val scaleW = width.toFloat() / baseWidth.toFloat()
        val scaleH = height.toFloat() / baseHeight.toFloat()
        canvas.scale(scaleW, scaleH)

        val renderer = ShareCardRenderer(context, baseWidth, baseHeight,premiumSky = false)
        renderer.drawBackground(canvas)

        // Sorting by createdAt ascending and taking the last nine keeps the newest nine memories
        // in oldest-first order. With fewer than nine memories, all of them are kept.
        val recent = AppStore.memories.sortedBy { it.createdAt }.takeLast(9)
        val images = recent.mapNotNull { memory ->
            runCatching {
                val file = PhotoStorage.photoFile(memory.fileName)
                if (!file.exists()) return@runCatching null
                // This first pass reads only the image dimensions and allocates no pixels.
                // Non-positive sizes mean the file could not be parsed.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, bounds)
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null
                // Downsample by powers of two until neither side exceeds the target size
                var sample = 1
                val target = 640
                // Example with a 3000×2000 image: the integer widths are 3000 at sample 1, 1500 at
                // 2, 750 at 4 and 375 at 8. The loop stops at 8, which decodes roughly 375×250.
                while (bounds.outWidth / sample > target || bounds.outHeight / sample > target) sample *= 2
                val options = BitmapFactory.Options().apply { inSampleSize = sample }
                BitmapFactory.decodeFile(file.absolutePath, options)
            }.getOrNull()
        }

        val gold = renderer.secondaryColor
        val posterBrand = renderer.buildPaint(11f, 0.16f, gold, true).apply { textAlign = Paint.Align.CENTER }
        drawCenteredText(canvas, "朝 暮 恋 人", baseWidth / 2f, 56f, posterBrand)

        val titlePaint = createPaint(renderer, 22f, renderer.primaryColor, 8).apply { textAlign = Paint.Align.CENTER }
        drawCenteredText(canvas, "我们的恋爱长图", baseWidth / 2f, 92f, titlePaint)

        val daysPaint = createPaint(renderer, 64f, renderer.primaryColor, 8).apply { textAlign = Paint.Align.CENTER }
        drawCenteredText(canvas, AppStore.profile.daysTogether().toString(), baseWidth / 2f, 170f, daysPaint)
        val dayUnitPaint = createPaint(renderer, 16f, renderer.secondaryColor, 8).apply { textAlign = Paint.Align.LEFT }
        val daysText = AppStore.profile.daysTogether().toString()
        // The unit goes just right of the centered number, at half the number's measured width
        // past center plus 6. Because ascent is negative, 154 - ascent moves the baseline down so
        // the glyph tops sit near 154.
        canvas.drawText("天", baseWidth / 2f + daysPaint.measureText(daysText) / 2f + 6f, 154f - dayUnitPaint.ascent(), dayUnitPaint)

        val namesPaint = createPaint(renderer, 13f, renderer.primaryColor, 8).apply { textAlign = Paint.Align.CENTER }
        // Blank names fall back to fixed default labels.
        val myName = AppStore.profile.name.ifBlank { "我" }
        val partnerName = AppStore.profile.partnerName.ifBlank { "TA" }
        drawCenteredText(canvas, "$myName  ❤  $partnerName", baseWidth / 2f, 222f, namesPaint)

        val dateText = "从 ${AppStore.profile.startDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))} 开始"
        val datePaint = createPaint(renderer, 10.5f, renderer.tertiaryColor, 12).apply { textAlign = Paint.Align.CENTER }
        drawCenteredText(canvas, dateText, baseWidth / 2f, 244f, datePaint)

        val stats = listOf(
            "打卡" to AppStore.myCheckins.size,
            "日记" to AppStore.diaries.size,
            "照片" to AppStore.memories.size,
            "纪念日" to AppStore.anniversaries.size
        )
        val statCount = stats.size
        val usableW = baseWidth - 56f
        // usableW is 360 - 56 = 304, so each of the four cells is 76 wide. The first center is at
        // 28 + 38 = 66.
        val cellW = usableW / statCount
        stats.forEachIndexed { index, (label, value) ->
            val cx = 28f + index * cellW + cellW / 2f
            val numPaint = createPaint(renderer, 18f, renderer.primaryColor, 8).apply { textAlign = Paint.Align.CENTER }
            drawCenteredText(canvas, value.toString(), cx, 292f, numPaint)
            val statLblPaint = createPaint(renderer, 9.5f, renderer.tertiaryColor, 12).apply { textAlign = Paint.Align.CENTER }
            drawCenteredText(canvas, label, cx, 310f, statLblPaint)
        }

        val albumPaint = renderer.buildPaint(12f, 0.08f, gold, true).apply { textAlign = Paint.Align.CENTER }
        drawCenteredText(canvas, "我 们 的 照 片", baseWidth / 2f, 352f, albumPaint)

        val cols = 3
        val thumb = 96f
        val gap = 8f
        // Three thumbs plus two gaps take 304, so gridStartX is (360 - 304) / 2 = 28. This lines
        // the grid up with the stats margins.
        val gridStartX = (baseWidth - (cols * thumb + (cols - 1) * gap)) / 2f
        val gridStartY = 374f
        if (images.isEmpty()) {
            val emptyPaint = createPaint(renderer, 12f, renderer.tertiaryColor, 12).apply { textAlign = Paint.Align.CENTER }
            drawCenteredText(canvas, "还没有照片，去爱情线留下第一张吧", baseWidth / 2f, gridStartY + 96f, emptyPaint)
        } else {
            images.forEachIndexed { index, photo ->
                if (photo == null) return@forEachIndexed
                // Index 4 gives col 1 and row 1, which places that thumb at (28 + 104, 374 + 104)
                // = (132, 478).
                val col = index % cols
                val row = index / cols
                val dx = gridStartX + col * (thumb + gap)
                val dy = gridStartY + row * (thumb + gap)
                val dest = RectF(dx, dy, dx + thumb, dy + thumb)
                val clip = Paint(Paint.ANTI_ALIAS_FLAG)
                val shader = BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                val matrix = Matrix()
                // Taking the larger ratio fills the square, and the translation centers the
                // overflow. Example with a 375×250 photo: the scale is max(0.256, 0.384) = 0.384,
                // giving 144×96. The shift is (144 - 96) / 2 = 24 units to the left.
                val scale = maxOf(thumb / photo.width, thumb / photo.height)
                matrix.setScale(scale, scale)
                matrix.postTranslate(dx - (photo.width * scale - thumb) / 2f, dy - (photo.height * scale - thumb) / 2f)
                shader.setLocalMatrix(matrix)
                clip.shader = shader
                // Filling a rounded rect with the shader paint crops the photo to corners of
                // radius 9. The outline is then stroked on the same rect.
                canvas.drawRoundRect(dest, 9f, 9f, clip)
                val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 0.8f
                    color = renderer.primaryColor.withAlpha(0.32f)
                }
                canvas.drawRoundRect(dest, 9f, 9f, outline)
            }
        }

        // The footer is drawn last, after the photo grid.
        renderer.drawFooter(canvas)
        return bitmap
    }
}
