/*
 * Gives the capsule screens' composables the names their callers use, each forwarding straight to
 * a composable that does the same work. Most are plain composable calls. CapsuleLetter runs
 * AnimatedContentContent in the current AnimatedContentScope with the current composer.
 * CapsuleDetailCard and CapsuleRevealScreens take an explicit Composer and changed mask and hand
 * their content to composeIn. No state is kept here: the callers' states, such as the opened flag,
 * pass through unchanged.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lordalor.app.data.TimeCapsule
import java.time.LocalDate

// The names the capsule pieces (CapsuleComposerContent, SealedLetterScreen, AnimatedContentContent,
// ChatContentLambda case 7) call, for the composables of TimeCapsuleScreens.kt that do the same.

@Composable
fun UnlockDatePresets(selected: LocalDate, onSelect: (LocalDate) -> Unit) = UnlockDateOptions(selected, onSelect)

@Composable
fun CapsuleSealAnimation(targetDate: LocalDate, senderName: String) = SealedCapsuleView(targetDate, senderName)

/** The letter SealedLetterScreen cross-fades: opened ([open]) or still to be unsealed. */
@Composable
fun AnimatedContentScope.CapsuleLetter(open: Boolean, capsule: TimeCapsule, label: String, sealedAt: String, waitedDays: Long,
                                       context: Context, opened: MutableState<Boolean>) =
    AnimatedContentContent(capsule, label, sealedAt, waitedDays, context, opened)(this, open, currentComposer, 0)

fun CapsuleDetailCard(capsule: TimeCapsule, senderName: String, sealedDate: String, waitedDays: Long, composer: Composer, changed: Int) =
    composeIn(composer, changed) { OpenedCapsuleView(capsule, senderName, sealedDate, waitedDays) }

fun CapsuleRevealScreens(waitedDays: Long, onOpen: () -> Unit, composer: Composer, changed: Int) =
    composeIn(composer, changed) { UnsealingView(waitedDays, onOpen) }

@Composable
fun LetterBadge(color: Color, size: Int) = CapsuleBadge(color, size.dp)
