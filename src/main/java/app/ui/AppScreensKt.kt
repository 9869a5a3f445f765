/*
 * Shared Compose screens and helpers live here: the app-lock prompt and check, the captcha dialog,
 * the bucket list with its editor and delete confirmation, the anniversary and diary editors, the
 * avatar crop dialog and a looping muted video. Screens keep their state in remember blocks and
 * show each dialog only while the matching state holds a value. Saves write to AppStore and then
 * upload. Entry points that take an explicit Composer and changed mask go through run, which calls
 * the composable block with them. Plain helpers for the browser, the clipboard and clamping a zoom
 * offset sit alongside the screens.
 */
package app.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.result.ActivityResultLauncher
import android.content.ActivityNotFoundException
import com.lordalor.app.MainActivity
import com.lordalor.app.data.AuthSessionManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.icons.AppTheme
import app.icons.ConfirmDialog
import app.icons.PaperHeroCard
import app.icons.DatePickerDialog
import app.icons.PaperButton
import app.icons.PaperChip
import app.icons.PaperDialog
import app.icons.PaperTextField
import app.icons.SecondaryButton
import app.icons.paperCard
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.DiaryEntry
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID

/** App-level screens and helpers the other files call through AppScreensKt. */
object AppScreensKt {
    /**
     * openWebsite appends the page name straight after this prefix, so the prefix has to keep its
     * trailing slash.
     */
    private const val WEB = "https://www.couples-app.example/"

    /**
     * If content is not a two-argument function, the safe cast yields null and nothing is drawn.
     * Otherwise it gets R.q_2.wrap of the current composer and a changed mask of 0.
     */
    @Composable private fun slot(content: Function2<*, *, *>?) {
        @Suppress("UNCHECKED_CAST")
        (content as? Function2<Any?, Any?, Any?>)?.invoke(R.q_2.wrap(currentComposer), 0)
    }

    /** Runs a composable block on an explicit composer (for the decompiled callers). */
    private fun run(composer: Composer, changed: Int, block: @Composable () -> Unit) {
        // The cast relies on the block accepting (Composer, Int). changed or 1 sets bit 0 of the
        // mask that the caller passed.
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** Opens a page of the website (terms.html, privacy.html …) in the browser. */
    @JvmStatic fun openWebsite(context: Context, page: String) {
        // runCatching swallows a failed start, such as no app to handle the view intent.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEB + page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    @JvmStatic fun copyToClipboard(context: Context, label: String, text: String?) {
        // When the clipboard service is unavailable this returns without copying. A null text is
        // copied as an empty string.
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }

    /**
     * The fully qualified call targets the top-level fetchCaptcha. An unqualified name would
     * resolve to this member and recurse. Arguments are forwarded positionally in the same order.
     */
    @JvmStatic suspend fun fetchCaptcha(player: CaptchaRequestState, loading: R.Y_2<*>, message: R.Y_2<*>, input: R.Y_2<*>, playing: R.Y_2<*>,
                                        voiceMode: R.Y_2<*>, captchaId: R.Y_2<*>, svg: R.Y_2<*>, voiceStatus: R.Y_2<*>, audio: R.Y_2<*>,
                                        context: Context) =
        app.ui.fetchCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context)

    /**
     * MutableState<in Boolean> also accepts a state typed with a supertype, such as
     * MutableState<Any?>.
     */
    @JvmStatic fun setBooleanState(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) { state.value = value }

    /** Keeps a zoomed image inside its bounds: the offset is clamped to what the extra scale leaves over. */
    @JvmStatic fun clampOffset(width: Float, height: Float, minScale: Float, scale: Float, offset: Long): Long {
        val o = Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt()))
        // A scale below minScale is raised first. For width 200 and scale 2, maxX = 200 × 1 / 2 =
        // 100, so an x of 150 becomes 100.
        val s = scale.coerceAtLeast(minScale)
        // coerceAtLeast(0f) keeps the range valid when s is under 1. Without it, coerceIn would
        // get a minimum above its maximum and throw. At s = 1 both limits are 0, which pins the
        // offset to the centre.
        val maxX = (width * (s - 1f) / 2f).coerceAtLeast(0f)
        val maxY = (height * (s - 1f) / 2f).coerceAtLeast(0f)
        val x = o.x.coerceIn(-maxX, maxX)
        val y = o.y.coerceIn(-maxY, maxY)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    // ---- app lock -----------------------------------------------------------------------------------------------

    /** App lock: asks for the device credential; without a secure lock screen there is nothing to check. */
    @Composable @JvmStatic fun UnlockScreen(onUnlocked: () -> Any?) {
        val context = LocalContext.current
        // getSystemService may return null. Every later use checks for that.
        val keyguard = remember { context.getSystemService(KeyguardManager::class.java) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK unlocks. A cancelled prompt leaves this screen up, and tapping 解锁
            // asks again.
            if (it.resultCode == Activity.RESULT_OK) onUnlocked()
        }
        // With no KeyguardManager, no secure lock screen or no intent there is nothing to confirm,
        // so onUnlocked runs at once.
        val unlock = {
            @Suppress("DEPRECATION")
            val intent = keyguard?.createConfirmDeviceCredentialIntent("解锁", "验证身份后继续使用")
            if (keyguard == null || !keyguard.isDeviceSecure || intent == null) onUnlocked() else launcher.launch(intent)
        }
        Column(Modifier.fillMaxSize().background(AppTheme.bg).padding(32.dp), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text("🔒", style = AppTheme.textStyle(48.sp))
            Spacer(Modifier.height(16.dp))
            Text("已开启应用锁", style = AppTheme.titleStyle(18.sp))
            Spacer(Modifier.height(24.dp))
            PaperButton("解锁", { unlock() }, Modifier.fillMaxWidth())
        }
    }

    /**
     * App lock check: the device-credential intent goes to the launcher (its result unlocks); without a secure lock
     * screen, or when nothing can show the intent, there is nothing to check and onDone runs. pending is true while
     * the check is up, handled once it was asked for.
     */
    @JvmStatic fun launchBiometricAuth(context: Context, activity: MainActivity, intent: Intent?, launcher: ActivityResultLauncher<in Intent>,
                                       pending: androidx.compose.runtime.MutableState<in Boolean>,
                                       handled: androidx.compose.runtime.MutableState<in Boolean>, onDone: () -> Any?) {
        // A finishing activity returns before handled is touched, so nothing is launched into it.
        if (activity.isFinishing) return
        // handled is set before any branch, so the check counts as asked even when onDone runs
        // immediately below.
        handled.value = true
        val keyguard = context.getSystemService(KeyguardManager::class.java)
        // These cases skip the prompt without ever setting pending.
        if (intent == null || keyguard == null || !keyguard.isDeviceSecure) { onDone(); return }
        // pending goes up before the launch. After a successful launch this method leaves it true.
        // If no activity can take the intent, it is cleared again and onDone runs, as if there
        // were no lock.
        pending.value = true
        try { launcher.launch(intent) } catch (e: ActivityNotFoundException) { pending.value = false; onDone() }
    }

    // ---- captcha ------------------------------------------------------------------------------------------------

    /** A suspend (captchaId, text) callback in the Function3 shape CaptchaContent hands on. */
    internal fun captchaCallback(block: suspend (String, String) -> Boolean): V4.f_2 {
        // A suspend lambda with two parameters also implements Function3, whose last argument is
        // the Continuation. The wrapper forwards id, text and the continuation unchanged.
        @Suppress("UNCHECKED_CAST") val fn = (block as Any) as Function3<Any?, Any?, Any?, Any?>
        return V4.f_2 { id, text, cont -> fn(id, text, cont) }
    }

    /**
     * The captcha card in a dialog: loads a captcha on open, releases the voice player on close. The card's states are
     * R wrappers, as its send (BindInviteAction) takes them; a refusal for sending too often fills countdown and
     * attempts with the seconds and lastSent with the time.
     */
    @Composable internal fun CaptchaHost(verify: V4.f_2, countdown: R.d0_2, attempts: R.d0_2, lastSent: R.e0_2, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val player = remember { AudioPlayerHolder() }
        val focus = remember { FocusRequester() }
        val voiceMode = remember { R.g0_2(mutableStateOf(false)) }
        val audio = remember { R.g0_2(mutableStateOf<ByteArray?>(null)) }
        val playing = remember { R.g0_2(mutableStateOf(false)) }
        val message = remember { R.g0_2(mutableStateOf<String?>(null)) }
        val loading = remember { R.g0_2(mutableStateOf(false)) }
        val voiceStatus = remember { R.g0_2(mutableStateOf<String?>(null)) }
        val input = remember { R.g0_2(mutableStateOf("")) }
        val captchaId = remember { R.g0_2(mutableStateOf<String?>(null)) }
        val svg = remember { R.g0_2(mutableStateOf<String?>(null)) }
        val sending = remember { R.g0_2(mutableStateOf(false)) }
        // The Unit key runs the fetch once, when the dialog first composes, not on recomposition.
        LaunchedEffect(Unit) { fetchCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context) }
        DisposableEffect(Unit) { onDispose { player.release() } }
        // usePlatformDefaultWidth = false lets the card size itself instead of taking the
        // platform's dialog width. A dismiss only calls onDismiss. The caller has to drop
        // CaptchaHost for it to close.
        Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
            CaptchaContent(scope, player, context, focus, verify, onDismiss, voiceMode, audio, playing, message, loading, voiceStatus, input,
                captchaId, svg, countdown, sending, attempts, lastSent)
        }
    }

    // ---- bucket list --------------------------------------------------------------------------------------------

    @Composable @JvmStatic fun PlanItem(item: BucketItem, onToggle: () -> Any?) =
        Row(Modifier.fillMaxWidth().paperCard().clickable { onToggle() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.emoji, style = AppTheme.textStyle(20.sp))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(item.title, style = AppTheme.textStyle(15.sp, color = if (item.isDone) AppTheme.textTertiary else AppTheme.textPrimary))
                // The completion line appears only when doneDate is non-null.
                item.doneDate?.let { Text("完成于 $it", style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary)) }
            }
            Text(if (item.isDone) "✓" else "○", style = AppTheme.textStyle(18.sp, FontWeight.Bold, AppTheme.accent))
        }

    /** The emoji a plan can take (PaperDialogContent kind 0 lays them out five to a row). */
    private val planEmojis = listOf("✨", "🎬", "🍜", "✈️", "🏖️", "🎡", "🎤", "📷", "🎁", "🏕️", "🌅", "💍")

    /**
     * The bucket list (浪漫清单): ProgressCardContent's hero, the items as swipe rows (PaperPageContent kind 0: a tap
     * marks one done or not, 编辑 and 删除 behind it), the plan editor and the delete
     * confirmation. A plan marked done plays the confetti.
     */
    @Composable @JvmStatic fun PlanList(openComposer: Boolean, onComposerClosed: () -> Any?) {
        val context = LocalContext.current
        val adding = remember { R.g0_2(mutableStateOf<Any?>(false)) }
        val editing = remember { R.g0_2(mutableStateOf<Any?>(null)) }
        val deleting = remember { R.g0_2(mutableStateOf<Any?>(null)) }
        val doneCount = remember { R.d0_2(mutableIntStateOf(0)) }
        val visible = remember { mutableStateOf(false) }
        // visible is false during the first composition, true right after, and never reset.
        LaunchedEffect(Unit) { visible.value = true }
        // The editor opens, then onComposerClosed lets the caller reset its flag. The effect is
        // keyed on openComposer, so it reruns only when the flag changes. A flag left true will
        // not reopen the editor a second time.
        LaunchedEffect(openComposer) { if (openComposer) { adding.value = true; onComposerClosed() } }
        // The list is read from AppStore on every composition, so edits made elsewhere show on the
        // next recomposition.
        val items = AppStore.buckets
        Box {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // An empty list shows ScreenLambda3 kind 2 with adding, in place of the hero and
                // the rows.
                if (items.isEmpty()) ScreenLambda3(adding, 2).invoke(R.q_2.wrap(currentComposer), 0)
                else {
                    // This branch runs only for a non-empty list, so the division never sees zero.
                    // For 3 of 4 done, the card gets 0.75, 3 and 4.
                    val done = items.count { it.isDone }
                    PaperHeroCard { ProgressCardContent(done.toFloat() / items.size, done, items.size)() }
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // ArrayList copies the list, so the rows work on a snapshot rather than
                        // the store's list.
                        PaperPageContent(ArrayList(items), visible, editing, deleting, doneCount, 0)(this)
                    }
                }
            }
            // matchParentSize lays the confetti over the list without changing its size. key
            // restarts ConfettiBackground each time the count changes.
            if (doneCount.intValue > 0) Box(Modifier.matchParentSize()) { key(doneCount.intValue) { ConfettiBackground(doneCount.intValue.toLong()) } }
        }
        // Each dialog is composed only while its state holds a value. Closing it clears that
        // state, which removes the dialog.
        if (adding.value == true) PlanEditor(null) { adding.value = false }
        (editing.value as BucketItem?)?.let { item -> PlanEditor(item) { editing.value = null } }
        (deleting.value as BucketItem?)?.let { item ->
            ConfirmDialog("删除这个计划？", "删除后无法恢复", "删除", onConfirm = ActionHandler(context, item, deleting, 1),
                onDismiss = { deleting.value = null }, destructive = true)
        }
    }

    /** 添加计划 / 编辑计划: PaperDialogContent's plan and emoji; an edit saves through ScreenContent kind 0. */
    @Composable private fun PlanEditor(item: BucketItem?, onClose: () -> Unit) {
        // remember has no key, so the fields take the item's values only when the editor enters
        // composition. Each opening starts fresh because the editor leaves composition on close.
        val title = remember { mutableStateOf(item?.title ?: "") }
        val emoji = remember { mutableStateOf(item?.emoji ?: planEmojis[0]) }
        // 保存 stays disabled while the title is blank, so the trimmed title passed on is never
        // empty.
        PaperDialog(if (item == null) "添加计划" else "编辑计划", onClose, "保存", {
            // A new plan goes to addBucketItem. An existing one goes through ScreenContent kind 0
            // with the trimmed title and chosen emoji. Either way the dialog closes afterwards.
            if (item == null) addBucketItem(title.value.trim(), emoji.value) else ScreenContent(0, item)(title.value.trim(), emoji.value)
            onClose()
        }, confirmEnabled = title.value.isNotBlank()) {
            Column(verticalArrangement = Arrangement.spacedBy(14.dp)) { PaperDialogContent(title, planEmojis, emoji)(this) }
        }
    }

    /** A new plan: kept, then uploaded like the store's other rows (the first commit has only the edit). */
    private fun addBucketItem(title: String, emoji: String) {
        // A new plan always starts not done.
        val item = BucketItem(title = title, emoji = emoji, isDone = false)
        // `+` builds a new list and assigns it, rather than changing the old list in place. The
        // revision bump and the upload follow in that order.
        AppStore.buckets = AppStore.buckets + item
        AppStore.bumpRevision()
        CategoryRefresher.uploadBucketItem(item)
    }

    // ---- small parts (decompiled callers pass the composer) -----------------------------------------------------

    @JvmStatic fun CounterRow(count: Int, changed: Int, composer: Composer, modifier: Modifier, highlighted: Boolean) = run(composer, changed) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text("$count", style = AppTheme.textStyle(14.sp, FontWeight.Bold, if (highlighted) AppTheme.accent else AppTheme.textSecondary))
        }
    }

    /**
     * The spinner is 60% of size: 40 gives a 24 dp spinner. With filled set, it sits on a
     * surface-coloured circle.
     */
    @JvmStatic fun loadingIndicator(size: Float, changed: Int, flags: Int, composer: Composer, filled: Boolean) = run(composer, changed) {
        Box(Modifier.size(size.dp).then(if (filled) Modifier.clip(CircleShape).background(AppTheme.surface) else Modifier),
            contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size((size * 0.6f).dp), color = AppTheme.accent, strokeWidth = 2.dp)
        }
    }

    @JvmStatic fun showProgressBar(done: Int, total: Int, composer: Composer, changed: Int) = run(composer, changed) {
        Column {
            // A total of 0 shows an empty bar instead of dividing by zero.
            LinearProgressIndicator({ if (total > 0) done.toFloat() / total else 0f }, Modifier.fillMaxWidth(), color = AppTheme.accent)
            Text("$done / $total", style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))
        }
    }

    @JvmStatic fun ActionButtons(changed: Int, composer: Composer, onCancel: () -> Any?, onConfirm: () -> Any?, confirmText: String) =
        run(composer, changed) {
            // Both buttons take weight 1f, so they split the row evenly. 取消 is on the left.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                SecondaryButton("取消", { onCancel() }, Modifier.weight(1f))
                PaperButton(confirmText, { onConfirm() }, Modifier.weight(1f))
            }
        }

    @Composable @JvmStatic fun selectableList(options: List<*>, selected: String, onSelect: (String) -> Any?, modifier: Modifier) =
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Options of any type are shown and compared by toString. Options with equal text are
            // all highlighted together.
            for (o in options) PaperChip(o.toString(), o.toString() == selected, { onSelect(o.toString()) })
        }

    /** A reply with its text, an expand toggle, the actions and the content below. */
    @Composable @JvmStatic fun ReplyCard(text: String, expanded: Boolean, onToggle: () -> Any?, onReply: () -> Any?, content: V4.e_2) =
        Column(Modifier.fillMaxWidth().paperCard().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Collapsed text stops at three lines. Tapping the text calls onToggle, and the caller
            // flips expanded.
            Text(text, maxLines = if (expanded) Int.MAX_VALUE else 3, style = AppTheme.textStyle(14.sp),
                modifier = Modifier.clickable { onToggle() })
            // Rendered through slot, so content that is not a Function2 leaves this gap empty.
            slot(content)
            SecondaryButton("回复", { onReply() })
        }

    /** The sign-in form (LoginFormContent's call): PasswordFieldLambda. */
    @JvmStatic fun LoginForm(phone: String, onPhoneChange: (String) -> Any?, code: String, onCodeChange: (String) -> Any?, countdown: Int,
                             counting: Boolean, throttled: Boolean, phoneValid: Boolean, onSendCode: () -> Any?, sent: Boolean,
                             loading: Boolean, onSubmit: () -> Any?, modifier: Modifier, composer: Composer, changed: Int) = run(composer, changed) {
        // All form values and callbacks are forwarded positionally in the same order.
        PasswordFieldLambda(phone, onPhoneChange, code, onCodeChange, countdown, counting, throttled, phoneValid, onSendCode, sent, loading,
            onSubmit, modifier)
    }

    // ---- editors ------------------------------------------------------------------------------------------------

    /** New or edited anniversary: DiaryContent's fields (标题, 日期) in a paper dialog, with the date picker; SaveAnniversary saves it. */
    @Composable @JvmStatic fun AnniversaryEditorDialog(item: Anniversary? = null, onDismiss: () -> Any?) {
        val title = remember { R.g0_2(mutableStateOf(item?.title ?: "")) }
        // A new anniversary starts on today's date.
        val date = remember { R.g0_2(mutableStateOf(item?.date ?: LocalDate.now())) }
        val picking = remember { R.g0_2(mutableStateOf(false)) }
        // SaveAnniversary gets the item, the date and title states and the dismiss callback. A
        // null item marks the entry as new.
        PaperDialog(if (item == null) "添加纪念日" else "编辑纪念日", { onDismiss() }, "保存", SaveAnniversary(item, date, { onDismiss() }, title),
            confirmEnabled = title.value.isNotBlank()) {
            DiaryContent(title, picking, date, 1).c(z.t_2.a, R.q_2.wrap(currentComposer), 0)
        }
        // Picking writes the date and closes the picker. Dismissing only closes it.
        if (picking.value) DatePickerDialog("选择日期", date.value, { picking.value = false }, onPick = { date.value = it; picking.value = false })
    }

    /**
     * New or edited diary: the first commit's page (DiaryEditScreen) over the whole screen on the states it takes, with
     * its date and time pickers; its 保存 runs SaveDiaryAction (the store, then the sealed upload or PATCH).
     */
    @Composable @JvmStatic fun DiaryEditDialog(entry: DiaryEntry? = null, onDismiss: () -> Any?) {
        // ProfileValueSupplier kinds 0, 1 and 2 give the content, mood and day states for the
        // entry. They are remembered, so recomposition does not reset what was typed.
        @Suppress("UNCHECKED_CAST") val content = remember { ProfileValueSupplier(entry, 0).a() as R.Y_2<String> }
        @Suppress("UNCHECKED_CAST") val mood = remember { ProfileValueSupplier(entry, 1).a() as R.Y_2<String> }
        val day = remember { ProfileValueSupplier(entry, 2).a() as R.e0_2 }
        // The time comes from the entry's date, or the current time for a new diary. It is taken
        // once, when the dialog enters composition.
        val time = remember { entry?.date?.toLocalTime() ?: LocalTime.now() }
        val hour = remember { R.e_2.I(time.hour) }
        val minute = remember { R.e_2.I(time.minute) }
        val saving = remember { R.g0_2(mutableStateOf(false)) }
        val pickDate = remember { R.g0_2(mutableStateOf(false)) }
        val pickTime = remember { R.g0_2(mutableStateOf(false)) }
        // day holds an epoch day; epoch day 0 is 1970-01-01. It is converted on every composition,
        // so a picked day updates the heading and the weekday at once.
        val date = LocalDate.ofEpochDay(day.g())
        val close = { onDismiss(); Unit }
        // A new SaveDiaryAction is built on each composition, so it captures the date currently
        // shown.
        val save = SaveDiaryAction(date, entry, close, saving, content, hour, minute, mood)
        Dialog(close, DialogProperties(usePlatformDefaultWidth = false)) {
            // 保存 is enabled only for non-blank content while no save is running. With no author
            // the name shows as "我". Month and day print without leading zeros.
            DiaryEditScreen(close, entry, content.value.isNotBlank() && !saving.value, save, diaryMoods, mood, content, entry?.author ?: "我",
                "${date.year}年${date.monthValue}月${date.dayOfMonth}日", weekdayLabel(date), pickDate, hour, minute, pickTime)
                .invoke(R.q_2.wrap(currentComposer), 0)
        }
        // The picked date is stored back into day as an epoch day.
        if (pickDate.value) DatePickerDialog("选择日期", date, { pickDate.value = false }, onPick = { day.h(it.toEpochDay()); pickDate.value = false })
        // The picker starts from the stored hour and minute. Both are written before it closes.
        if (pickTime.value) app.icons.TimePickerDialog("选择时间", hour.g(), minute.g(), { pickTime.value = false }) { h, m ->
            hour.h(h); minute.h(m); pickTime.value = false
        }
    }

    /** The avatar crop dialog: AvatarCropScreen over the picked photo (a 280 dp circle the photo covers); onDone gets the square. */
    @JvmStatic fun showImageDialog(changed: Int, composer: Composer, onDismiss: () -> Any?, onDone: (Bitmap) -> Any?, bitmap: Bitmap) = run(composer, changed) {
        // Keyed on bitmap, so a new photo starts again at scale 1 with no offset.
        val scale = remember(bitmap) { mutableFloatStateOf(1f) }
        val offset = remember(bitmap) { mutableStateOf(Offset.Zero) }
        val cropSize = 280.dp
        val cropSizePx = with(LocalDensity.current) { cropSize.toPx() }
        Dialog({ onDismiss() }, DialogProperties(usePlatformDefaultWidth = false)) {
            // The last ratio scales the photo's shorter side to the crop size. At density 3, 280
            // dp is 840 px, so a 1680 × 1200 photo gets 840 / 1200 = 0.7.
            AvatarCropScreen({ onDismiss() }, bitmap, scale, offset, 4f, 1f, cropSizePx, cropSizePx / minOf(bitmap.width, bitmap.height), cropSize) { onDone(it) }
        }
    }

    /** A picked or taken photo made the composer's draft (UriPickerCallback's camera result). */
    @JvmStatic fun addPhoto(scope: kotlinx.coroutines.CoroutineScope, context: Context, draft: R.Y_2<*>, uri: Uri, fromCamera: Boolean) =
        app.ui.addPhoto(scope, context, draft, uri, fromCamera)

    /** The photo composer's form after a save: the draft goes (the composer closes), the words clear, date and time are now again. */
    @JvmStatic fun resetForm(draft: R.Y_2<*>, note: R.Y_2<*>, day: R.e0_2, hour: R.d0_2, minute: R.d0_2, busy: R.Y_2<*>, keepDraft: Boolean,
                             keepWhen: Boolean) {
        // The local set casts away the star projection so any value can be written to these
        // states.
        @Suppress("UNCHECKED_CAST") fun set(state: R.Y_2<*>, value: Any?) { (state as R.Y_2<Any?>).value = value }
        // keepDraft leaves the draft in place. Otherwise clearing it closes the composer.
        if (!keepDraft) set(draft, null)
        set(note, "")
        // A single now() snapshot feeds date, hour and minute. Separate reads could straddle
        // midnight or a minute boundary and disagree.
        if (!keepWhen) LocalDateTime.now().let { day.h(it.toLocalDate().toEpochDay()); hour.h(it.hour); minute.h(it.minute) }
        set(busy, false)
    }

    // ---- scene video --------------------------------------------------------------------------------------------

    /** Loops the scene video (raw resource) muted behind the content; paused while not playing. */
    @OptIn(UnstableApi::class)
    @Composable @JvmStatic fun ExoPlayerHost(rawRes: Int, modifier: Modifier, playing: Boolean) {
        val context = LocalContext.current
        val player = remember(rawRes) {
            ExoPlayer.Builder(context).build().apply {
                // The android.resource URI addresses the raw resource by its numeric id inside
                // this package.
                setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://" + context.packageName + "/" + rawRes)))
                // REPEAT_MODE_ONE loops the single item, volume 0 mutes it, and prepare starts
                // loading before playback is requested.
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0f
                prepare()
            }
        }
        // playWhenReady is set on every composition, so flipping playing pauses or resumes the
        // same player without rebuilding it.
        player.playWhenReady = playing
        DisposableEffect(player) { onDispose { player.release() } }
        // The factory builds the PlayerView once, with no controller and zoom scaling that fills
        // the view by cropping. update attaches the current player after a rawRes change.
        AndroidView({ PlayerView(it).apply { useController = false; resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM; this.player = player } },
            modifier, update = { it.player = player })
    }
}
