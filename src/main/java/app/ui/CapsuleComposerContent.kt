/*
 * Renders the screen for writing a time-capsule letter: a message field, unlock-date presets and a
 * date row, a signature line, and a seal button. Every editable value lives in a MutableState
 * passed in by the caller, so edits write straight back to the caller's state. Tapping the seal
 * button sets sealState, which stops both back paths from dismissing the screen and draws the seal
 * animation over the form. The date row only sets showDatePicker to true, and whoever observes
 * that flag decides what to show.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme.accentSoft as AccentSoft
import app.icons.AppTextArea
import app.icons.TopBar as AppTopBar
import app.icons.CalendarIcon
import app.icons.CardShape
import app.icons.FieldLabel
import app.icons.AppTheme.textMuted as TextMute
import app.icons.AppTheme.textPrimary as TextPrimary
import app.icons.AppTheme.labelStyle as appMediumTextStyle
import app.icons.AppTheme.textStyle as appTextStyle
import app.icons.cardSurface
import app.icons.pageBackground
import java.time.LocalDate

/** 时光信笺的编写页内容。 */
internal class CapsuleComposerContent(
    private val context: android.content.Context,
    private val messageState: MutableState<String>,
    private val dateState: MutableState<LocalDate>,
    private val isSealed: Boolean,
    private val sealState: MutableState<Boolean>,
    private val showDatePicker: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val senderName: String,
    private val senderLocation: String,
) {
    /**
     * Called like a composable function; because it reads sealState, messageState and dateState
     * here, the screen recomposes whenever the caller or the user changes them.
     */
    @Composable
    operator fun invoke() {
        // 封存动画播放期间不响应返回键
        BackHandler(enabled = !sealState.value, onBack = onDismiss)
        // Box draws its children in order, so the seal animation added last is drawn on top of the
        // form column.
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .pageBackground()
                    .windowInsetsPadding(WindowInsets.safeDrawing),
            ) {
                // Keyed on onDismiss, so a new callback replaces the remembered one; sealState is
                // read at click time, so the top-bar back arrow is ignored while sealing, as the
                // system back button is.
                val onBack = remember(onDismiss) { { if (!sealState.value) onDismiss() } }
                // The seal action's enabled flag comes from the isSealed constructor value, while
                // tapping it sets sealState; these are two separate inputs.
                AppTopBar(
                    "写时光信笺",
                    onBack = onBack,
                    actions = {
                        TextButton(
                            onClick = {
                                PopupTracker.feedback(context)
                                sealState.value = true
                            },
                            enabled = !isSealed,
                        ) {
                            Text("封存与寄出")
                        }
                    },
                )

                // 正文区
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                ) {
                    Text(
                        "把此刻想说的话，交给未来的我们。",
                        modifier = Modifier.padding(start = 4.dp, top = 20.dp, bottom = 14.dp),
                        style = appTextStyle(14.sp, color = AccentSoft),
                    )
                    // The remembered setter keeps one lambda instance across recompositions, and
                    // every keystroke is written straight into messageState.
                    AppTextArea(
                        messageState.value,
                        remember<(String) -> Unit> { { messageState.value = it } },
                        "写给未来的我们…",
                        null,
                        300,
                        0f,
                    )
                    FieldLabel(
                        "到这天才能拆开",
                        modifier = Modifier.padding(start = 4.dp, top = 20.dp, bottom = 8.dp),
                    )
                    // Picking a preset overwrites dateState, so the formatted date in the row
                    // below changes on the next recomposition.
                    UnlockDatePresets(dateState.value, remember<(LocalDate) -> Unit> { { dateState.value = it } })
                    Spacer(Modifier.height(10.dp))

                    // 解锁日期
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .cardSurface(CardShape)
                            .clickable(onClick = remember { { showDatePicker.value = true } })
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shows the current unlock date using CapsuleDateFormatter; a tap anywhere
                        // on this row only sets showDatePicker to true.
                        Text(
                            dateState.value.format(CapsuleDateFormatter),
                            style = appMediumTextStyle(15.sp, color = TextPrimary),
                        )
                        // The weighted spacer takes all leftover width, which pushes the calendar
                        // icon to the right edge of the row.
                        Spacer(Modifier.weight(1f))
                        Icon(
                            CalendarIcon,
                            contentDescription = "选择解锁日期",
                            modifier = Modifier.size(16.dp),
                            tint = AccentSoft,
                        )
                    }

                    Spacer(Modifier.height(18.dp))

                    // 落款
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp),
                    ) {
                        // The same weighted spacer pushes the signature to the right edge.
                        Spacer(Modifier.weight(1f))
                        // Built from the sender's name and location: name A and location B give
                        // "—— A · B 封存".
                        Text(
                            "—— $senderName · $senderLocation 封存",
                            style = appTextStyle(13.sp, color = TextMute),
                        )
                    }
                }
            }

            // The overlay stays as long as sealState is true; in this class only the seal button
            // sets it, and nothing here sets it back to false.
            if (sealState.value) {
                CapsuleSealAnimation(targetDate = dateState.value, senderName = senderName)
            }
        }
    }
}
