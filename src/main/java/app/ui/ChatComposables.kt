/*
 * Builds the private chat's pieces: message bubbles and their status marks, photos, the reply bar,
 * the selection toolbar, the input area, and voice recording with its overlay. Recording goes
 * through a VoiceRecorder. startRecording sets up a MediaRecorder and the recorder's states, and
 * starts RecordingLoop on the recorder's scope. onReleaseRecording stops it and passes the take's
 * bytes and seconds to the send callback. ReplyContent ties these together: it switches between
 * text and hold-to-talk and opens the "+" panel. Several entry points take an explicit composer
 * and emit their content into it; the rest are plain composables.
 */
package app.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.WhisperFileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The private chat ("whisper") pieces: bubbles, reply bar, voice recording and its HUD, selection toolbar. */
object ChatComposables {
    /** Chat-wide flag state (read by callers to make sure this object is set up). */
    @JvmField val LocalBubbleEnabled = R.g0_2(mutableStateOf(true))
    /**
     * A second name for the same holder, not a separate state.
     */
    @JvmField val localState = LocalBubbleEnabled

    /**
     * Turns a packed colour Long back into a Color; the callers make those Longs with
     * tint.value.toLong() and AppTheme.accent.value.toLong().
     */
    private fun col(packed: Long) = Color(packed.toULong())
    private fun mod(m: d0.q_2?): Modifier = m?.let { d0.q_2.real(it) } ?: Modifier

    /**
     * Calls the composable lambda with this composer and a changed mask of 0, so entry points that
     * receive a composer can emit ordinary composable content.
     */
    @Suppress("UNCHECKED_CAST")
    private fun R.q_2.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

    // ---- state helpers of the chat screen ----
    @JvmStatic fun setPicking(state: R.MutableState<Any?>, picking: Boolean) { state.value = picking }
    @JvmStatic fun setFlag(state: R.Y_2<Any?>, value: Boolean) { state.value = value }
    @JvmStatic fun resetFlag(state: R.Y_2<Any?>) { state.value = false }
    /**
     * These readers cast the held value to Boolean, so the state must hold a Boolean whenever it
     * is read.
     */
    @JvmStatic fun readFlag(state: R.Y_2<Any?>): Boolean = state.value as Boolean
    @JvmStatic fun isVisible(state: R.Y_2<Any?>): Boolean = state.value as Boolean
    @JvmStatic fun isExpanded(state: R.Y_2<Any?>): Boolean = state.value as Boolean

    /** Sets the text state and bumps its revision counter. */
    @JvmStatic fun updateText(text: R.Y_2<Any?>, revision: R.d0_2, value: String) {
        // The revision goes up by one on every call, even when value equals the old text.
        text.value = value
        revision.h(revision.g() + 1)
    }

    /** Before a send: the typing status ends (WebHelper.cancelTimer on the typing job and its time). */
    @JvmStatic fun prepareSend(typingJob: R.Y_2<Any?>, typingAt: R.e0_2) = WebHelper.cancelTimer(typingJob, typingAt)

    /** After a send: drops the draft image and its saved file. */
    @JvmStatic fun resetSelection(scope: g5.x_2, draftImage: R.Y_2<Any?>) {
        // The draft image is cleared at once, and DelayCoroutine is then launched on scope for the
        // saved file.
        draftImage.value = null
        scope.launch(block = DelayCoroutine())
    }

    /** Leaving the chat: stops playback, drops an unsent recording and resets the recording states. */
    @JvmStatic fun discardWhisperDraft(player: AudioPlayer, recorder: VoiceRecorder, confirm: R.MutableState<Any?>, error: R.MutableState<Any?>,
                                       startedAt: R.e0_2, pendingFile: R.MutableState<Any?>) {
        // The stop task is cleared before the pending file is deleted, and every recording state
        // goes back to idle: start time 0, no confirm, no error.
        player.resetPlayer(null)
        recorder.stopTask = null
        (pendingFile.value as? File)?.delete()
        pendingFile.value = null
        startedAt.h(0L)
        confirm.value = false
        error.value = null
    }

    /** Starts a voice message (60 s cap in RecordingLoop); the release or the cap ends it through onReleaseRecording. */
    @JvmStatic fun startRecording(onRecordingChange: (Any?) -> Any?, recorder: VoiceRecorder, context: Context, confirm: R.Y_2<Any?>,
                                  onError: (Any?) -> Any?, onSend: (Any?, Any?) -> Any?) {
        // A second press while a MediaRecorder is already held does nothing, so only one recording
        // runs at a time.
        if (recorder.recorder != null) return
        // The file name carries the start time in milliseconds, which gives each take its own file
        // in the cache directory.
        val file = File(context.cacheDir, "whisper-rec-${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val media = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        // The setters run in the order MediaRecorder needs: source, format, encoder and its
        // settings, output file, then prepare and start. The take is AAC in MPEG-4 at 44.1 kHz and
        // 64 kbit/s.
        try {
            media.setAudioSource(MediaRecorder.AudioSource.MIC)
            media.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            media.setAudioSamplingRate(44100)
            media.setAudioEncodingBitRate(64000)
            media.setOutputFile(file.path)
            media.prepare()
            media.start()
        } catch (e: Exception) {
            media.release()
            file.delete()
            onError("无法开始录音")
            return
        }
        // Only after a successful start does the recorder take the MediaRecorder, the file and the
        // start time; the duration then resets to 0.
        recorder.recorder = media
        recorder.outputFile = file
        recorder.startTime = SystemClock.elapsedRealtime()
        recorder.durationState.doubleValue = 0.0
        recorder.recordingState.value = true
        recorder.activeState.value = true
        confirm.value = false
        // The stop task is kept on the recorder so that the 60-second cap can end the take through
        // the same callbacks as a release.
        recorder.stopTask = ChoiceAction(recorder, V4.c_2 { onRecordingChange(it) }, confirm, V4.c_2 { onError(it) },
            V4.e_2 { a, b -> onSend(a, b) }, 1)
        // RecordingLoop runs on the recorder's own scope, and its job is kept in timerJob.
        recorder.timerJob = recorder.scope.launch { RecordingLoop(this, recorder) }
        onRecordingChange(true)
    }

    /** Ends the recording; send=false drops it, a take under one second is dropped with a hint. */
    @JvmStatic fun onReleaseRecording(recorder: VoiceRecorder, onRecordingChange: (Any?) -> Any?, confirm: R.Y_2<Any?>,
                                      onError: (Any?) -> Any?, onSend: (Any?, Any?) -> Any?, send: Boolean) {
        // The file and the seconds are captured before stopRecording, so the checks below use this
        // take's values.
        val file = recorder.outputFile
        val seconds = recorder.durationState.doubleValue
        recorder.stopTask = null
        recorder.stopRecording()
        recorder.activeState.value = false
        confirm.value = false
        onRecordingChange(false)
        // There are three exits before sending. No file means no recording was running. send=false
        // is a cancel. A take under 1.0 s is too short: 0.8 s deletes the file and shows 说话时间太短,
        // while 1.0 s is sent.
        if (file == null) return
        if (!send) { file.delete(); return }
        if (seconds < 1.0) { file.delete(); onError("说话时间太短"); return }
        recorder.scope.launch {
            // A coroutine on the recorder's scope reads the take with readFileBytesSuspend. A null
            // result or empty bytes shows 录音失败; otherwise onSend gets (bytes, seconds).
            readFileBytesSuspend(file, seconds) { take -> if (take == null || take.first.isEmpty()) onError("录音失败") else onSend(take.first, take.second) }
        }
    }

    // ---- composables ----

    /** The partner-is-typing bubble: three dots that fade in turn. */
    @JvmStatic @Composable
    fun ChatBubble(modifier: Modifier) {
        // phase sweeps from 0 to 3 over 900 ms and then restarts. Its integer part, 0, 1 or 2,
        // picks the dot at full alpha, so each dot lights for about 300 ms while the others stay
        // at 0.35.
        val phase by rememberInfiniteTransition().animateFloat(0f, 3f, infiniteRepeatable(tween(900)))
        // The caller's modifier comes first, so size or placement set outside applies before the
        // bubble's clip and padding.
        Row(modifier.clip(RoundedCornerShape(14.dp)).background(AppTheme.surface).padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            repeat(3) { i ->
                Box(Modifier.size(6.dp).alpha(if (phase.toInt() == i) 1f else 0.35f).clip(CircleShape).background(AppTheme.textSecondary))
            }
        }
    }

    /** The pulsing red dot shown while recording. */
    @JvmStatic @Composable
    fun recordingAnimation(modifier: Modifier) {
        // Alpha goes from 1 to 0.3 in 600 ms and back again, a 1.2 s pulse.
        val a by rememberInfiniteTransition().animateFloat(1f, 0.3f, infiniteRepeatable(tween(600), RepeatMode.Reverse))
        Box(modifier.size(10.dp).alpha(a).clip(CircleShape).background(AppTheme.Colors.danger))
    }

    /** The hint over the record button: slide up to cancel, or release to cancel once slid. */
    @JvmStatic @Composable
    fun CancelHint(cancelling: Boolean) {
        Text(if (cancelling) "松开手指，取消发送" else "上滑取消", style = AppTheme.textStyle(12.sp,
            color = if (cancelling) AppTheme.Colors.danger else AppTheme.textSecondary))
    }

    /**
     * Recording overlay: elapsed seconds, the input level of the last 40 samples (SampleWaveformCoroutine shifts them
     * every 100 ms) and the cancel hint (dragOffset < -60 px cancels).
     */
    @JvmStatic @Composable
    fun VoiceHud(recorder: VoiceRecorder, dragOffset: Float) {
        val seconds = recorder.durationState.doubleValue.toInt()
        // The waveform starts with 40 zero levels, each drawn as a 4 dp bar until it is sampled.
        val waveform = androidx.compose.runtime.remember { b0.q_2().apply { repeat(40) { add(0f) } } }
        // The effect is keyed on recorder: a new recorder restarts the loop, and leaving the
        // composition cancels it.
        androidx.compose.runtime.LaunchedEffect(recorder) {
            while (true) { kotlinx.coroutines.delay(100); SampleWaveformCoroutine(waveform, recorder, null).invokeSuspend(Unit) }
        }
        Column(Modifier.clip(RoundedCornerShape(16.dp)).background(Color(0xCC000000)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                recordingAnimation(Modifier)
                // Elapsed seconds are truncated, so 12.9 s shows 12" against the 60" cap.
                Text("${seconds}\" / 60\"", style = AppTheme.textStyle(14.sp, color = Color.White))
            }
            Row(Modifier.height(28.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                // A bar's height is 4 dp plus 24 dp times the level, so level 0 gives 4 dp and
                // level 1 gives 28 dp, the full height of the row.
                waveform.forEach { level -> Box(Modifier.width(3.dp).height((4f + 24f * level as Float).dp).clip(RoundedCornerShape(2.dp)).background(Color.White)) }
            }
            // Dragging more than 60 px upward (a negative offset) switches the hint to cancel; at
            // exactly -60 it does not.
            CancelHint(dragOffset < -60f)
        }
    }

    /** The hold-to-talk button: press starts (onPress), release ends (onRelease with true = send). */
    @JvmStatic @Composable
    fun recordingButtonRow(recorder: VoiceRecorder, onPress: (Any?) -> Any?, onRelease: (Any?) -> Any?, content: @Composable () -> Unit,
                           modifier: Modifier) {
        // The state holds Any?, so comparing with true treats null as not recording.
        val recording = recorder.recordingState.value == true
        Row(modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(22.dp))
            .background(if (recording) AppTheme.accentSoft else AppTheme.chipColor)
            .pointerInput(recorder) { detectTapGestures(onPress = { onPress(true); onRelease(tryAwaitRelease()) }) },
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            content()
        }
    }

    /** Voice bars: [count] bars, the first [played] in [color], heights between min and max dp. */
    @JvmStatic @Composable
    fun waveformBars(count: Int, color: Long, modifier: d0.q_2? = null, played: Int, minHeight: Float, maxHeight: Float, colors: a5.a_2?) {
        Row(mod(modifier), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            repeat(count) { i ->
                val h = minHeight + (maxHeight - minHeight) * (((i * 7 + 3) % 10) / 9f)
                Box(Modifier.width(3.dp).height(h.dp).clip(RoundedCornerShape(2.dp))
                    .background(col(color).copy(alpha = if (i < played) 1f else 0.35f)))
            }
        }
    }

    /** One message's text bubble. */
    @JvmStatic @Composable
    fun InteractionItem(item: Interaction, mine: Boolean) {
        Text(item.content,
            Modifier.widthIn(max = 260.dp).clip(RoundedCornerShape(16.dp)).background(if (mine) AppTheme.accent else AppTheme.surface)
                .then(if (mine) Modifier else Modifier.border(0.5.dp, AppTheme.line, RoundedCornerShape(16.dp))).padding(12.dp, 9.dp),
            style = AppTheme.textStyle(15.sp, color = if (mine) AppTheme.onAccent else AppTheme.textPrimary))
    }

    /** Under one of my messages: read or unread, and the burn mark. */
    @JvmStatic @Composable
    fun renderMessageStatus(item: Interaction, mine: Boolean, showRead: Boolean, showBurn: Boolean) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The read state shows only on my messages, while the burn mark shows on either side
            // when showBurn is on.
            if (mine && showRead) Text(if (item.isRead) "已读" else "未读", style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))
            if (showBurn && item.burnAfterRead) Text("阅后即焚", style = AppTheme.textStyle(11.sp, color = AppTheme.Colors.danger))
        }
    }

    /** A voice message: seconds and bars; [progress] non-null while it is still being fetched. */
    @JvmStatic @Composable
    fun DownloadStatusItem(item: Interaction, mine: Boolean, color: Long, progress: Any?) {
        Row(Modifier.clip(RoundedCornerShape(16.dp)).background(if (mine) AppTheme.accent else AppTheme.surface).padding(12.dp, 9.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val tint = if (mine) AppTheme.onAccent else col(color)
            // While progress is non-null no bar is lit and the label reads 加载中…. Once it is null,
            // all 8 bars are lit and the length shows in whole seconds.
            waveformBars(8, tint.value.toLong(), null, if (progress == null) 8 else 0, 4f, 16f, null)
            Text(if (progress == null) "${item.audioSeconds.toInt()}\"" else "加载中…", style = AppTheme.textStyle(13.sp, color = tint))
        }
    }

    /** The reply target above the input: its text and a close button. */
    @JvmStatic @Composable
    fun ReplyPanel(item: Interaction, color: Long, onClose: () -> Any?) {
        Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(AppTheme.chipColor).padding(10.dp, 6.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.width(3.dp).height(18.dp).background(col(color)))
            // Photos and voice show as [图片] or [语音] instead of their content, and a photo wins if
            // both flags are set. The text is cut to one line.
            Text("回复 ${item.sender}：" + (if (item.hasPhoto) "[图片]" else if (item.hasAudio) "[语音]" else item.content),
                Modifier.weight(1f).padding(start = 8.dp), maxLines = 1, style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
            Text("✕", Modifier.clickable { onClose() }.padding(4.dp), style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
        }
    }

    @Composable
    private fun photoOf(item: Interaction) = produceState<androidx.compose.ui.graphics.ImageBitmap?>(null, item.id) {
        value = withContext(Dispatchers.IO) {
            PhotoStorage.photoFile(item.photoFileName).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path)?.asImageBitmap() }
        }
    }.value

    /** A photo in a bubble; tapping opens it. */
    @JvmStatic @Composable
    fun CacheThumbnail(item: Interaction, onClick: () -> Any?) {
        val image = photoOf(item)
        Box(Modifier.size(160.dp).clip(RoundedCornerShape(12.dp)).background(AppTheme.chipColor).clickable { onClick() },
            contentAlignment = Alignment.Center) {
            // A null image covers both loading and a missing file, so the placeholder shows in
            // either case.
            if (image != null) Image(image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            else Text("图片", style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
    }

    /** Full-screen photo; a tap closes it. */
    @JvmStatic @Composable
    fun PhotoDetailScreen(item: Interaction, onDismiss: () -> Any?) {
        val image = photoOf(item)
        // A tap anywhere on the black backdrop dismisses, even while the image is still loading.
        Box(Modifier.fillMaxSize().background(Color.Black).clickable { onDismiss() }, contentAlignment = Alignment.Center) {
            if (image != null) Image(image, null, Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
            else Text("图片加载中…", style = AppTheme.textStyle(14.sp, color = Color.White))
        }
    }

    /** Shown while messages are selected: count, clear, delete, done. */
    @JvmStatic @Composable
    fun SelectionToolbar(count: Int, anySelected: Boolean, onClear: () -> Any?, onDelete: () -> Any?, onExit: () -> Any?, topRadius: Float) {
        Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = topRadius.dp, topEnd = topRadius.dp)).background(AppTheme.surface)
            .padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("已选 $count 条", Modifier.weight(1f), style = AppTheme.textStyle(14.sp))
            // Clear and delete appear only when something is selected; done is always shown.
            if (anySelected) {
                Text("清除", Modifier.clickable { onClear() }, style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
                Text("删除", Modifier.clickable { onDelete() }, style = AppTheme.textStyle(14.sp, color = AppTheme.Colors.danger))
            }
            Text("完成", Modifier.clickable { onExit() }, style = AppTheme.textStyle(14.sp, color = AppTheme.accent))
        }
    }

    /** A text button, highlighted when selected. */
    @JvmStatic @Composable
    fun ActionButton(text: String, enabled: Boolean, modifier: d0.q_2? = null, selected: Boolean, onClick: () -> Any?) {
        Text(text, mod(modifier).clip(RoundedCornerShape(14.dp)).background(if (selected) AppTheme.accentSoft else Color.Transparent)
            .clickable(enabled) { onClick() }.padding(12.dp, 6.dp),
            style = AppTheme.textStyle(14.sp, color = if (!enabled) AppTheme.textTertiary else if (selected) AppTheme.accent else AppTheme.textPrimary))
    }

    @Composable
    private fun PanelItem(label: String, icon: q0.g_2, onClick: () -> Any?) {
        Column(Modifier.clickable { onClick() }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Box(Modifier.size(52.dp).clip(RoundedCornerShape(14.dp)).background(AppTheme.chipColor), contentAlignment = Alignment.Center) {
                Icon(icon.a, label, Modifier.size(24.dp), tint = AppTheme.textPrimary)
            }
            Text(label, style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary))
        }
    }

    /** An item of the input's "+" panel (camera, photos, chat background …). */
    @JvmStatic fun IconTextButton(changed: Int, composer: R.q_2, onClick: V4.a_2, label: String, icon: q0.g_2) =
        composer.emit { PanelItem(label, icon, onClick) }

    /**
     * The same panel item as IconTextButton, with a plain Kotlin lambda for the click.
     */
    @JvmStatic fun renderErrorBanner(changed: Int, composer: R.q_2, onClick: () -> Unit, label: String, icon: q0.g_2) =
        composer.emit { PanelItem(label, icon, onClick) }

    /** The unread badge of the chat entry. */
    @JvmStatic fun renderChatterBadge(count: Int, changed: Int, composer: R.q_2, modifier: d0.q_2?) = composer.emit {
        // Nothing shows at zero or below, and counts over 99 are capped: 100 shows 99+ and 99
        // shows 99.
        if (count > 0) Text(if (count > 99) "99+" else "$count", mod(modifier).clip(CircleShape).background(AppTheme.Colors.danger)
            .padding(horizontal = 6.dp, vertical = 1.dp), style = AppTheme.textStyle(10.sp, color = Color.White))
    }

    /**
     * The input area (ChatScreenContent calls it with its handlers): reply target, draft image, text or hold-to-talk, burn
     * switch and the "+" panel (ImageBackgroundRow: camera, photos, chat background, restore default). A voice take goes to
     * [onSendVoice] as (bytes, seconds); [onSendText] sends a given text as it is.
     */
    @JvmStatic
    fun ReplyContent(text: String, onTextChange: (Any?) -> Any?, burn: Boolean, onBurnChange: (Any?) -> Any?, sending: Boolean,
                     replyTo: Interaction?, sentCount: Int, draftImage: ByteArray?, recorder: VoiceRecorder, panelOpen: Boolean,
                     onPanelChange: (Any?) -> Any?, onRecordingChange: (Any?) -> Any?, onError: (Any?) -> Any?, error: String?,
                     onPickPhoto: () -> Any?, onCamera: () -> Any?, onRemoveDraft: () -> Any?, onDraftTap: () -> Any?, onCancelReply: () -> Any?,
                     hasBackground: Boolean, onPickBackground: () -> Any?, onRestoreBackground: () -> Any?, onScrollToEnd: () -> Any?,
                     onSend: () -> Any?, onSendVoice: (Any?, Any?) -> Any?, onSendText: (Any?) -> Any?, composer: R.q_2, changed: Int) = composer.emit {
        // voiceMode and confirm live in this composition, so leaving the input area resets it to
        // text mode with no confirm.
        val voiceMode = androidx.compose.runtime.remember { mutableStateOf(false) }
        val confirm = androidx.compose.runtime.remember { R.g0_2<Any?>(mutableStateOf(false)) }
        val context = androidx.compose.ui.platform.LocalContext.current
        Column(Modifier.fillMaxWidth().background(AppTheme.surface).padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (replyTo != null) ReplyPanel(replyTo, AppTheme.accent.value.toLong(), onCancelReply)
            if (error != null) Text(error, style = AppTheme.textStyle(12.sp, color = AppTheme.Colors.danger))
            if (draftImage != null) {
                // The draft is decoded once per byte array. Bytes that do not decode leave no
                // thumbnail, but 移除 is still offered.
                val bmp = androidx.compose.runtime.remember(draftImage) { BitmapFactory.decodeByteArray(draftImage, 0, draftImage.size)?.asImageBitmap() }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (bmp != null) Image(bmp, "草稿图片", Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)).clickable { onDraftTap() },
                        contentScale = ContentScale.Crop)
                    Text("移除", Modifier.clickable { onRemoveDraft() }, style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (voiceMode.value) "键盘" else "语音", Modifier.clickable {
                    voiceMode.value = !voiceMode.value
                    // Switching to voice closes the "+" panel; switching back leaves the panel as
                    // it is.
                    if (voiceMode.value) onPanelChange(false)
                }, style = AppTheme.textStyle(13.sp, color = AppTheme.accent))
                if (voiceMode.value) {
                    // Press and release go to startRecording and onReleaseRecording with this
                    // area's confirm state, and a finished take reaches onSendVoice.
                    recordingButtonRow(recorder,
                        { startRecording(onRecordingChange, recorder, context, confirm, onError, onSendVoice) },
                        { onReleaseRecording(recorder, onRecordingChange, confirm, onError, onSendVoice, it as Boolean) },
                        { Text(if (recorder.recordingState.value == true) "松开 发送" else "按住 说话", style = AppTheme.textStyle(14.sp)) },
                        Modifier.weight(1f))
                } else {
                    TextField(text, { onTextChange(it) }, Modifier.weight(1f), placeholder = { Text("说点悄悄话…") }, maxLines = 4)
                }
                Text("+", Modifier.clickable { onPanelChange(!panelOpen) }.padding(6.dp), style = AppTheme.textStyle(20.sp, color = AppTheme.accent))
                // Send works only when nothing is sending and there is non-blank text or a draft
                // image; it then asks the list to scroll to the end.
                if (!voiceMode.value) Text("发送", Modifier.clickable(!sending && (text.isNotBlank() || draftImage != null)) { onSend(); onScrollToEnd() },
                    style = AppTheme.textStyle(14.sp, color = if (sending) AppTheme.textTertiary else AppTheme.accent))
            }
            if (panelOpen) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("阅后即焚", Modifier.weight(1f), style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
                    Switch(burn, { onBurnChange(it) })
                }
                // The panel's items close it (StateAction) before they run.
                val panel = object : androidx.compose.runtime.MutableState<Any?> {
                    // A MutableState view over the panelOpen parameter. Reading gives the value
                    // passed in, and writing goes to onPanelChange, so ImageBackgroundRow can
                    // close the panel through the caller.
                    override var value: Any? get() = panelOpen; set(v) { onPanelChange(v) }
                    override fun component1(): Any? = value
                    override fun component2(): (Any?) -> Unit = { value = it }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ImageBackgroundRow({ onCamera() }, { onPickPhoto() }, { onPickBackground() }, hasBackground, { onRestoreBackground() }, panel)
                        .invoke(this, R.q_2.wrap(androidx.compose.runtime.currentComposer), 0)
                }
            }
        }
    }
}
