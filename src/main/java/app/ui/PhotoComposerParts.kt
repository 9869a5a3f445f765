package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.DatePickerDialog
import app.icons.PaperDialog
import app.icons.SecondaryButton
import app.icons.TimePickerDialog
import com.lordalor.app.data.AppStore
import app.menu.ProfileMenu
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The photo composer's parts: the love line's "+" menu (ProfileMenuLambda kind 1), the picked or taken photo made a
// draft (addPhoto), the editor's bitmap (LoadBitmapJob) and the save (RecordImporter) name these.

/** The "+" menu's items: their texts and icons. */
object ProfileMenuSlots {
    val firstText: @Composable () -> Unit = { Text("从相册选择") }
    val firstIcon: @Composable () -> Unit = { Icon(AppIcons.Photo, null) }
    val secondText: @Composable () -> Unit = { Text("拍照") }
    val secondIcon: @Composable () -> Unit = { Icon(AppIcons.Sparkle, null) }
    val thirdText: @Composable () -> Unit = { Text("写日记") }
    val thirdIcon: @Composable () -> Unit = { Icon(AppIcons.Pencil, null) }
    val anniversaryText: @Composable () -> Unit = { Text("添加纪念日") }
    val anniversaryIcon: @Composable () -> Unit = { Icon(AppIcons.heart, null) }
}

/** 从相册选择: the menu closes and the gallery opens (PickImageAction kind 0). */
fun LauncherMenuAction(launcher: ManagedActivityResultLauncher<*, *>, menu: MutableState<*>, kind: Int): () -> Unit =
    PickImageAction(d.i_2(launcher as ActivityResultLauncher<*>), menu as R.MutableState, kind).let { { it.a() } }

/** 拍照: the menu closes and the camera writes into a fresh file (PhotoCaptureTask; the gallery if no camera opens). */
@Suppress("UNCHECKED_CAST")
fun ContextMenuAction(menu: MutableState<*>, context: Context, camera: ManagedActivityResultLauncher<*, *>, gallery: ManagedActivityResultLauncher<*, *>,
                      uri: MutableState<*>): () -> Unit =
    PhotoCaptureTask(menu as MutableState<Boolean>, context, camera as ActivityResultLauncher<Uri>, gallery as ActivityResultLauncher<String>,
        uri as MutableState<Uri?>)

/** 写日记 (kind 1) or 添加纪念日 (kind 2): the menu closes and the composer it names opens. */
class StateMenuAction(private val menu: MutableState<*>, private val composer: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (menu as MutableState<Any?>).value = false; (composer as MutableState<Any?>).value = true }
}

/** The AI chat's 重试 after a stopped or failed reply: the reply to [list] is asked for again (startSession). */
class RetryAction(private val messages: MutableState<*>, private val sending: MutableState<*>, private val error: MutableState<*>,
                  private val stopped: MutableState<*>, private val failedText: MutableState<*>, private val remainingToday: MutableState<*>,
                  private val replyJob: MutableState<*>, private val list: List<*>, private val scope: ProfileMenu) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = startSession(messages as MutableState<List<AiMessage>>, sending as MutableState<Boolean>, error as MutableState<String?>,
        stopped as MutableState<Boolean>, failedText as MutableState<String?>, remainingToday as MutableState<Int?>,
        replyJob as MutableState<kotlinx.coroutines.Job?>, list as List<AiMessage>, scope)
}

/** The picked image as a draft in the cache (ImportDraftImageCoroutine, run where it is called), or null when it can't be read. */
fun ImportDraftImageCoroutine(context: Context, uri: Uri?, deleteSource: Boolean): String? =
    ImportDraftImageCoroutine(context, uri, deleteSource, null).invokeSuspend(Unit) as String?

/** A replaced draft's file goes. */
fun updatePhotoRecordSync(path: String) = cleanUpFile(path)

/**
 * A picked (or, [fromCamera], taken) photo becomes a draft in the cache (loadInviteUri); its path goes into [draft], which
 * opens the composer. A photo that can't be read leaves the draft as it was, and says so.
 */
fun addPhoto(scope: CoroutineScope, context: Context, draft: MutableState<*>, uri: Uri, fromCamera: Boolean) {
    scope.launch {
        @Suppress("UNCHECKED_CAST")
        val selected = draft as MutableState<String?>
        val before = selected.value
        loadInviteUri(context, uri, fromCamera, selected)
        if (selected.value == before) notifyReadFailed(context)
    }
}

/** The editor's bitmap of an image, at most 1024 px on its longer side (LoadBitmapCoroutine), or null. */
fun LoadBitmapCoroutine(context: Context, uri: Uri): suspend () -> Bitmap? = { LoadBitmapCoroutine(context, uri, null).invokeSuspend(Unit) as Bitmap? }

/** The draft's bytes; the draft goes once read (ReadAndDeleteFile). */
suspend fun readFileBytes(path: String): ByteArray? = ReadAndDeleteFile(File(path), null).invokeSuspend(Unit) as ByteArray?

suspend fun notifyReadFailed(context: Context) { PhotoReadErrorToast(context, null).invokeSuspend(Unit) }

suspend fun notifySendFailed(context: Context) { PhotoSaveErrorToast(context, null).invokeSuspend(Unit) }

fun cleanUpFile(path: String) { File(path).delete() }

/**
 * The photo composer over the love line while a draft waits in [draft]: PhotoNoteSheet's fields (the words, the date and
 * the time, with their pickers), 编辑照片 (the photo editor on the draft; its JPEG becomes the new draft) and 保存
 * (the draft becomes a photo memory, then the form is reset), 取消 drops the draft.
 */
@Composable
fun PhotoComposer(draft: R.g0_2<String?>) {
    val file = draft.value ?: return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val note = remember { R.g0_2(mutableStateOf("")) }
    val day = remember { R.e_2.J(LocalDate.now().toEpochDay()) }
    val now = remember { LocalTime.now() }
    val hour = remember { R.e_2.I(now.hour) }
    val minute = remember { R.e_2.I(now.minute) }
    val busy = remember { R.g0_2(mutableStateOf(false)) }
    val pickDate = remember { mutableStateOf(false) }
    val pickTime = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<Bitmap?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val date = LocalDate.ofEpochDay(day.g())
    PaperDialog("添加照片", { cleanUpFile(file); draft.value = null }, "保存", { savePhoto(busy, note, hour, minute, context, draft, day) },
        confirmEnabled = !busy.value) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            SecondaryButton("编辑照片", { scope.launch { LoadBitmapJob(context, Uri.fromFile(File(file)), editing, error)() } })
            error.value?.let { Text(it, color = AppTheme.Colors.danger) }
            PhotoNoteSheet(note, file, pickDate, date, hour, minute, pickTime)
        }
    }
    if (pickDate.value) DatePickerDialog("选择日期", date, { pickDate.value = false }, onPick = { day.h(it.toEpochDay()); pickDate.value = false })
    if (pickTime.value) TimePickerDialog("选择时间", hour.g(), minute.g(), { pickTime.value = false }) { h, m -> hour.h(h); minute.h(m); pickTime.value = false }
    editing.value?.let { bitmap ->
        PhotoEditDialog(bitmap, { editing.value = null }) { jpeg ->
            val edited = File(File(context.cacheDir, "memoir").apply { mkdirs() }, "draft-${System.currentTimeMillis()}.jpg")
            edited.writeBytes(jpeg)
            cleanUpFile(file)
            draft.value = edited.absolutePath
            editing.value = null
        }
    }
}

/** The composer's 保存 (as DispatchTask's save does it): ignored while one runs; the draft is imported in the app's scope, then the form resets. */
private fun savePhoto(busy: R.g0_2<Boolean>, note: R.g0_2<String>, hour: R.d0_2, minute: R.d0_2, context: Context, draft: R.g0_2<String?>,
                      day: R.e0_2) {
    val file = draft.value
    if (busy.value || file == null) return
    busy.value = true
    AppStore.appScope.launch(block = RecordImporter(file, context, note.value.trim(), LocalDate.ofEpochDay(day.g()), LocalTime.of(hour.g(), minute.g()), null))
    AppScreensKt.resetForm(draft, note, day, hour, minute, busy, false, false)
}
