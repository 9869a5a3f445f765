package app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.DarkModeState
import app.icons.TopBar
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AudioDirs
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.WhisperFileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable private fun here() = R.q_2.wrap(currentComposer)
private fun d0(m: Modifier) = d0.q_2.of(m)
private class Scope(s: CoroutineScope) : g5.x_2, CoroutineScope by s

/** The 悄悄话 tab: the whisper hub until [chatOpen], then the private chat (the route `whisper` opens it directly). */
@Composable
internal fun WhisperChatHost(chatOpen: R.g0_2<Boolean>) {
    if (chatOpen.value) WhisperChat { HomeScreensKt.updateFlag(chatOpen, false) } else WhisperHub()
}

/** The hub: today's count, the latest ones and the way into the chat. */
@Composable
private fun WhisperHub() {
    val whispers = AppStore.whispers()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Text("悄悄话", style = AppTheme.titleStyle(22.sp))
        WhisperHubComponents.drawTodayCount(0, AppTheme.accent.value.toLong(), here(), null, whispers)
        WhisperHubComponents.WhisperList(0, AppTheme.accent.value.toLong(), here(), null, whispers.take(5))
        WhisperHubComponents.drawEnterChatButton(AppStore.unreadWhisperCount, 0, here(), null, DarkModeState.isDark())
    }
}

private suspend fun readBytes(context: Context, uri: Uri): ByteArray? =
    withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }

/** The private chat: the messages with the partner (newest at the bottom) over the chat background, and the input. */
@Composable
private fun WhisperChat(onBack: () -> Unit) {
    val context = LocalContext.current
    val coroutines = rememberCoroutineScope()
    val scope = remember(coroutines) { Scope(coroutines) }
    val recorder = remember { VoiceRecorder(context) }
    val player = remember { AudioPlayer() }
    val text = remember { R.g0_2(mutableStateOf(AppPreferences.preferences.getString(AppStore.scopedKey("whisper.draft"), "").orEmpty())) }
    val burn = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val panel = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val sentAt = remember { R.e0_2(mutableLongStateOf(0L)) }
    val draftImage = remember { R.g0_2<Any?>(mutableStateOf(null)) }
    val replyTo = remember { R.g0_2<Any?>(mutableStateOf(null)) }
    val sent = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val sentCount = remember { R.d0_2(mutableIntStateOf(0)) }
    val imageCount = remember { R.d0_2(mutableIntStateOf(0)) }
    val error = remember { mutableStateOf<String?>(null) }
    val viewing = remember { mutableStateOf<Interaction?>(null) }
    val picking = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val cameraUri = remember { R.g0_2<Uri?>(mutableStateOf(null)) }
    val background = remember { mutableStateOf(WhisperFileStore.resolveBackgroundFile()) }
    val typingAt = remember { mutableLongStateOf(0L) }
    val typingJob = remember { mutableStateOf<Job?>(null) }
    val list = rememberLazyListState()
    val whispers = AppStore.whispers()

    LaunchedEffect(whispers.size) { AppStore.markAllRead(true) }
    LaunchedEffect(text.value) { SaveDraftJob(coroutines, text, typingAt, typingJob)() }
    LaunchedEffect(sent.value) { if (sent.value == true) { list.animateScrollToItem(0); sent.value = false } }

    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        ChatComposables.setPicking(picking, false)
        if (uri != null) coroutines.launch { readBytes(context, uri)?.let { draftImage.value = it } }
    }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        val uri = cameraUri.value
        cameraUri.value = null
        if (ok && uri != null) coroutines.launch { readBytes(context, uri)?.let { draftImage.value = it } }
    }
    val backgroundPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) coroutines.launch {
            val bytes = readBytes(context, uri) ?: return@launch
            withContext(Dispatchers.IO) { WhisperFileStore.backgroundFile(AudioDirs.getDirName()).writeBytes(bytes) }
            background.value = WhisperFileStore.resolveBackgroundFile()
        }
    }
    val bgImage = remember(background.value) {
        background.value?.let { android.graphics.BitmapFactory.decodeFile(it.path)?.asImageBitmap() }
    }
    val dark = DarkModeState.isDark()
    val phase = remember { mutableFloatStateOf(0f) }
    val send = remember { Tb(scope, context, panel, sentAt, text, draftImage, replyTo, burn, sent, sentCount, imageCount) }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            TopBar("悄悄话", onBack = onBack)
            Box(Modifier.weight(1f).fillMaxWidth().drawBehind(BubbleContent(dark, AppTheme.accent, AppTheme.accentSoft, phase, true))) {
                if (bgImage != null) Image(bgImage, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                if (whispers.isEmpty()) {
                    Text("还没有消息", Modifier.fillMaxWidth().padding(top = 20.dp), style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                }
                LazyColumn(Modifier.fillMaxSize(), list, reverseLayout = true, verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(12.dp)) {
                    items(whispers, key = { it.id }) { m ->
                        val mine = m.sender == "我"
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(3.dp)) {
                            Box(Modifier.clickable { replyTo.value = m }) {
                                when {
                                    m.hasPhoto -> ChatComposables.CacheThumbnail(m) { viewing.value = m }
                                    m.hasAudio -> ChatComposables.DownloadStatusItem(m, mine, AppTheme.accent.value.toLong(), null)
                                    else -> ChatComposables.InteractionItem(m, mine)
                                }
                            }
                            ChatComposables.renderMessageStatus(m, mine, true, true)
                        }
                    }
                }
            }
            ChatComposables.ReplyContent(
                text.value, { text.value = it as String }, burn.value == true, { burn.value = it }, false,
                replyTo.value as Interaction?, AppStore.unreadWhisperCount, draftImage.value as ByteArray?, recorder, panel.value == true,
                { panel.value = it }, { error.value = null }, { error.value = it as String? }, error.value,
                { ChatComposables.setPicking(picking, true); gallery.launch("image/*") },
                PhotoCaptureTask(context, camera, gallery, cameraUri, picking as R.g0_2<Boolean>),
                { ChatComposables.resetSelection(scope, draftImage) }, { }, { replyTo.value = null },
                background.value != null, { backgroundPicker.launch("image/*") },
                { WhisperFileStore.clearBackground(); background.value = null },
                { coroutines.launch { list.animateScrollToItem(0) } }, { send.a() },
                { seconds, bytes -> coroutines.launch { AppStore.sendVoice(seconds as Double, bytes as ByteArray, burn.value == true) } },
                { },
            )
        }
        viewing.value?.let { m -> ChatComposables.PhotoDetailScreen(m) { viewing.value = null } }
    }
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose { ChatComposables.discardWhisperDraft(player, recorder, R.g0_2(mutableStateOf(false)), R.g0_2(mutableStateOf(null)), R.e0_2(mutableLongStateOf(0L)), R.g0_2(mutableStateOf(null))) }
    }
}
