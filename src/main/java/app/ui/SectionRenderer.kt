/*
 * Provides two small Compose pieces. One is a header row with a fixed chatter title and a count
 * badge for the data list, whose colour depends on whether kind is empty. The other shows one
 * Interaction in detail and clears the shared selection on a back press or a dismissal.
 */
package app.ui

import com.lordalor.app.data.Interaction
import com.lordalor.app.data.MessageType
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.SectionTitle
import app.icons.AppTheme.textStyle as paperTextStyle

/**
 * Only whether kind is empty affects the output; which message types it holds does not.
 */
private class SectionRenderer(
    private val kind: Set<MessageType>,
    private val data: List<String>
) {
    @Composable
    operator fun invoke() {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        SectionTitle("聊聊", color = messageTypeStyle(MessageType.CHATTER).color)
        Spacer(Modifier.weight(1f))
        // The badge takes the roast colour once anything is in the set.
        val badgeColor = (if (kind.isEmpty()) messageTypeStyle(MessageType.CHATTER) else messageTypeStyle(MessageType.ROAST)).color
        // The badge shows data.size, e.g. three strings give "3"; clipping before the background
        // makes the 12 percent tint of the same colour a rounded pill.
        Text(
            data.size.toString(),
            modifier = Modifier
                .clip(CircleShape)
                .background(badgeColor.copy(alpha = 0.12f))
                .padding(horizontal = 8.dp, vertical = 1.dp),
            style = paperTextStyle(11.sp, FontWeight.SemiBold, badgeColor)
        )
    }
    }
}

/**
 * Shows the interaction while the caller keeps it selected; both ways out set selectedState to
 * null, the same reset from either path.
 */
private class InteractionDetailContent(
    private val interaction: Interaction,
    private val selectedState: MutableState<Interaction?>
) {
    @Composable
    operator fun invoke() {
    // While this is composed, the system back press clears the selection instead of going through
    // the screen's usual back handling.
    BackHandler { selectedState.value = null }
    InteractionDetail(interaction, onDismiss = { selectedState.value = null })
    }
}
