package app.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.SharePageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDate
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

fun periodLabel(period: CardPeriod): String =
    if (period == CardPeriod.MONTH) LocalDate.now().format(monthFormatter) else "${LocalDate.now().year}年"

/** Gives the SEND intent to the chooser under the title; a missing intent or share app is said in a toast. */
private fun choose(context: Context, intent: Intent?, title: String) {
    if (intent == null) {
        Toast.makeText(context, "图片生成失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    runCatching { context.startActivity(Intent.createChooser(intent, title)) }
        .onFailure { Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show() }
}

/** The share sheet's 分享这张: BitmapLaunchTask's kind 0 on the previewed card. */
fun shareCurrentCard(scope: CoroutineScope, context: Context, bitmap: MutableState<Bitmap?>, style: MutableState<CardKind>, size: MutableState<CardFormat>) {
    BitmapLaunchTask(l5.e_2(scope), R.g0_2(bitmap), context, R.g0_2(style), R.g0_2(size)).a()
}

/** The coroutine BitmapLaunchTask's kind 0 launches: the card shared at its style and size. */
class BitmapProcessingCoroutine(private val context: Context, private val bitmap: Bitmap, private val style: MutableState<*>,
                                private val size: MutableState<*>, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = shareBitmapToTarget(context, style.value as CardKind, size.value as CardFormat, bitmap)
}

/** One card as share-<kind>-<format>.png (ShareBitmapJob), offered through ShareCoroutine's chooser. */
suspend fun shareBitmapToTarget(context: Context, kind: CardKind, format: CardFormat, bitmap: Bitmap) {
    val intent = withContext(Dispatchers.IO) { ShareBitmapJob(context, kind, format, bitmap)() }
    if (intent == null) choose(context, null, "") else ShareCoroutine(context, intent, kind, null).invokeSuspend(Unit)
}

/** The long image as share-long.png (SaveAndShareImageAction), offered as 分享长图. */
suspend fun shareBitmap(context: Context, bitmap: Bitmap) {
    choose(context, withContext(Dispatchers.IO) { SaveAndShareImageAction(context, bitmap, null).invokeSuspend(Unit) as Intent? }, "分享长图")
}

/** The whole group as share-group-i.png (SaveBitmapsToCache), offered as 分享整组图. */
suspend fun shareImageList(context: Context, bitmaps: List<*>) {
    @Suppress("UNCHECKED_CAST")
    val files = withContext(Dispatchers.IO) { SaveBitmapsToCache(context, bitmaps as List<Bitmap>, null).invokeSuspend(Unit) as List<File> }
    val intent = runCatching {
        val uris = files.map { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it) }
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris)).setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, "我们的恋爱记录").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }.getOrNull()
    choose(context, intent.takeIf { files.isNotEmpty() }, "分享整组图")
}

/** 长图: ShareOrSaveAction's mode 1 (shares the long image once there is one, else generates it). */
@Suppress("UNCHECKED_CAST")
fun shareLongImage(scope: CoroutineScope, context: Context, generating: MutableState<Boolean>, longBitmap: MutableState<Bitmap?>) =
    ShareOrSaveAction(scope, generating as MutableState<Any?>, longBitmap as MutableState<Any?>, context)()

/** 整组图: shares the group once built (saveDiaryList); else draws one card per style at the chosen size (loadCollage). Ignored while busy. */
fun shareCardGroup(scope: CoroutineScope, context: Context, generating: MutableState<Boolean>, group: MutableState<List<Bitmap>>,
                   progress: MutableIntState, period: CardPeriod, size: MutableState<CardFormat>) {
    if (generating.value) return
    if (group.value.isNotEmpty()) {
        scope.launch { saveDiaryList(context, group) }
        return
    }
    generating.value = true
    progress.intValue = 0
    @Suppress("UNCHECKED_CAST")
    scope.launch { loadCollage(context, period, size as MutableState<Any?>, progress, group, generating) }
}

/** One card of the group, drawn by PreviewCoroutine at the size the state holds. */
fun GroupBitmapLoader(context: Context, kind: CardKind, period: CardPeriod, size: MutableState<Any?>): Bitmap =
    PreviewCoroutine(context, kind, period, R.g0_2(size), null).invokeSuspend(Unit) as Bitmap

/** 存相册: BitmapLaunchTask's kind 1 on the previewed card. */
fun saveCardToAlbum(scope: CoroutineScope, context: Context, bitmap: MutableState<Bitmap?>, style: MutableState<CardKind>, size: MutableState<CardFormat>) {
    BitmapLaunchTask(R.g0_2(bitmap), l5.e_2(scope), context, R.g0_2(style), R.g0_2(size)).a()
}

/** Writes the card into Pictures/朝暮恋人 (API 29+) as share-<kind>-<format>-<time>.png; false on failure. */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap, style: MutableState<*>, size: MutableState<*>): Boolean {
    if (Build.VERSION.SDK_INT < 29) return false
    val name = "share-" + (style.value as CardKind).name.lowercase(Locale.ROOT) + "-" + (size.value as CardFormat).name.lowercase(Locale.ROOT) +
        "-" + System.currentTimeMillis() + ".png"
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

/** 链接分享: InitAction's switcher 2 (a report share page for the period, then its link offered). */
fun shareCardLink(scope: CoroutineScope, context: Context, status: MutableState<SerializerFactory?>, period: CardPeriod,
                  style: MutableState<CardKind>, link: MutableState<String?>) {
    InitAction(l5.e_2(scope), R.g0_2(status), context, period, R.g0_2(style), R.g0_2(link)).a()
}

/** Offers the memoir (its PDF, or its image) to other apps through the file provider. */
fun sharePdf(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).setType(if (file.extension == "pdf") "application/pdf" else "image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, "分享纪念册"))
}
