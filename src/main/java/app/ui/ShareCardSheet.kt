/*
 * Holds every piece of the share sheet's state in remembered Compose states and passes those same
 * state objects to ShareCardContent. Writes made in the content therefore drive the effects here.
 * For members, one effect re-renders the preview off the main thread whenever the style or size
 * changes, and two more persist each change. ShareSource only decides the starting card kind.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.billing.purchase.BillingManager
import evtedex.WorkDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the share sheet was opened from; it picks the first card style. */
enum class ShareSource(val kind: CardKind) { REPORT(CardKind.REPORT) }

/**
 * 分享卡弹层：全屏对话框，持有样式、尺寸、预览图、长图/整组图和链接的状态，内容由 ShareCardContent 画。
 * 样式或尺寸一变就重画预览；样式记在 share.lastKind（SaveShareKindTask），尺寸记在 share.lastFormat（PreferenceFormatSaver）。非会员看不到预览，按钮转去开通提示。
 */
@Composable
fun ShareCardSheet(onDismiss: () -> Unit, source: ShareSource, period: CardPeriod, onTrialEnded: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This one preferences store is shared by the helpers that read the starting style and size
    // and by the ones that save them.
    val prefs = remember { context.getSharedPreferences("zhaomu_prefs", Context.MODE_PRIVATE) }
    @Suppress("UNCHECKED_CAST")
    val style = remember { DispatchTask2(source.kind, 21, prefs)() as MutableState<CardKind> }
    @Suppress("UNCHECKED_CAST")
    val size = remember { WorkDispatcher(2, prefs)() as MutableState<CardFormat> }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Starts true so the content treats the preview as pending before the first render. For
    // non-members no render runs, so it stays true and bitmap stays null.
    val loading = remember { mutableStateOf(true) }
    val generating = remember { mutableStateOf(false) }
    val longBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val progress = remember { mutableIntStateOf(0) }
    val group = remember { mutableStateOf(emptyList<Bitmap>()) }
    val status = remember { mutableStateOf<SerializerFactory?>(null) }
    val link = remember { mutableStateOf<String?>(null) }
    val copied = remember { mutableStateOf(false) }
    val isMember = BillingManager.isMember
    if (isMember) {
        // Keyed on both values. Changing either one cancels a render in progress and starts a new
        // one.
        LaunchedEffect(style.value, size.value) {
            loading.value = true
            // The bitmap is built on Dispatchers.Default, and the result may be null. Assigning it
            // back on the composition's dispatcher updates the preview.
            bitmap.value = withContext(Dispatchers.Default) {
                LoadSettingsCoroutine(context, period, R.g0_2(style), R.g0_2(size), null).invokeSuspend(Unit) as Bitmap?
            }
            // If the render is cancelled this line is skipped. The restarted effect sets loading
            // true again anyway.
            loading.value = false
        }
        // Keyed on style alone, so this effect also runs on first composition and writes back the
        // starting value.
        LaunchedEffect(style.value) { SaveShareKindTask(prefs, R.g0_2(style), null).invokeSuspend(Unit) }
        LaunchedEffect(size.value) { PreferenceFormatSaver(prefs, R.g0_2(size), null).invokeSuspend(Unit) }
    }
    // usePlatformDefaultWidth = false lets the dialog fill the screen width.
    // decorFitsSystemWindows = false lets it draw under the system bars.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        // ShareCardContent returns a composable block, which is invoked here inside the dialog.
        ShareCardContent(
            onDismiss, isMember, onTrialEnded, scope, context, style, size, bitmap, loading, period,
            generating, longBitmap, progress, group, status, link, copied,
        ).invoke()
    }
}
