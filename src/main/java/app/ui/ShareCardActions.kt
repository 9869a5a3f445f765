package app.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import app.billing.purchase.BillingManager
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.SharePageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/** This ARGB colour with its alpha set to the fraction. */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

/** The web address of a share page, as SyncService.createSharePage hands it out. */
val SharePageItem.url: String get() = "https://www.appsite.example/share.html?id=$id"

/** The report's counts for the current month or year, counted as the report page counts them. */
fun reportStats(period: CardPeriod): ReportStats {
    val start = LocalDate.now().let { if (period == CardPeriod.MONTH) it.withDayOfMonth(1) else it.withDayOfYear(1) }
    val end = if (period == CardPeriod.MONTH) start.plusMonths(1) else start.plusYears(1)
    val i = AppStore.interactions
    return ReportStats(
        AppStore.checkinDates.count { isInPeriod(start, end, it) },
        AppStore.diaries.count { isInPeriod(start, end, it.date.toLocalDate()) },
        AppStore.memories.count { isInPeriod(start, end, it.date.toLocalDate()) },
        AppStore.quizAnswers.count { isInPeriod(start, end, it.date) },
        i.count { it.kind == MessageType.MISS.value() && isInPeriod(start, end, it.sentAt.toLocalDate()) },
        i.count { isInPeriod(start, end, it.sentAt.toLocalDate()) },
        AppStore.bucketItems.count { b -> b.isDone && b.doneDate?.let { isInPeriod(start, end, it) } == true },
    )
}

/** The report's one-line summary (the same wording as the report page). */
fun reportSummary(period: CardPeriod, s: ReportStats): String {
    val word = if (period == CardPeriod.MONTH) "个月" else "一年"
    val highlights = listOfNotNull(
        "互相说了 ${s.missCount} 次想你".takeIf { s.missCount > 0 },
        "一起打卡 ${s.checkinDays} 天".takeIf { s.checkinDays > 0 },
        "写下 ${s.diaryCount} 篇日记".takeIf { s.diaryCount > 0 },
    )
    return when {
        highlights.isNotEmpty() -> "这$word，你们${highlights.joinToString("、")}。"
        s.interactionCount > 0 -> "这$word，你们互动了 ${s.interactionCount} 次。"
        else -> "这段时间很安静，去和 TA 说声想你吧"
    }
}

private fun periodLabel(period: CardPeriod): String =
    if (period == CardPeriod.MONTH) LocalDate.now().format(monthFormatter) else "${LocalDate.now().year}年"

/** Draws one share card (1080 wide; the format picks the height) for the kind and the report period. */
fun AccountScreenKt.renderShareCard(context: Context, kind: CardKind, format: CardFormat, period: CardPeriod): Bitmap {
    val height = when (format) { CardFormat.PORTRAIT -> 1440; CardFormat.SQUARE -> 1080; CardFormat.STORY -> 1920 }
    val bitmap = Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap).apply { scale(3f, 3f) }
    val w = 360f
    val h = height / 3f
    val r = ShareCardRenderer(context, 360, height / 3, premiumSky = BillingManager.isMember)
    r.drawBackground(canvas)
    fun paint(size: Float, color: Int, bold: Boolean = false) =
        r.buildPaint(size, 0.08f, color, bold).apply { textAlign = Paint.Align.CENTER }
    val profile = AppStore.profile
    var y = h * 0.12f
    drawCenteredText(canvas, "朝 暮 恋 人", w / 2, y, paint(11f, r.secondaryColor, true))
    y += 30f
    val title = if (kind == CardKind.REPORT) periodLabel(period) + " · " + kind.title else kind.title
    drawCenteredText(canvas, title, w / 2, y, paint(18f, r.primaryColor, true))
    y += 40f
    when (kind) {
        CardKind.REPORT -> {
            val s = reportStats(period)
            val cells = listOf("打卡" to s.checkinDays, "日记" to s.diaryCount, "照片" to s.photoCount,
                "想你" to s.missCount, "互动" to s.interactionCount, "心愿" to s.bucketDone)
            cells.forEachIndexed { n, (label, value) ->
                val cx = 60f + (n % 3) * 120f
                val cy = y + (n / 3) * 64f
                drawCenteredText(canvas, value.toString(), cx, cy, paint(24f, r.primaryColor, true))
                drawCenteredText(canvas, label, cx, cy + 32f, paint(10f, r.tertiaryColor))
            }
            y += 140f
            reportSummary(period, s).chunked(18).forEach { drawCenteredText(canvas, it, w / 2, y, paint(12f, r.primaryColor)); y += 20f }
        }
        CardKind.MEMORY -> {
            val lines = listOf("${AppStore.memories.size} 张照片", "${AppStore.diaries.size} 篇日记", "${AppStore.anniversaries.size} 个纪念日")
            lines.forEach { drawCenteredText(canvas, it, w / 2, y, paint(16f, r.primaryColor)); y += 30f }
            AppStore.diaries.maxByOrNull { it.date }?.let { d ->
                y += 10f
                d.text.take(54).chunked(18).forEach { drawCenteredText(canvas, it, w / 2, y, paint(11f, r.tertiaryColor)); y += 18f }
            }
        }
        else -> {
            val days = profile.daysTogether().toString()
            drawCenteredText(canvas, days, w / 2, y, paint(64f, r.primaryColor, true))
            y += 84f
            drawCenteredText(canvas, "天", w / 2, y, paint(16f, r.secondaryColor))
            y += 30f
        }
    }
    y = maxOf(y + 16f, h - 110f)
    drawCenteredText(canvas, profile.myName.ifBlank { "我" } + "  ❤  " + profile.partnerName.ifBlank { "TA" }, w / 2, y, paint(13f, r.primaryColor))
    drawCenteredText(canvas, "从 " + profile.togetherDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日")) + " 开始", w / 2, y + 22f,
        paint(10.5f, r.tertiaryColor))
    r.drawFooter(canvas)
    return bitmap
}

/** Writes the bitmap as cacheDir/memoir/name (PNG) and gives a SEND intent for it, or null on any failure. */
private fun pngIntent(context: Context, bitmaps: List<Bitmap>, name: String, text: String): Intent? = runCatching {
    val dir = File(context.cacheDir, "memoir").apply { mkdirs() }
    val uris = bitmaps.mapIndexed { n, bitmap ->
        val file = File(dir, if (bitmaps.size == 1) "$name.png" else "$name-${n + 1}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
    val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
    intent.setType("image/png").putExtra(Intent.EXTRA_TEXT, text).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}.getOrNull()

private fun choose(context: Context, intent: Intent?, title: String) {
    if (intent == null) {
        Toast.makeText(context, "图片生成失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    runCatching { context.startActivity(Intent.createChooser(intent, title)) }
        .onFailure { Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show() }
}

private fun cardName(kind: CardKind, format: CardFormat) = "share-" + kind.name.lowercase(Locale.ROOT) + "-" + format.name.lowercase(Locale.ROOT)

/** Shares the previewed card as a PNG. */
fun shareCurrentCard(scope: CoroutineScope, context: Context, bitmap: MutableState<Bitmap?>, style: MutableState<CardKind>, size: MutableState<CardFormat>) {
    val card = bitmap.value ?: return
    val kind = style.value
    val format = size.value
    scope.launch {
        val intent = withContext(Dispatchers.IO) { pngIntent(context, listOf(card), cardName(kind, format), "我们的恋爱记录") }
        choose(context, intent, "分享这张" + kind.displayName)
    }
}

/** Shares the long image once there is one; otherwise builds it (busy flag set meanwhile). Ignored while busy. */
fun shareLongImage(scope: CoroutineScope, context: Context, generating: MutableState<Boolean>, longBitmap: MutableState<Bitmap?>) {
    if (generating.value) return
    val done = longBitmap.value
    if (done != null) {
        scope.launch {
            choose(context, withContext(Dispatchers.IO) { pngIntent(context, listOf(done), "share-long", "我们的恋爱长图") }, "分享长图")
        }
        return
    }
    generating.value = true
    scope.launch {
        try {
            longBitmap.value = withContext(Dispatchers.Default) { PosterBitmapTask(context).render() }
        } catch (e: Exception) {
            Toast.makeText(context, "长图生成失败，请重试", Toast.LENGTH_SHORT).show()
        } finally {
            resetFlag(generating)
        }
    }
}

/** Shares the whole group once built; otherwise draws one card per style at the chosen size, counting progress. */
fun shareCardGroup(scope: CoroutineScope, context: Context, generating: MutableState<Boolean>, group: MutableState<List<Bitmap>>,
                   progress: MutableIntState, period: CardPeriod, size: MutableState<CardFormat>) {
    if (generating.value) return
    val done = group.value
    if (done.isNotEmpty()) {
        scope.launch {
            choose(context, withContext(Dispatchers.IO) { pngIntent(context, done, "share-group", "我们的恋爱记录") }, "分享整组图")
        }
        return
    }
    generating.value = true
    progress.intValue = 0
    val format = size.value
    scope.launch {
        try {
            val cards = ArrayList<Bitmap>()
            for (kind in CardKind.entries) {
                cards += withContext(Dispatchers.Default) { AccountScreenKt.renderShareCard(context, kind, format, period) }
                progress.intValue = cards.size
            }
            group.value = cards
        } catch (e: Exception) {
            Toast.makeText(context, "整组图生成失败，请重试", Toast.LENGTH_SHORT).show()
        } finally {
            resetFlag(generating)
        }
    }
}

/** Saves the previewed card into Pictures/朝暮恋人 (API 29+), then says whether it worked. */
fun saveCardToAlbum(scope: CoroutineScope, context: Context, bitmap: MutableState<Bitmap?>, style: MutableState<CardKind>, size: MutableState<CardFormat>) {
    val card = bitmap.value ?: return
    val name = cardName(style.value, size.value) + "-" + System.currentTimeMillis() + ".png"
    scope.launch {
        val saved = withContext(Dispatchers.IO) { saveBitmapToGallery(context, card, name) }
        Toast.makeText(context, if (saved) "已存入相册" else "未能存入相册，请检查相册权限", Toast.LENGTH_SHORT).show()
    }
}

private fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): Boolean {
    if (Build.VERSION.SDK_INT < 29) return false
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/朝暮恋人")
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return runCatching {
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        true
    }.getOrElse { resolver.delete(uri, null, null); false }
}

/** Makes a web share page of the report for the period and offers its link (status CREATING, then DONE or FAILED). */
fun shareCardLink(scope: CoroutineScope, context: Context, status: MutableState<SerializerFactory?>, period: CardPeriod,
                  style: MutableState<CardKind>, link: MutableState<String?>) {
    if (status.value == SerializerFactory.CREATING) return
    val kind = style.value
    status.value = SerializerFactory.CREATING
    scope.launch {
        val url = runCatching {
            val s = reportStats(period)
            ReportShareRepository.createLink(periodLabel(period), reportSummary(period, s), s.checkinDays, s.missCount,
                s.diaryCount, s.interactionCount, s.bucketDone)
        }.getOrNull()
        status.value = if (url != null) SerializerFactory.DONE else SerializerFactory.FAILED
        if (url == null) {
            Toast.makeText(context, "链接没生成成功，请稍后再试", Toast.LENGTH_SHORT).show()
            return@launch
        }
        link.value = url
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "我们的" + kind.title + "：" + url)
        runCatching { context.startActivity(Intent.createChooser(send, "分享链接")) }
            .onFailure { Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show() }
    }
}

/** Offers the memoir PDF to other apps through the file provider. */
fun sharePdf(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, "分享纪念册"))
}
