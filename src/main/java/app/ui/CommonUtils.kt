package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperCard
import com.lordalor.app.data.Interaction
import java.io.File
import java.time.format.DateTimeFormatter

/** A heart centred on (x, y) whose half-width is radius, for the floating hearts of the whisper screen. */
fun buildHeartShape(x: Float, y: Float, radius: Float): Path = Path().apply {
    moveTo(x, y + radius)
    cubicTo(x - radius * 1.6f, y - radius * 0.1f, x - radius * 0.9f, y - radius * 1.3f, x, y - radius * 0.45f)
    cubicTo(x + radius * 0.9f, y - radius * 1.3f, x + radius * 1.6f, y - radius * 0.1f, x, y + radius)
    close()
}

/** Whisper (private letter) helpers the Java parts call; the chat pieces themselves live in ChatComposables. */
object CommonUtils {
    /** Whether the whisper background is dark (set from the saved background and its bgDark flag). */
    @JvmField val LocalBubbleEnabled: R.g0_2<Boolean> = ChatComposables.LocalBubbleEnabled
    @JvmField val sharedState: R.g0_2<Boolean> = LocalBubbleEnabled
    private val timeFormat = DateTimeFormatter.ofPattern("M月d日 HH:mm")

    @JvmStatic fun setBusy(state: R.Y_2<Any?>, busy: Boolean) { state.value = busy }

    @JvmStatic fun buildHeartShape(x: Float, y: Float, radius: Float): Path = app.ui.buildHeartShape(x, y, radius)

    /** Leaving the whisper page: stops playback, drops an unsent recording and resets the recording states. */
    @JvmStatic fun discardWhisperDraft(player: AudioPlayer, recorder: VoiceRecorder, confirm: R.Y_2<Any?>, error: R.Y_2<Any?>,
                                       startedAt: R.e0_2, pendingFile: R.Y_2<Any?>) {
        player.resetPlayer(null)
        recorder.stopTask = null
        (pendingFile.value as? File)?.delete()
        pendingFile.value = null
        startedAt.h(0L)
        confirm.value = false
        error.value = null
    }

    /** A whisper opened for reading: sender, time and the full text. */
    @Composable @JvmStatic fun WhisperReadingContent(item: Interaction) =
        Column(Modifier.fillMaxWidth().paperCard().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(item.sender + " · " + item.sentAt.format(timeFormat), style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary))
            Text(item.content, style = AppTheme.textStyle(16.sp))
        }

    /** The send button of a whisper: a pill in the given colours. */
    @Composable @JvmStatic fun SendToPartnerButton(containerColor: Long, contentColor: Long, onClick: V4.a_2, modifier: d0.q_2?) =
        Text("寄给 TA", (modifier ?: Modifier).clip(CircleShape).background(Color(containerColor.toULong())).clickable { onClick.a() }
            .padding(horizontal = 20.dp, vertical = 10.dp), style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, Color(contentColor.toULong())))
}
