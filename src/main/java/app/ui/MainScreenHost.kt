package app.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import android.net.Uri
import app.icons.ConfirmDialog
import app.icons.DatePickerDialog
import app.icons.PaperChip
import app.icons.PaperButton
import app.icons.PaperDialog
import app.icons.PaperTextField
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.Anniversary
import java.time.LocalDate
import java.time.LocalTime
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.AppContextHolder
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.DarkModeState
import app.icons.TopBar
import app.icons.textStyle
import app.session.SessionState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.FeedbackType
import com.lordalor.app.data.UpdateChecker
import com.lordalor.app.data.SharedFlags
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The terms version SettingsWriter records when the user agrees. */
private const val TERMS_VERSION = "2026-11-01"

@Composable private fun here() = R.q_2.wrap(currentComposer)

/** A decompiled coroutine body (SuspendLambda + Function2) handed to LaunchedEffect as the suspend block it is. */
@Suppress("UNCHECKED_CAST")
private fun task(block: V4.e_2) = (block as Any) as suspend CoroutineScope.() -> Unit

/**
 * What MainActivity shows: the terms consent until agreed, the sign-in while signed out (when a backend is
 * configured), the onboarding once signed in, the app lock until passed, else the five tabs; a ringing alarm on top.
 */
@Composable
fun MainScreen() {
    AppTheme.applyTheme(false, here(), 0)
}

/** The screen inside the theme: the MaterialTheme content R8 folded into O.p1_2, which AppTheme.applyTheme calls. */
@Composable
fun MainContent() {
    val terms = remember { mutableStateOf<Any?>(AppPreferences.preferences.getString("legal.agreedTermsVersion", null)) }
    val locked = remember { AppPreferences.preferences.getBoolean("appLockEnabled", false) }
    // A sign-in during this run (not the session restored at start, unless signed out since) loads the new user's couple.
    var startUid by remember { mutableStateOf(AuthSessionManager.uid.value) }
    val uid = AuthSessionManager.uid.value
    LaunchedEffect(uid) { if (uid == null) startUid = null else if (uid != startUid) cleanupCoroutine() }
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(terms.value) { expiryCheckCoroutine(terms as MutableState<String>) }
    // The network's loss and return (NetworkAvailabilityCallback's flags) each tell a tip once; the mark remembers the loss.
    val offlineMark = remember { R.g0_2(mutableStateOf(false)) }
    LaunchedEffect(SharedFlags.FALSE_STATE.value, SharedFlags.TRUE_STATE.value, block = task(NetworkStatusJob(offlineMark, null)))
    Box(Modifier.fillMaxSize().background(AppTheme.bg).safeDrawingPadding()) {
        when {
            terms.value != TERMS_VERSION -> key("terms") { MainPages.privacyAgreement(V4.a_2 { SettingsWriter(terms, 4)() }, here()) }
            AppContextHolder.isBackendConfigured && AuthSessionManager.uid.value == null -> LoginScreen()
            // a sign-in during this run: nothing until the user's store is loaded (its onboarding flag is per user)
            uid != null && uid != startUid && AppStore.dataRevision >= 0 && AppStore.namespace != uid -> {}
            uid != null && AppStore.dataRevision >= 0 && AppStore.namespace == uid && !AppStore.onboarded -> key("onboarding") { OnboardingScreen() }
            // SessionState is read first: its start value (lock off at start counts as passed) is taken before a switch
            !SessionState.unlocked && locked -> key("lock") { MainPages.unlock(V4.a_2 { SessionState.unlocked = true }, here()) }
            else -> MainTabs()
        }
        AlarmState.pendingAlarm.value?.let { alarm -> alarmRingDialog(alarm, scope) }
        TipController.textState.value?.let { tip ->
            Text(tip, Modifier.align(Alignment.BottomCenter).padding(24.dp)
                .background(AppTheme.textPrimary.copy(alpha = 0.85f), RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
                style = textStyle(13.sp, color = AppTheme.bg))
        }
    }
}

/**
 * Sign-in by phone and SMS code: ConstraintsContent on the page's states (R wrappers, as its actions take them). The SMS
 * cooldown is kept in prefs and counted down by SmsCooldownCoroutine; the captcha the server asks for sends the code
 * through AuthLoginTask.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LoginScreen() {
    val scope = rememberCoroutineScope()
    val prefs = AppPreferences.preferences
    val cooldownPhone = remember { R.g0_2(mutableStateOf(prefs.getString("login.smsCooldownPhone", null).orEmpty())) }
    val phone = remember { R.g0_2(mutableStateOf(cooldownPhone.value)) }
    val code = remember { R.g0_2(mutableStateOf("")) }
    val sending = remember { R.g0_2(mutableStateOf(false)) }
    val sent = remember { R.g0_2(mutableStateOf(false)) }
    val throttled = remember { R.g0_2(mutableStateOf(false)) }
    val captcha = remember { R.g0_2(mutableStateOf(false)) }
    val start = remember { R.e0_2(mutableLongStateOf(prefs.getLong("login.smsCooldownStart", 0L))) }
    val total = remember { R.d0_2(mutableIntStateOf(prefs.getInt("login.smsCooldownTotal", 0))) }
    val left = remember { R.d0_2(mutableIntStateOf(0)) }
    LaunchedEffect(start.longValue, block = SmsCooldownCoroutine(start, left, total, throttled, cooldownPhone))
    key("login") {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            ConstraintsContent(phone, code, left.intValue > 0, phone.value.length == 11, scope, sent, left, AuthSessionManager.loading.value,
                throttled, sending, total, start, captcha, captcha)(this)
        }
    }
    if (captcha.value) {
        val verify = remember { AppScreensKt.captchaCallback(AuthLoginTask(phone as R.Y_2<Any?>, sent as R.Y_2<Any?>,
            throttled as R.Y_2<Any?>, total, start, captcha as R.Y_2<Any?>, left)::invoke) }
        key("captcha") { AppScreensKt.CaptchaHost(verify, left, total, start) { captcha.value = false } }
    }
}

/** The first run after sign-in: ComposeScreenLambda's onboarding page (nickname, gender), finished by ActionHandler's kind 8. */
@Composable
private fun OnboardingScreen() {
    val nickname = remember { R.g0_2<Any?>(mutableStateOf(AppStore.profile.myName.takeIf { it != "我" }.orEmpty())) }
    val gender = remember { R.g0_2<Any?>(mutableStateOf(AppStore.gender)) }
    val content = remember { ComposeScreenLambda(nickname, gender, 0) }
    val finish = ActionHandler(LocalContext.current, nickname, gender, 8)
    Column(Modifier.fillMaxSize()) {
        BoxWithConstraints(Modifier.weight(1f)) { content.c(object : z.q_2, BoxWithConstraintsScope by this {}, here(), 0) }
        PaperButton("开始使用", finish, Modifier.fillMaxWidth().padding(24.dp), enabled = (nickname.value as String).isNotBlank())
    }
}

/**
 * The tab host. Its states are the R.Y_2 holders the decompiled route and page-view bodies work on: X5 applies
 * a pending route, Y5 / TrackModuleTypeCoroutine / PageNavigationJob count the page, sub-page and Mine page.
 */
@Composable
private fun MainTabs() {
    val page = remember { R.g0_2<Tab>(mutableStateOf(Tab.HOME)) }
    val feature = remember { R.g0_2<FeatureType?>(mutableStateOf(null)) }
    val navTab = remember { R.g0_2<NavTab?>(mutableStateOf(null)) }
    val chatOpen = remember { R.g0_2(mutableStateOf(false)) }
    val title = remember { R.g0_2(mutableStateOf("日记")) }
    val section = remember { R.g0_2<SettingsSection?>(mutableStateOf(null)) }
    val route = NavigationState.currentRoute.value
    LaunchedEffect(route, block = task(X5(route, navTab, chatOpen, feature, page, title, null)))
    LaunchedEffect(page.value, block = task(Y5(page, null)))
    LaunchedEffect(feature.value, block = task(TrackModuleTypeCoroutine(feature, null)))
    LaunchedEffect(navTab.value, block = task(PageNavigationJob(navTab, null)))
    LaunchedEffect(Unit) { dailyResetCoroutine() }
    LaunchedEffect(Unit, block = FetchSuspendLambda())
    val updateSeen = remember { mutableStateOf(false) }
    if (UpdateChecker.updateAvailable.value && !updateSeen.value) {
        ActionButtonContent(functions.Callback<Any?> { updateSeen.value = true }, 3).invoke(here(), 0)
    }
    // The rating prompt: the first day seen is kept, and ReviewPromptCoroutine asks on a later day; 去评分 and 以后再说 are
    // kept by SettingsWriter kind 0, 不再提示 by its kind 1.
    val rate = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit) {
        FirstSeenRecorder().record()
        val terms = mutableStateOf(AppPreferences.preferences.getString("legal.agreedTermsVersion", null).orEmpty())
        ReviewPromptCoroutine(AuthSessionManager.uid.value, mutableStateOf(AppStore.onboarded), terms, rate)(this)
    }
    if (rate.value == true) AccountScreenKt.showRatePrompt({ SettingsWriter(rate, 0)() }) { SettingsWriter(rate, 1)() }

    @Suppress("UNCHECKED_CAST")
    val select = remember { CallbackAction(page as MutableState<Any?>, feature as MutableState<Any?>, navTab as MutableState<Any?>, chatOpen as MutableState<Any?>) }
    val openMembership = { SelectionResetAction(feature, page, navTab, 1).a(); Unit }
    val navigate: (Any) -> Unit = { target ->
        when (target) {
            is NavTab -> { navTab.value = target; section.value = null }
            is FeatureType -> { page.value = Tab.MORE; feature.value = target; navTab.value = null }
            is SettingsSection -> { navTab.value = NavTab.SETTINGS; section.value = target }
        }
    }
    val subPage = feature.value != null || navTab.value != null
    BackHandler(enabled = subPage || chatOpen.value) {
        when {
            navTab.value != null -> navTab.value = null
            feature.value != null -> feature.value = null
            else -> HomeScreensKt.updateFlag(chatOpen, false)
        }
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            val current = page.value
            key(current) {
                when (current) {
                    Tab.HOME -> HomeScreensKt.HomeContent(V4.a_2 { navigate(NavTab.PAIRING); page.value = Tab.MINE })
                    Tab.CHAT -> WhisperChatHost(chatOpen)
                    Tab.INTERACT -> {
                        heartScreen { page.value = Tab.MINE; navTab.value = NavTab.PAIRING }
                        // After heartScreen's own effects took the arrival in: what is shown counts as read (the tab's badge).
                        LaunchedEffect(AppStore.heartRefresh.intValue) { AppStore.markAllRead(false) }
                    }
                    Tab.MORE -> {
                        val open = feature.value
                        if (open != null) FeaturePage(open, title, { feature.value = null }, openMembership) else SpaceGrid { navigate(it) }
                    }
                    Tab.MINE -> {
                        val open = navTab.value
                        if (open != null) NavTabPage(open, section, { navTab.value = null }) else HomeScreensKt.MineScreen(navigate)
                    }
                }
            }
        }
        if (!subPage && !chatOpen.value) {
            HomeScreensKt.TabBar(
                page.value, V4.c_2 { select(it) }, AppStore.unreadWhisperCount, AppStore.unreadCount,
                AppStore.themeMap.size, UpdateChecker.updateAvailable.value, DarkModeState.isDark(),
            )
        }
    }
}

/** The 空间 tab: every feature but pairing (which lives under 我的), with the partner's news per feature. */
@Composable
private fun SpaceGrid(onOpen: (FeatureType) -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("空间", Modifier.padding(bottom = 12.dp), style = AppTheme.titleStyle(22.sp))
        HomeScreensKt.CardGrid(ArrayList(FeatureType.entries.filter { it != FeatureType.PAIRING }), 3, V4.c_2 {
            val picked = it as FeatureType
            if (picked.name in AppStore.themeMap) AppStore.setThemeMap(AppStore.themeMap - picked.name)
            onOpen(picked)
        })
    }
}

/**
 * A feature page. Alarm and quiz draw their own bar; the others get a back bar titled with the feature, and the
 * pages with a composer get a "+" that opens it (the openComposer / onComposerClosed pair CapsuleListScreen takes) through
 * ActionHandler kind 7: a non-member reaches 会员 for the member features and past the free plans and events.
 */
@Composable
private fun FeaturePage(feature: FeatureType, title: R.g0_2<String>, onBack: () -> Unit, onUpgrade: () -> Unit) {
    val composing = remember(feature) { mutableStateOf(false) }
    var compose by composing
    val closed = V4.a_2 { compose = false }
    BackHandler(onBack = onBack)
    when (feature) {
        FeatureType.ALARM -> alarmScreen(onBack)
        FeatureType.QUIZ -> key(feature) { MainPages.quiz(V4.a_2 { onBack() }, here()) }
        else -> Column(Modifier.fillMaxSize()) {
            if (feature == FeatureType.SAVINGS || feature == FeatureType.BUCKET || feature == FeatureType.SCHEDULE ||
                feature == FeatureType.CAPSULE || feature == FeatureType.DIARY || feature == FeatureType.ANNIVERSARY) {
                TopBar(feature.title, onBack = onBack, actions = {
                    IconButton(onClick = ActionHandler(feature, onUpgrade, composing, 7)) { Icon(AppIcons.Plus, "新建", tint = AppTheme.accent) }
                })
            } else {
                TopBar(feature.title, onBack = onBack)
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                key(feature) {
                    when (feature) {
                        FeatureType.SAVINGS -> Scrolled { MainPages.savings(compose, closed, V4.a_2 { onUpgrade() }, here()) }
                        FeatureType.BUCKET -> Scrolled { MainPages.bucket(compose, closed, here()) }
                        FeatureType.SCHEDULE -> Scrolled { MainPages.schedule(compose, closed, here()) }
                        FeatureType.PERIOD -> PeriodScreen(onBack, onUpgrade)
                        FeatureType.CAPSULE -> CapsuleListScreen(compose, { compose = false }, onUpgrade)
                        FeatureType.AI -> AiChatScreen(onUpgrade)
                        FeatureType.REPORT -> reportContent(onUpgrade)
                        FeatureType.DIARY -> LoveLinePage(title, remember { R.g0_2(composing) })
                        FeatureType.ANNIVERSARY -> AnniversaryPage(compose, { compose = false })
                        FeatureType.MEMOIR -> MemoirPage(onBack, onUpgrade)
                        // Pairing lives under 我的.
                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * The love line (爱情线): diaries, photos and anniversaries on one timeline, newest first, drawn by
 * timelineItemContent; on 照片 the photo wall (LazyListContent) in its place. "+" opens ProfileMenuLambda's menu: a photo from the gallery or the camera (into the photo
 * composer), a diary, or on the 纪念日 line an anniversary. A tapped diary or anniversary opens its editor, a tapped
 * photo its viewer.
 */
@Composable
private fun LoveLinePage(title: R.g0_2<String>, menu: R.g0_2<Boolean>) {
    val selected = remember { mutableStateOf<MemoryItem?>(null) }
    val entries = (AppStore.diaries.map(::DiaryItem) + AppStore.memories.map(::PhotoItem) +
        AppStore.anniversaries.map(::AnniversaryItem)).sortedByDescending { it.dateTime }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val writing = remember { R.g0_2(mutableStateOf(false)) }
    val dating = remember { R.g0_2(mutableStateOf(false)) }
    val draft = remember { R.g0_2(mutableStateOf<String?>(null)) }
    val shot = remember { R.g0_2(mutableStateOf<Uri?>(null)) }
    val day = remember { mutableStateOf<LocalDate?>(null) }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) addPhoto(scope, context, draft, uri, false) }
    @Suppress("UNCHECKED_CAST")
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
        UriPickerCallback(shot, object : g5.CoroutineScope { override val coroutineContext = scope.coroutineContext }, context, draft, 0) as (Boolean) -> Unit)
    // On open the love line pulls its three categories again (DiaryLoadJob).
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        for (category in listOf("diary", "photo", "anniversary")) launch(block = DiaryLoadJob(category, null) as suspend CoroutineScope.() -> Unit)
    }
    val photo = selected.value as? PhotoItem
    if (photo != null) PhotoDetail(photo.memory) { selected.value = null } else Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (kind in listOf("日记", "照片", "纪念日")) PaperChip(kind, title.value == kind, { title.value = kind })
        }
        if (title.value == "照片") LazyColumn(Modifier.weight(1f), content = LazyListContent(wallItems(), 0, LocalDate.now(), day, day, day, day, day, day))
        else LazyColumn(Modifier.weight(1f)) {
            items(entries.size, { entries[it].storageKey }, itemContent = timelineItemContent(entries, LocalDate.now(), selected))
        }
    }
    // A day picked on the photo wall opens its first photo.
    LaunchedEffect(day.value) {
        day.value?.let { d -> AppStore.memories.filter { it.date.toLocalDate() == d }.minByOrNull { it.date }?.let { selected.value = PhotoItem(it) } }
        day.value = null
    }
    Box(Modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd)) {
        DropdownMenu(menu.value, { menu.value = false }) {
            ProfileMenuLambda(title.value, gallery, context, shot, camera, menu, writing, dating).invoke(this)
        }
    }
    if (writing.value) AppScreensKt.DiaryEditDialog(null) { writing.value = false }
    if (dating.value) AppScreensKt.AnniversaryEditorDialog(null) { dating.value = false }
    PhotoComposer(draft)
    when (val item = selected.value) {
        is DiaryItem -> DiaryDetail(item) { selected.value = null }
        is AnniversaryItem -> AppScreensKt.AnniversaryEditorDialog(item.item) { selected.value = null }
        else -> Unit
    }
}

/** A tapped diary: DialogContentLambda2 kind 4 (tag, time, the words, the signature) with 编辑 and 删除 (confirmed, then DispatchTask2 kind 25). */
@Composable
private fun DiaryDetail(item: DiaryItem, onClose: () -> Unit) {
    val editing = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    if (editing.value) AppScreensKt.DiaryEditDialog(item.entry) { onClose() }
    else PaperDialog("日记", onClose, "编辑", { editing.value = true }, dismissText = "删除", onDismissButton = { deleting.value = true }) {
        DialogContentLambda2(4, item.entry).invoke(Unit)
    }
    if (deleting.value) ConfirmDialog("删除日记", "删除后双方都看不到这篇日记了。", "删除", { DispatchTask2(item, 25, onClose)() },
        { deleting.value = false }, destructive = true)
}

/** A tapped photo, in place of the list: EntryDetailContent's viewer and its menu (编辑 the caption, save, share, delete) on the states held here. */
@Composable
private fun PhotoDetail(entry: PhotoMemory, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val shown = AppStore.memories.firstOrNull { it.id == entry.id } ?: entry
    val request = remember(shown.fileName) { ImageRequest.Builder(context).data(PhotoStorage.photoFile(shown.fileName)).build() }
    val menu = remember { mutableStateOf(false) }
    val viewer = remember { mutableStateOf(false) }
    val loaded = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<PhotoMemory?>(null) }
    val caption = remember { mutableStateOf("") }
    val editVisible = remember { mutableStateOf(false) }
    val deleteVisible = remember { mutableStateOf(false) }
    val ratio = remember { mutableStateOf<Float?>(null) }
    val onImageState = { state: AsyncImagePainter.State ->
        if (state is AsyncImagePainter.State.Success) state.painter.intrinsicSize.let { ratio.value = it.width / it.height }
    }
    BackHandler(onBack = onClose)
    rememberPhotoViewerContent((LocalConfiguration.current.screenHeightDp / 2).dp, onClose, menu, viewer, request, shown.caption, request,
        onImageState, loaded, shown, scope, context, editing, caption, editVisible, deleteVisible, ratio)()
    // 编辑: the words and the day of the photo (DiaryContent's fields), saved by SavePhotoEdit.
    val day = remember(editing.value) { R.g0_2(mutableStateOf(editing.value?.date?.toLocalDate() ?: LocalDate.now())) }
    val words = remember { R.g0_2(caption) }
    val visible = remember { R.g0_2(editVisible) }
    val picking = remember { R.g0_2(mutableStateOf(false)) }
    editing.value?.takeIf { editVisible.value }?.let { photo ->
        PaperDialog("编辑照片", { editVisible.value = false }, "保存", SavePhotoEdit(photo, words, visible, day)) {
            DiaryContent(words, picking, day, 2).c(z.t_2.a, here(), 0)
        }
    }
    if (picking.value) DatePickerDialog("选择日期", day.value, { picking.value = false }, onPick = { day.value = it; picking.value = false })
    if (deleteVisible.value) ConfirmDialog("删除照片", "删除后双方都看不到这张照片了。", "删除", {
        AppStore.deleteMemory(shown)
        onClose()
    }, { deleteVisible.value = false }, destructive = true)
}

/** 纪念册: the book's cover, then its PDF export (members) or the way to membership. */
@Composable
internal fun MemoirPage(onBack: () -> Unit, onUpgrade: () -> Unit) = Scrolled {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        AccountScreenKt.showBookAnimation(true, DarkModeState.isDark())
        PdfExportContent(onBack, onUpgrade)
    }
}

/** 纪念日: every anniversary, the nearest first, each in its swipe row (EditDeleteButtons: 编辑, 删除); "+" opens the editor. */
@Composable
private fun AnniversaryPage(compose: Boolean, onComposerClosed: () -> Unit) {
    val editing = remember { R.g0_2(mutableStateOf<Anniversary?>(null)) }
    val deleting = remember { R.g0_2(mutableStateOf<Anniversary?>(null)) }
    val selected = remember { R.g0_2(mutableStateOf<Anniversary?>(null)) }
    val today = LocalDate.now()
    Scrolled {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (item in AppStore.anniversaries.sortedBy { it.daysLeft() }) key(item.id) {
                EditDeleteButtons(item, editing, deleting, today, selected).invoke(here(), 0)
            }
        }
    }
    if (compose) AppScreensKt.AnniversaryEditorDialog(null) { onComposerClosed() }
    editing.value?.let { AppScreensKt.AnniversaryEditorDialog(it) { editing.value = null } }
    // A tapped row: its detail (DialogContentLambda2 kind 3).
    selected.value?.let { PaperDialog("纪念日", { selected.value = null }, "关闭") { DialogContentLambda2(3, it).invoke(Unit) } }
    deleting.value?.let {
        ConfirmDialog("删除纪念日", "删除后双方都看不到「${it.title}」了。", "删除", { AppStore.deleteAnniversary(it); deleting.value = null },
            { deleting.value = null }, destructive = true)
    }
}

@Composable
private fun Scrolled(content: @Composable () -> Unit) =
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) { content() }

/** A page of the 我的 tab; about, feedback, membership and skins draw their own bar. */
@Composable
private fun NavTabPage(tab: NavTab, section: R.g0_2<SettingsSection?>, onBack: () -> Unit) {
    val back = V4.a_2 { onBack() }
    BackHandler(onBack = onBack)
    key(tab) {
        when (tab) {
            NavTab.ABOUT -> AboutPage(onBack)
            NavTab.LETTER -> LetterPage(onBack)
            NavTab.FEEDBACK -> FeedbackPage(onBack)
            NavTab.MEMBER -> MainPages.membership(back, here())
            NavTab.THEME -> MainPages.skins(back, here())
            NavTab.SETTINGS -> SettingsPage(section, onBack)
            else -> Column(Modifier.fillMaxSize()) {
                TopBar(tab.label, onBack = onBack)
                if (tab == NavTab.PAIRING) PairingPage()
            }
        }
    }
}

/**
 * 关于: SettingsLambda's bar (关于, or 关于我们 with its back closing that first) over PaperPageContent kind 3; its letter
 * row opens the letter, and a check that finds a newer version the update dialog (ActionButtonContent kind 2).
 */
@Composable
private fun AboutPage(onBack: () -> Unit) {
    val about = remember { R.g0_2(mutableStateOf(false)) }
    val letter = remember { mutableStateOf(false) }
    val update = remember { mutableStateOf(false) }
    if (letter.value) return LetterPage { letter.value = false }
    BackHandler(about.value) { about.value = false }
    Column(Modifier.fillMaxSize()) {
        SettingsLambda(V4.a_2 { onBack() }, about, 0).invoke(here(), 0)
        PaperPageContent(about, rememberCoroutineScope(), LocalContext.current, letter, update)(PaddingValues(0.dp))
    }
    if (update.value) ActionButtonContent(functions.Callback<Any?> { update.value = false }, 2).invoke(here(), 0)
}

/** 一封信: ActionButtonContent kind 1's bar over the letter (ChatContentLambda case 10). */
@Composable
private fun LetterPage(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize()) {
        ActionButtonContent(functions.Callback<Any?> { onBack() }, 1).invoke(here(), 0)
        Scrolled { ChatContentLambda(10).invoke(currentComposer, 0) }
    }
}

/** 设置: SettingsLambda's bar (设置 / 账号与安全; back leaves a section first) over ScreenContent2's case 9 (the list or the open section). */
@Composable
private fun SettingsPage(section: R.g0_2<SettingsSection?>, onBack: () -> Unit) {
    BackHandler(section.value != null) { section.value = null }
    Column(Modifier.fillMaxSize()) {
        SettingsLambda(V4.a_2 { onBack() }, section, 1).invoke(here(), 0)
        @Suppress("UNCHECKED_CAST")
        remember { ScreenContent2(9, section as MutableState<Any?>) }(PaddingValues(0.dp))
    }
}

/** The feedback page: FeedbackContent draws the form on the states held here. */
@Composable
private fun FeedbackPage(onBack: () -> Unit) {
    val submitted = remember { mutableStateOf(false) }
    val type = remember { mutableStateOf(FeedbackType.SUGGESTION) }
    val content = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        TopBar(NavTab.FEEDBACK.label, onBack = onBack)
        FeedbackContent(PaddingValues(0.dp), onBack, submitted, type, content, contact, error, LocalContext.current,
            LocalSoftwareKeyboardController.current, rememberCoroutineScope(), sending)
    }
}
