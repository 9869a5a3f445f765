package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.icons.AppTheme
import app.icons.PrimaryButton
import app.icons.paperCard
import app.session.SessionState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.SavingsRecord
import java.time.format.DateTimeFormatter

/** One floating bubble of the whisper hub: x position (0..1), rise phase, text scale, far layer, tilt. */
data class BubbleConfig(val positionX: Float, val phase: Float, val scale: Float, val far: Boolean, val angle: Float)

/** An action taken on one whisper message (star …); key() is its list key. */
interface InteractionAction {
    val interactionId: String
    fun key(): Any = "${javaClass.simpleName}:$interactionId"
}

/** The starred-message row of the whisper archive under the name the delete dispatcher reads it by. */
typealias LoginDialogState = WhisperItem

val WhisperItem.item: Interaction get() = note

/** Long-press menu of an AI chat message (DialogContentLambda kind 0): copy, and answer again. */
@Composable
@Suppress("UNCHECKED_CAST")
fun MessageMenuItems(context: Context, message: AiMessage, onRegenerate: () -> Unit, menuExpanded: MutableState<Boolean>) {
    DialogContentLambda(context, message, onRegenerate, R.g0_2(menuExpanded) as R.Y_2<Any?>)(z.t_2.a, R.q_2.wrap(currentComposer), 0)
}

/** Taps of ScreenContent2: 24 opens the add-alarm editor, any other kind closes what the state holds. */
class InteractionFetchBlock(private val state: MutableState<Any?>, private val offset: Int) : () -> Unit {
    override fun invoke() { state.value = if (offset == 24) true else null }
}

/** Colour of a message kind, as the interaction and whisper sections show it. */
class MessageTypeStyle(val type: MessageType, val color: Color)

fun messageTypeStyle(type: MessageType): MessageTypeStyle = MessageTypeStyle(type, when (type) {
    MessageType.MISS, MessageType.HUG -> AppTheme.accent
    MessageType.POKE -> AppTheme.highlight
    MessageType.MORNING -> AppTheme.secondaryColor
    MessageType.NIGHT -> AppTheme.partnerOnly
    MessageType.MOOD -> AppTheme.tertiary
    MessageType.ROAST -> AppTheme.accentDeep
    MessageType.UNHAPPY -> AppTheme.textSecondary
    MessageType.CHATTER -> AppTheme.secondary
})

private val detailTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/** Detail of one interaction: its kind, who sent it, when, and the text. */
@Composable
fun InteractionDetail(interaction: Interaction, onDismiss: () -> Unit) = Dialog(onDismissRequest = onDismiss) {
    val type = MessageType.from(interaction.kind)
    Column(Modifier.fillMaxWidth().paperCard().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(type.label, style = AppTheme.textStyle(17.sp, FontWeight.SemiBold, messageTypeStyle(type).color))
        Text("${if (interaction.sender == "我") "我" else "TA"} · ${interaction.sentAt.format(detailTime)}",
            style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary))
        if (interaction.content.isNotBlank()) Text(interaction.content, style = AppTheme.textStyle(15.sp))
        PrimaryButton("知道了", onDismiss, Modifier.fillMaxWidth())
    }
}

/** A savings record is the user's own when it carries this account's id or none (written here before upload). */
fun isOwnRecord(record: SavingsRecord): Boolean = record.userID == null || record.userID == AppStore.currentUserId

/** Opens the app's privacy policy (IntentActionTask code 0). */
fun openAppPrivacyPolicy(context: Context) { IntentActionTask(context, 0).a() }

/** Opens the AI provider's privacy policy (IntentActionTask code 1). */
fun openDeepSeekPrivacyPolicy(context: Context) { IntentActionTask(context, 1).a() }

/** Per-account folders and the app-lock pass, as the screens read them. */
object AudioDirs {
    /** Set once the app lock is passed. */
    var accessGranted: Boolean
        get() = SessionState.unlocked
        set(value) { SessionState.unlocked = value }

    /** The signed-in account's storage folder name. */
    val current: String get() = com.lordalor.app.data.AudioDirs.namespace

    /** Suffix of per-account file names (ai-chat.v1.<suffix>). */
    val keySuffix: String get() = com.lordalor.app.data.AudioDirs.namespace
}

/** Label colours. */
object LabelDefaults {
    /** Sealed (still locked) items. */
    val locked: Color get() = AppTheme.lockedColor
}
