/*
 * Builds the drawing base for share-card bitmaps in the width × height layout space: a vertical
 * gradient fill, optional star dots, and a dated footer. The three colour fields and buildPaint
 * let callers style text to match the chosen background. drawBackground fills the whole rectangle,
 * so it must come before any card content, and drawFooter is meant to go on top. Nothing is
 * cached: each call creates fresh Paint objects.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 分享卡/长图的画布底子：在 width × height 的版面坐标里画背景和页脚，并给出配色与文字画笔。
 * premiumSky 为会员的夜空底，否则是纸色底。
 */
class ShareCardRenderer(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val premiumSky: Boolean = false,
) {
    /**
     * Each colour is picked once at construction from premiumSky. The primary, secondary and
     * tertiary roles keep the same meaning on both backgrounds.
     */
    val primaryColor: Int = if (premiumSky) 0xFFF5EFE6.toInt() else 0xFF3A2E2A.toInt()
    val secondaryColor: Int = if (premiumSky) 0xFFE8C98A.toInt() else 0xFFB48A4E.toInt()
    val tertiaryColor: Int = if (premiumSky) 0xFFB9B3C9.toInt() else 0xFF8C8079.toInt()

    fun drawBackground(canvas: Canvas) {
        val top = if (premiumSky) 0xFF1B1F3B.toInt() else 0xFFFBF6EE.toInt()
        val bottom = if (premiumSky) 0xFF3B2F5C.toInt() else 0xFFF3E9DC.toInt()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient runs from y = 0 to y = height. CLAMP repeats the edge colours outside
            // that range.
            shader = LinearGradient(0f, 0f, 0f, height.toFloat(), top, bottom, Shader.TileMode.CLAMP)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        if (premiumSky) {
            // 固定种子的星点，同一版面每次画得一样
            val random = java.util.Random(width * 31L + height)
            val star = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
            // Sixty stars, drawn in the same sequence for the same layout size. Alpha is 60 to
            // 219. The centre y stays within the top 60% of the height. The radius is 0.4 to 1.3.
            repeat(60) {
                star.alpha = 60 + random.nextInt(160)
                canvas.drawCircle(random.nextFloat() * width, random.nextFloat() * height * 0.6f, 0.4f + random.nextFloat() * 0.9f, star)
            }
        }
    }

    fun drawFooter(canvas: Canvas) {
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = tertiaryColor; alpha = 80; strokeWidth = 0.6f }
        // The divider sits 36 units above the bottom and spans the middle 40% of the width. The
        // text baseline is 18 units below it. For example, with height 1440 the line is at 1404
        // and the text at 1422.
        val y = height - 36f
        canvas.drawLine(width * 0.3f, y, width * 0.7f, y, line)
        val text = buildPaint(9f, 0.12f, tertiaryColor, false).apply { textAlign = Paint.Align.CENTER }
        // The device's local date at draw time is used, so the same card rendered on another day
        // shows another footer.
        canvas.drawText("生成于 " + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), width / 2f, y + 18f, text)
    }

    /**
     * letterSpacing is in ems. The typeface is always serif, either bold or normal.
     */
    fun buildPaint(textSize: Float, letterSpacing: Float, color: Int, bold: Boolean): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            this.letterSpacing = letterSpacing
            this.color = color
            typeface = Typeface.create(Typeface.SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
}
