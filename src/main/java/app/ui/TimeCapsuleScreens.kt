/*
 * Draws the time-capsule screens in Jetpack Compose: a list that splits stored capsules into
 * opened and sealed groups, one card per capsule, a composer dialog, a sealing animation, and a
 * detail dialog with its unsealing and opened views. CapsuleListScreen reads AppStore.allCapsules
 * on each recomposition. It also owns the local state (composer request, selected capsule, capsule
 * to delete, member prompt) that decides which dialog is drawn over the scrolling list. Progress
 * bars and day counts are worked out from a capsule's createdAt date, its unlockDate and today's
 * date. Deleting goes through a confirm dialog before AppStore.deleteCapsule is called, and
 * writing a capsule is gated on Membership.isMember().
 */
@file:JvmName("TimeCapsuleScreens")
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.billing.purchase.BillingManager as Membership
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.TimeCapsule
import app.icons.RevealItem as AnimatedEntry
import app.icons.AppCard
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.ConfirmDialog
import app.icons.DatePickerDialog
import app.icons.PaperProgress as LinearProgress
import app.icons.cardSurface
import app.icons.screenBackground
import kotlinx.coroutines.delay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Shared date formatter for cards, the sealing view and the detail header. It is applied both to
 * LocalDate values and to createdAt, which has a date-time type, and its pattern uses only year,
 * month and day fields, so any time part is dropped from the text.
 */
@JvmField val yearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy\u5e74M\u6708d\u65e5")

/** Share of the waiting time already passed, 1 when the capsule has no waiting time. */
fun getCapsuleProgress(capsule: TimeCapsule): Float {
    // Counts whole calendar days, so the time of day of creation is ignored; total is the planned
    // wait from the creation date to unlockDate.
    val total = ChronoUnit.DAYS.between(capsule.createdAt.toLocalDate(), capsule.unlockDate)
        .toFloat()
    // An unlock date on or before the creation date gives zero or negative days; returning 1
    // avoids dividing by zero and shows such a capsule as fully waited.
    if (total <= 0f) return 1f
    // Example: a capsule created 10 days before its unlock date, 4 days ago, gives 4 / 10 = 0.4. A
    // today before the creation date would give a negative share and a today after the unlock date
    // a share above 1, so the result is clamped into 0..1.
    val elapsed = ChronoUnit.DAYS.between(capsule.createdAt.toLocalDate(), LocalDate.now())
    return (elapsed / total).coerceIn(0f, 1f)
}

/**
 * Main capsule list. openComposer lets the caller ask for the composer from outside, while
 * showComposer is this screen's own request from the empty-state button. Both are honoured only
 * for members, and closing the composer clears the local flag and calls onComposerClosed so the
 * caller can reset its flag. onUpgrade is called only after the member prompt is confirmed.
 */
@Composable
fun CapsuleListScreen(openComposer: Boolean, onComposerClosed: () -> Unit, onUpgrade: () -> Unit) {
    var showComposer by remember { mutableStateOf(false) }
    // Capsule whose detail dialog is open; null means no detail dialog.
    val selected = remember { R.g0_2(mutableStateOf<TimeCapsule?>(null)) }
    // Capsule waiting for delete confirmation; null hides the confirm dialog.
    val toDelete = remember { R.g0_2(mutableStateOf<TimeCapsule?>(null)) }
    var showMember by remember { mutableStateOf(false) }
    // Read during composition and captured by the empty-state click handler and the composer
    // condition below.
    val isMember = Membership.isMember()
    val context = LocalContext.current
    val all = AppStore.allCapsules
    val unlocked = all.filter { it.isUnlocked }
    // Sorted by ascending unlockDate, so the first sealed capsule is the next to open and is what
    // the summary card gets as nextCapsule; unlocked keeps the store's order.
    val sealed = all.filter { !it.isUnlocked }.sortedBy { it.unlockDate }
    var visible by remember { mutableStateOf(false) }

    // visible starts false and is set true in the first effect, so each AnimatedEntry first
    // composes with false and then sees the switch to true.
    LaunchedEffect(Unit) { visible = true }

    Column(
        Modifier
            .fillMaxSize()
            .screenBackground()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The summary card appears only when there is at least one capsule; with none, the intro
        // is followed by the empty state instead.
        if (all.isNotEmpty()) {
            AnimatedEntry(visible) {
                CapsuleSummaryCard(unlocked.size, sealed.size, sealed.firstOrNull())
            }
        }
        // Delay values stagger the blocks: the summary has none, the intro 90, then the section
        // titles and the empty state 180, ahead of the rows.
        AnimatedEntry(visible, 90) { CapsuleIntro() }

        if (all.isEmpty()) {
            AnimatedEntry(visible, 180) {
                // Non-members tapping the button get the member prompt instead of the composer.
                EmptyStateView(
                    icon = AppIcons.Seal,
                    title = "还没有时光信笺",
                    subtitle = "写给一年后或更远的未来\n不急着拆开，给日月以慢慢\n在某个当下，把今天封存起来",
                    buttonLabel = "点击写一封",
                    buttonIcon = AppIcons.Seal,
                    onButtonClick = {
                        if (isMember) showComposer = true else showMember = true
                    },
                )
            }
        } else {
            if (unlocked.isNotEmpty()) {
                AnimatedEntry(visible, 180) {
                    SectionTitle("可以打开了", unlocked.size) {
                        Icon(AppIcons.Unlocked, contentDescription = null, tint = AppTheme.unlockedColor)
                    }
                }
                unlocked.forEachIndexed { index, capsule ->
                    // Entries fade in one after another, capped at 480 ms
                    AnimatedEntry(visible, (index * 60 + 240).coerceAtMost(480)) {
                        // A swipe row with 删除; a tap opens the capsule once it is unlocked.
                        DeleteButtonAction(capsule, toDelete, selected, 0).invoke(R.q_2.wrap(currentComposer), 0)
                    }
                }
            }
            if (sealed.isNotEmpty()) {
                AnimatedEntry(visible, 180) {
                    SectionTitle("还在飞", sealed.size) {
                        Icon(AppIcons.Locked, contentDescription = null, tint = AppTheme.lockedColor)
                    }
                }
                // Same stagger as the unlocked rows: indexes 0, 1 and 2 get 240, 300 and 360, and
                // index 4 onward stays at 480.
                sealed.forEachIndexed { index, capsule ->
                    AnimatedEntry(visible, (index * 60 + 240).coerceAtMost(480)) {
                        // toDelete and selected are handed to each row; the dialogs after the
                        // Column are driven by those same states.
                        DeleteButtonAction(capsule, toDelete, selected, 1).invoke(R.q_2.wrap(currentComposer), 0)
                    }
                }
            }
        }
    }

    // Overlays are composed after the Column, each as its own dialog driven by the state above; a
    // non-member with openComposer set sees nothing here.
    if ((openComposer || showComposer) && isMember) {
        CapsuleComposerScreen(onBack = {
            showComposer = false
            onComposerClosed()
        })
    }
    // The detail dialog closes by clearing selected.
    selected.value?.let { CapsuleDetailScreen(it, onBack = { selected.value = null }) }
    // Both buttons close the prompt; only confirm goes on to onUpgrade.
    if (showMember) {
        ConfirmDialog(
            title = "会员功能",
            message = "开通会员后，可继续写给未来的信、把此刻封存起来。",
            confirmText = "开通会员",
            onConfirm = {
                showMember = false
                onUpgrade()
            },
            onDismiss = { showMember = false },
        )
    }
    // The capsule is captured from toDelete when the dialog is built. Confirm calls
    // AppStore.deleteCapsule and then clears the state; dismiss clears it without deleting.
    toDelete.value?.let { capsule ->
        ConfirmDialog(
            title = "删除这封时光信笺？",
            message = "删除后无法恢复",
            confirmText = "删除",
            onConfirm = {
                AppStore.deleteCapsule(capsule)
                toDelete.value = null
            },
            onDismiss = { toDelete.value = null },
            destructive = true,
        )
    }
}

/**
 * Wraps the summary content in a full-width card tinted with the theme token colour. total is
 * derived here so callers pass only the two counts, e.g. 2 opened and 3 sealed gives 5.
 */
@Composable
fun CapsuleSummaryCard(openedCount: Int, sealedCount: Int, nextCapsule: TimeCapsule?) {
    val total = openedCount + sealedCount
    AppCard(modifier = Modifier.fillMaxWidth(), color = AppTheme.token) {
        CapsuleSummaryContent(total, nextCapsule, openedCount, sealedCount)
    }
}

/**
 * Rounded-square badge holding the seal icon. Its corner radius is 30% of size, so a 40 dp badge
 * gets 12 dp corners, with a 10% alpha fill and a 1 dp outline at 28% alpha, both in the given
 * colour.
 */
@Composable
@JvmName("CapsuleBadge")
fun CapsuleBadge(color: Color, size: Dp) {
    val shape = RoundedCornerShape(size * 0.3f)
    Box(
        Modifier
            .size(size)
            .clip(shape)
            .background(color.copy(alpha = 0.1f))
            .border(1.dp, color.copy(alpha = 0.28f), shape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(AppIcons.Seal, contentDescription = null)
    }
}

/**
 * One list row for a capsule: a lock badge, a status line, the sender and dates, a progress bar
 * while sealed, and a forward arrow once unlocked. The whole row is clickable, and whatever
 * onClick returns is ignored.
 */
@Composable
fun CapsuleCard(capsule: TimeCapsule, onClick: () -> Any?) {
    // senderName holds a marker rather than a display name. 我 maps to the user's own nickname, 已注销
    // is shown as it is, and any other value shows the partner's name from the profile.
    val sender = when (capsule.senderName) {
        "我" -> AppStore.profile.nickname
        "已注销" -> "已注销"
        else -> AppStore.profile.partnerName
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .cardSurface(AppTheme.cardRadius)
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlocked badges use a slightly stronger background alpha (0.15) than locked ones (0.12).
        val badgeColor: Color
        val badgeAlpha: Float
        if (capsule.isUnlocked) {
            badgeColor = AppTheme.unlockedColor
            badgeAlpha = 0.15f
        } else {
            badgeColor = AppTheme.lockedColor
            badgeAlpha = 0.12f
        }
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(badgeColor.copy(alpha = badgeAlpha)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (capsule.isUnlocked) AppIcons.Unlocked else AppIcons.Locked,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (capsule.isUnlocked) AppTheme.unlockedColor else AppTheme.lockedColor,
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Days left count from today to unlockDate; maxOf keeps an unlock date already past at
            // 0 instead of a negative number.
            Text(
                if (capsule.isUnlocked) "可以打开了" else "还有 ${maxOf(0L, ChronoUnit.DAYS.between(LocalDate.now(), capsule.unlockDate))} 天解锁",
                style = AppTheme.labelStyle(14.sp, FontWeight.SemiBold, AppTheme.textPrimary),
            )
            // Both dates go through yearFormatter, so only the date part of createdAt appears in
            // this text.
            Text(
                "${sender} 写于 ${capsule.createdAt.format(yearFormatter)} · ${capsule.unlockDate.format(yearFormatter)} 解锁",
                style = AppTheme.bodyStyle(11.sp, color = AppTheme.subtleText),
            )
            // Only sealed capsules show the waiting bar, a 4 dp bar in the token colour filled by
            // getCapsuleProgress; unlocked ones rely on the icon and the arrow.
            if (!capsule.isUnlocked) {
                val progress = getCapsuleProgress(capsule)
                LinearProgress(
                    progress,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 3.dp),
                    AppTheme.token,
                    4.dp,
                    false,
                )
            }
        }
        if (capsule.isUnlocked) {
            Icon(
                AppIcons.Forward,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.subtleText,
            )
        }
    }
}

/**
 * Header row above a group: the caller's icon, the title, and the count with 封, pushed to the far
 * end by the weighted Spacer.
 */
@Composable
fun SectionTitle(title: String, count: Int, icon: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(title, style = AppTheme.labelStyle(14.sp, FontWeight.SemiBold, AppTheme.textPrimary))
        Spacer(Modifier.weight(1f))
        Text("$count 封", style = AppTheme.bodyStyle(11.sp, color = AppTheme.hintText))
    }
}

/**
 * Four preset chips that pick an unlock date 1, 6, 12 or 36 months from today. A chip is
 * highlighted only when selected equals its date exactly, so a date chosen elsewhere that matches
 * no preset leaves every chip plain.
 */
@Composable
fun UnlockDateOptions(selected: LocalDate, onSelect: (LocalDate) -> Unit) {
    val options = listOf("1个月" to 1L, "半年" to 6L, "1年" to 12L, "3年" to 36L)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for ((label, months) in options) {
            // Recomputed from today on every composition. plusMonths clamps to the month's last
            // day, e.g. a 31st plus one month lands on the 30th when the next month is shorter.
            val target = LocalDate.now().plusMonths(months)
            val isSelected = selected == target
            Text(
                label,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppTheme.radius))
                    .background(if (isSelected) AppTheme.token else AppTheme.chipColor)
                    .clickable { onSelect(target) }
                    .padding(vertical = 9.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.bodyStyle(
                    13.sp,
                    FontWeight.Medium,
                    if (isSelected) AppTheme.onToken else AppTheme.subtleText,
                ),
            )
        }
    }
}

/**
 * Full-screen composer dialog. State for the draft text, the unlock date (one year from today by
 * default), the date picker's visibility and the sealed flag lives here and is passed to
 * CapsuleComposerContent and SaveEntryAction. Sealing is allowed only when the text has a
 * non-whitespace character.
 */
@Composable
fun CapsuleComposerScreen(onBack: () -> Unit) {
    val content = remember { mutableStateOf("") }
    val unlockDate = remember { mutableStateOf(LocalDate.now().plusYears(1)) }
    val showDatePicker = remember { mutableStateOf(false) }
    val sealed = remember { mutableStateOf(false) }
    val canSeal = content.value.isNotBlank()
    val nickname = AppStore.profile.nickname
    // A blank nickname falls back to 我 for the signature shown while composing.
    val senderName = if (nickname.isBlank()) "我" else nickname
    // Today's date, since the capsule is being written now.
    val writtenDate = LocalDate.now().format(yearFormatter)
    val context = LocalContext.current

    // Once sealed, SaveEntryAction stores the capsule and closes the page while the seal animation plays.
    LaunchedEffect(sealed.value) { SaveEntryAction(context, onBack, sealed, content, unlockDate) }

    // Back press and outside taps are turned off in the properties, and the dismiss callback also
    // does nothing once sealed is true.
    Dialog(
        onDismissRequest = { if (!sealed.value) onBack() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        // canSeal is passed inverted, so that argument is true while the text is blank.
        // CapsuleComposerContent returns a composable lambda that is invoked at once.
        CapsuleComposerContent(context, content, unlockDate, !canSeal, sealed, showDatePicker, onBack, senderName, writtenDate)()
    }

    // The date picker is composed outside the composer dialog. Its minDate is today, confirm
    // writes the chosen date, and dismiss hides the picker.
    if (showDatePicker.value) {
        DatePickerDialog(
            title = "解锁日",
            value = unlockDate.value,
            minDate = LocalDate.now(),
            onConfirm = { unlockDate.value = it },
            onDismiss = { showDatePicker.value = false },
        )
    }
}

/**
 * Sealing animation. One Animatable runs from 0 to 1 over 2400 ms with linear easing, and every
 * visual value below is a clamped slice of that single progress p.
 */
@Composable
fun SealedCapsuleView(unlockDate: LocalDate, senderName: String) {
    val anim = remember { Animatable(0f) }

    LaunchedEffect(anim) {
        anim.animateTo(1f, animationSpec = tween(durationMillis = 2400, easing = LinearEasing))
    }

    val p = anim.value
    // The scrim fades in over the first 18% of the run, about 432 ms, up to 0.44 alpha.
    val scrimAlpha = (p / 0.18f).coerceIn(0f, 1f) * 0.44f
    // The envelope drop uses the slice p = 0.02..0.40, about 48 ms to 960 ms; dropProgress also
    // drives the envelope's alpha.
    val dropProgress = ((p - 0.02f) / 0.38f).coerceIn(0f, 1f)
    // t runs from -1 to 0. In the scale formula the bracket goes from 0 to 1, giving 1.9 then 1.0,
    // but it overshoots on the way: t = -0.3 makes the bracket about 1.080 and the scale near
    // 0.93, so the envelope dips just under full size before settling.
    val t = dropProgress - 1f
    // Ease-out-back curve: the envelope shrinks from 1.9x and settles at 1x
    val scale = (1.70158f * t * t + (2.70158f * t * t * t + 1f)) * -0.9f + 1.9f
    // The envelope starts 16 dp above its resting place and slides down as it drops.
    val offsetY = (1f - dropProgress) * -16f
    // The ring fades in over p = 0.30..0.75 (720 to 1800 ms) and the text over 0.42..0.72 (about
    // 1008 to 1728 ms), both after the drop has begun.
    val ringAlpha = ((p - 0.3f) / 0.45f).coerceIn(0f, 1f)
    val textAlpha = ((p - 0.42f) / 0.3f).coerceIn(0f, 1f)

    // An empty click handler with no indication makes this full-screen box take every tap, so taps
    // do not reach what lies below while the animation runs.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.textPrimary.copy(alpha = scrimAlpha))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(122.dp),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier
                        .size(88.dp)
                        .graphicsLayer { alpha = ringAlpha }
                        .border(2.dp, AppTheme.token, CircleShape)
                )
                Box(
                    Modifier.graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        // translationY is in pixels, so the dp offset is converted inside the
                        // graphics layer.
                        translationY = offsetY.dp.toPx()
                        alpha = dropProgress
                    }
                ) {
                    EnvelopeIcon(88.dp)
                }
            }

            Spacer(Modifier.height(20.dp))

            Column(
                modifier = Modifier.graphicsLayer { alpha = textAlpha },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "已封存",
                    style = AppTheme.labelStyle(21.sp, FontWeight.SemiBold, AppTheme.onToken)
                        .copy(letterSpacing = 2.sp),
                )
                Text(
                    "到 ${unlockDate.format(yearFormatter)} 才能拆开",
                    style = AppTheme.bodyStyle(13.sp, color = AppTheme.onToken.copy(alpha = 0.82f)),
                )
                // The signature line uses monthDayFormatter rather than yearFormatter, with today
                // as the sealing day.
                Text(
                    "—— $senderName · ${LocalDate.now().format(monthDayFormatter)} 封存",
                    style = AppTheme.labelStyle(12.sp, color = AppTheme.onToken.copy(alpha = 0.6f)),
                )
            }
        }
    }
}

/**
 * Detail dialog for one capsule. It resolves the sender the same way CapsuleCard does and works
 * out the sealing date and the planned wait. It then hands these, an opened flag and onBack to
 * SealedLetterScreen.
 */
@Composable
fun CapsuleDetailScreen(capsule: TimeCapsule, onBack: () -> Unit) {
    val createdAt = capsule.createdAt
    val sender = when (capsule.senderName) {
        "我" -> AppStore.profile.nickname
        "已注销" -> "已注销"
        else -> AppStore.profile.partnerName
    }
    // Starts false whenever this dialog enters composition.
    val opened = remember { mutableStateOf(false) }
    // This is the planned span from the creation date to unlockDate, not the days since creation,
    // and it is clamped at 0. A capsule created 365 days before its unlock date shows 365 whatever
    // today is.
    val between = ChronoUnit.DAYS.between(createdAt.toLocalDate(), capsule.unlockDate)
    val waitedDays = if (between < 0L) 0L else between
    val sealedDate = createdAt.format(yearFormatter)
    val context = LocalContext.current

    // The letter's page handles back itself (it closes the letter).
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        SealedLetterScreen(sealedDate, waitedDays, opened, capsule, sender, context, onBack)
    }
}

/**
 * Letter view after opening. The whole column fades in and rises 24 dp over 600 ms, driven by one
 * Animatable. It shows the seal line, the letter text in a card and a right-aligned signature.
 */
@Composable
fun OpenedCapsuleView(capsule: TimeCapsule, senderName: String, sealedDate: String, waitedDays: Long) {
    val anim = remember { Animatable(0f) }

    LaunchedEffect(anim) {
        anim.animateTo(1f, animationSpec = tween(durationMillis = 600))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 6.dp, bottom = 8.dp)
            .graphicsLayer {
                // Reading anim.value inside the graphicsLayer block means each frame updates only
                // the layer, without recomposing the column.
                alpha = anim.value
                translationY = (1f - anim.value) * 24.dp.toPx()
            },
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(AppIcons.Seal, contentDescription = null, modifier = Modifier.size(15.dp), tint = AppTheme.token)
            Text(
                "封存于 $sealedDate · 等了 $waitedDays 天",
                style = AppTheme.bodyStyle(12.sp, color = AppTheme.subtleText),
            )
        }
        Text(
            capsule.content,
            modifier = Modifier
                .fillMaxWidth()
                .cardSurface(AppTheme.letterRadius)
                .padding(16.dp),
            style = AppTheme.bodyStyle(15.sp, color = AppTheme.textPrimary).copy(lineHeight = 24.sp),
        )
        Row(Modifier.fillMaxWidth()) {
            // The weighted Spacer pushes the signature to the right edge.
            Spacer(Modifier.weight(1f))
            Text(
                "—— 来自 $senderName · ${capsule.createdAt.format(monthDayFormatter)}",
                style = AppTheme.labelStyle(13.sp, color = AppTheme.hintText),
            )
        }
    }
}

/**
 * View shown before opening: a pulsing ring around the envelope, the days waited and a tap hint. A
 * tap anywhere in the column calls onOpen.
 */
@Composable
fun UnsealingView(waitedDays: Long, onOpen: () -> Unit) {
    val anim = remember { Animatable(0f) }

    // Pulsing ring around the envelope until it is opened
    LaunchedEffect(anim) {
        // RepeatMode.Restart jumps back to 0 after each 1600 ms pass instead of reversing, so
        // every pulse starts small and opaque.
        anim.animateTo(
            1f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1600), RepeatMode.Restart),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen)
            .padding(horizontal = 16.dp)
            .padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(122.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                Modifier
                    .size(96.dp)
                    .graphicsLayer {
                        // Each pulse grows the 96 dp ring to 1.25x, about 120 dp, which still fits
                        // inside the 122 dp box, while its alpha falls from 1 to 0.
                        val v = anim.value
                        scaleX = 1f + v * 0.25f
                        scaleY = 1f + v * 0.25f
                        alpha = 1f - v
                    }
                    .border(1.5.dp, AppTheme.token, CircleShape)
            )
            // A 2 dp surface-coloured ring frames the envelope inside the pulse.
            Box(
                Modifier
                    .size(84.dp)
                    .border(2.dp, AppTheme.surface, CircleShape)
            ) {
                EnvelopeIcon(84.dp, true)
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "等了 $waitedDays 天",
                style = AppTheme.labelStyle(16.sp, FontWeight.SemiBold, AppTheme.textPrimary),
            )
            Text("点一下拆开", style = AppTheme.bodyStyle(13.sp, color = AppTheme.hintText))
        }
    }
}
