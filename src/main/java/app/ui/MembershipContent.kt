/*
 * Renders one savings goal as a clickable card and hands taps to state holders owned by the caller
 * instead of handling them itself. A private composable lays out the icon, title, progress tag,
 * progress bar and saved and target amounts, then shows either a deposit button or a
 * join-membership button depending on isMember. Tapping the card writes the goal into
 * selectedGoal, the deposit button writes it into depositGoal, and the join button sets
 * showMembership to true. None of these states is read here, so the caller reacts to the writes. A
 * public wrapper class of the same name takes untyped states, converts them with real, and invokes
 * the composable through composeIn.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.SavingsGoal
import com.lordalor.app.data.yuanText
import app.icons.PaperButton
import app.icons.PaperProgress
import app.icons.PaperTag
import app.icons.AppTheme.accentColor
import app.icons.AppIcons.Savings as depositIcon
import app.icons.AppIcons.Trophy as goalIcon
import app.icons.AppTheme.textPrimary as inkDark
import app.icons.AppTheme.textTertiary as inkLight
import app.icons.AppTheme.textSecondary as inkMedium
import app.icons.AppIcons.MemberBadge as memberIcon
import app.icons.paperCard
import app.icons.AppTheme.textStyle as plainTextStyle
import app.icons.SkinDimens.smallRadius as smallCornerRadius
import app.icons.AppTheme.textStyle as weightedTextStyle

/**
 * achieved is taken as given rather than computed from progress, so the tag text and the
 * remaining-amount line follow that flag alone.
 */
@Composable
private fun MembershipContent(
    goal: SavingsGoal,
    selectedGoal: MutableState<SavingsGoal?>,
    isMember: Boolean,
    achieved: Boolean,
    depositGoal: MutableState<SavingsGoal?>,
    showMembership: MutableState<Boolean>,
) {
    Box {
        // Keyed on goal, so the click lambda is reused across recompositions and rebuilt only when
        // a different goal is shown. Because clickable comes before padding in the modifier chain,
        // the whole padded card area responds to taps.
        val onOpen = remember(goal) { { selectedGoal.value = goal } }
        Column(
            modifier = Modifier.fillMaxWidth().paperCard().clickable(onClick = onOpen).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(smallCornerRadius))
                        .background(accentColor.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(goalIcon, contentDescription = null, modifier = Modifier.size(22.dp), tint = accentColor)
                }
                Text(
                    goal.title,
                    modifier = Modifier.weight(1f),
                    style = weightedTextStyle(16.sp, FontWeight.SemiBold, inkDark),
                )
                // Progress is treated as a fraction, scaled to percent and truncated by toInt, so
                // 0.456 becomes 45%. When achieved is true, a fixed label replaces the percent.
                PaperTag(
                    if (achieved) "已达成" else "${(goal.progress * 100).toInt()}%",
                    color = accentColor,
                )
            }
            // The bar reads the same progress value, converted to Float, so it stays in step with
            // the percent tag.
            PaperProgress(goal.progress.toFloat(), Modifier.fillMaxWidth(), accentColor, 8.dp, false)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text("已存", style = plainTextStyle(fontSize = 12.sp, color = inkMedium))
                    Text("¥${goal.saved.yuanText()}", style = weightedTextStyle(18.sp, FontWeight.SemiBold, accentColor))
                }
                // The weighted spacer takes all free width, pushing the target column against the
                // right edge.
                Spacer(Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("目标", style = plainTextStyle(fontSize = 12.sp, color = inkMedium))
                        if (!achieved) {
                            Text(
                                "还差 ¥${(goal.target - goal.saved).yuanText()}",
                                style = plainTextStyle(fontSize = 11.sp, color = inkLight),
                            )
                        }
                    }
                    Text("¥${goal.target.yuanText()}", style = weightedTextStyle(14.sp, FontWeight.Medium, inkMedium))
                }
            }
            // Members get a deposit action for this goal, and everyone else gets a prompt that
            // opens the membership flow.
            if (isMember) {
                val onDeposit = remember(goal) { { depositGoal.value = goal } }
                PaperButton(
                    text = "存一笔",
                    onClick = onDeposit,
                    modifier = Modifier.fillMaxWidth(),
                    color = accentColor,
                    icon = depositIcon,
                )
            } else {
                // Unkeyed because the lambda does not capture goal. It only sets showMembership to
                // true, so repeated taps leave it true.
                val onJoin = remember { { showMembership.value = true } }
                PaperButton(
                    text = "开通会员继续攒",
                    onClick = onJoin,
                    modifier = Modifier.fillMaxWidth(),
                    color = accentColor,
                    icon = memberIcon,
                )
            }
        }
    }
}

/** One goal's card as EditTargetDialogContent kind 1 composes it inside the swipe row: MembershipContent.kt's card. */
class MembershipContent(
    private val goal: SavingsGoal,
    private val selectedGoal: R.MutableState<*>,
    private val isMember: Boolean,
    private val achieved: Boolean,
    private val depositGoal: R.MutableState<*>,
    private val showMembership: R.MutableState<*>,
) : V4.e_2 {
    /**
     * Runs the private composable through composeIn with the raw composer and changed values, then
     * returns Unit as the untyped result.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeIn(composer, changed) {
            // real is called with each state's expected type, turning the wildcard holders into
            // the typed MutableState parameters that the composable takes.
            MembershipContent(goal, selectedGoal.real<SavingsGoal?>(), isMember, achieved, depositGoal.real<SavingsGoal?>(), showMembership.real<Boolean>())
        }
        return Unit
    }
}
