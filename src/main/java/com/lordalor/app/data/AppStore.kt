/*
 * Holds the couple's data as process-wide Compose state, saves it as one encrypted snapshot per
 * namespace, and mirrors local edits to the server through CoupleSession and SyncService.
 * ensureInitialized or switchNamespace fills the fields from loadSnapshot, or from a default
 * PairingState, and then from namespaced preferences; key() depends on namespace, so namespace
 * must be set first. Mutators replace an immutable list or set, call notifyChanged to queue a
 * persist on a single-thread scope, and launch the remote write. Deletions first record a
 * tombstone in deletedIds or deletedPaths. The lower members merge server rows into this state,
 * restart the realtime connection and expose the same state under further names.
 */
package com.lordalor.app.data

import evtedex.AlarmScheduler
import evtedex.ReminderScheduler
import androidx.compose.runtime.MutableIntState
import android.content.Context
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import media.AudioDirs
import notification.Notifications
import pairing.PairingSession
import platform.AppContext
import app.ui.FeatureType
import crypto.LocalCipher as CollectionUtils
import androidx.compose.runtime.MutableState
import app.billing.purchase.BillingManager
import java.time.Instant
import kotlinx.coroutines.sync.Mutex

private const val TAG = "Zhaomu"
/**
 * Minimum gap, in whole seconds, between two sends of the same throttled MessageType in
 * sendInteraction. Duration.seconds truncates, so a gap of 9.9 s counts as 9 and leaves 1 s
 * remaining.
 */
private const val TYPING_INTERVAL_SECONDS = 10L
/**
 * Sliding-window limit for MISS sends: at most MISS_BURST_LIMIT timestamps younger than
 * MISS_BURST_WINDOW_SECONDS may sit in recentMissTimes before sendInteraction starts rejecting.
 */
private const val MISS_BURST_WINDOW_SECONDS = 60L
private const val MISS_BURST_LIMIT = 40

/**
 * A single instance: every field below is shared by the whole process, and each
 * mutableStateOf-backed field notifies Compose readers when it is assigned, not when the
 * collection it holds is changed in place.
 */
object AppStore {

    /**
     * Decoding tolerates JSON keys that the serializers do not declare, so a snapshot or AI config
     * carrying extra fields still decodes instead of falling into the catch blocks.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Prefix for every key() preference key and the slot the snapshot is stored under. It is the
     * signed-in user id, or "local" when there is none, and only ensureInitialized and
     * switchNamespace (or the userId setter) change it.
     */
    var namespace: String = "local"

    /**
     * Backing value of isPaired. It is restored from the snapshot, set by applyCoupleRow only when
     * the couple row has a second user, and cleared by applyDefaultState and clearLocalState.
     */
    private var loggedIn by mutableStateOf(false)
    var profile: Couple by mutableStateOf(Couple(LocalDate.now()))
    var gender: Gender by mutableStateOf(Gender.FEMALE)
    /**
     * Set only by checkBirthdaySurprise (or surpriseState), and reset to null whenever a snapshot
     * or default state is applied, so a surprise shown before a namespace switch does not carry
     * over.
     */
    var birthdaySurprise by mutableStateOf<PartnerRole?>(null)
        private set
    var diaries: List<DiaryEntry> by mutableStateOf(emptyList())
    var anniversaries: List<Anniversary> by mutableStateOf(emptyList())
    var goals: List<SavingsGoal> by mutableStateOf(emptyList())
    var savingsEntries: List<SavingsRecord> by mutableStateOf(emptyList())
    /**
     * The check-in days that checkinStreak reads and that buildSnapshot saves as ISO date strings.
     * checkIn adds to this set and to myCheckins together.
     */
    var checkins: Set<LocalDate> by mutableStateOf(emptySet())
    /**
     * Not part of the snapshot: applySnapshot and applyDefaultState empty it, so it holds only
     * what was set since then through partnerCheckinDaysState.
     */
    var partnerCheckins: Set<LocalDate> by mutableStateOf(emptySet())
    /**
     * streakCounter is this side's heart count and streakCounter2 the partner's, as applyCoupleRow
     * assigns them from the user1/user2 hearts columns according to syncEnabled; both are zeroed
     * when a snapshot or default state is applied.
     */
    var streakCounter by mutableIntStateOf(0)
    var streakCounter2 by mutableIntStateOf(0)
    /**
     * Own check-in days, kept outside the snapshot in preferences under "checkins.mine" as epoch
     * days; checkedInToday reads this set rather than checkins.
     */
    var myCheckins: Set<LocalDate> by mutableStateOf(emptySet())
        private set
    var pendingText: String by mutableStateOf("")
    var pendingSurprise by mutableStateOf<String?>(null)
        private set
    var overlayState by mutableStateOf<Any?>(null)
    /**
     * Held as a raw state object so that the interactions setter can pair every assignment with a
     * version bump, fresh unread counts and a badge refresh.
     */
    private val interactionsState = mutableStateOf<List<Interaction>>(emptyList())
    /**
     * Incremented on every assignment to interactions; whispers() compares it with cachedVersion
     * to know when its filtered list is stale.
     */
    private var interactionsVersion by mutableIntStateOf(0)
    var lastSavedAt by mutableLongStateOf(0L)
        private set
    /**
     * Filtered whisper list from the last whispers() call. cachedVersion starts at -1, which never
     * equals a version counter starting at 0, so the first call always filters.
     */
    private var whisperCache: List<Interaction>? = null
    private var cachedVersion = -1
    var refreshSignal by mutableIntStateOf(0)
    var buckets: List<BucketItem> by mutableStateOf(emptyList())
    var schedules: List<ScheduleEvent> by mutableStateOf(emptyList())
    var periods: List<PeriodRecord> by mutableStateOf(emptyList())
    @JvmStatic var alarms: List<CoupleAlarm> by mutableStateOf(emptyList())
    var aiBusy by mutableStateOf(false)
        private set
    var memories: List<PhotoMemory> by mutableStateOf(emptyList())
    var extraItems: List<QuizAnswer> by mutableStateOf(emptyList())
    var capsules: List<TimeCapsule> by mutableStateOf(emptyList())
    var themeMap: Map<String, String> by mutableStateOf(emptyMap())
    /**
     * Ids acknowledged through acknowledge(), one set per kind. They are not saved in the snapshot
     * and are emptied whenever one is applied.
     */
    var acknowledgedIds: Set<String> by mutableStateOf(emptySet())
        private set
    var acknowledgedWhisperIds: Set<String> by mutableStateOf(emptySet())
        private set

    // Tombstones of deleted row ids, keyed by sync table name.
    var deletedIds: Map<String, Set<String>> by mutableStateOf(emptyMap())
    /**
     * Own message ids the partner has seen; isUnreadOwn treats an id here as no longer unread.
     * Emptied when a snapshot is applied and not saved.
     */
    var partnerSeenIds: Set<String> by mutableStateOf(emptySet())
        private set

    // elapsedRealtime at which an interaction arrived on this device.
    private val receivedAt = LinkedHashMap<String, Long>()
    /**
     * Own message ids the partner has read. isOwnMessage requires membership here, and isUnreadOwn
     * treats membership as read. Applying a snapshot or default state leaves this set unchanged.
     */
    var partnerReadIds: Set<String> by mutableStateOf(emptySet())

    // Remote storage paths whose files were deleted.
    var deletedPaths: Set<String> by mutableStateOf(emptySet())
        private set
    var lastPullAt by mutableLongStateOf(0L)
    var busy by mutableStateOf(false)
    var privacyMode by mutableStateOf(false)
    /**
     * Saved as the snapshot's syncedIDs; the syncedIds property further down reads and writes it,
     * and that setter also queues a save.
     */
    var reactionMap: Map<String, Set<String>> by mutableStateOf(emptyMap())
    /**
     * Saved as the snapshot's syncedInteractionIDs and exposed below as partnerMissed.
     */
    var reactionSeenIds: Set<String> by mutableStateOf(emptySet())
    /**
     * Read from preferences by systemName in loadPreferences; an unknown or missing value falls
     * back to COURTYARD.
     */
    var sceneTheme: EventType by mutableStateOf(EventType.COURTYARD)
        private set
    /**
     * Time of the last accepted send per MessageType, used for the TYPING_INTERVAL_SECONDS
     * throttle. It lives in memory only, so the throttle starts fresh after a restart.
     */
    private val typingTimes = LinkedHashMap<MessageType, LocalDateTime>()
    /**
     * Accepted MISS send times, oldest first; sendInteraction trims entries older than the window
     * from the front before counting.
     */
    private val recentMissTimes = ArrayDeque<LocalDateTime>()
    var onboarded by mutableStateOf(false)
    /**
     * Incremented after a namespace switch, a full reset or bumpRevision, so readers that key on
     * it reload their derived data.
     */
    var dataRevision by mutableIntStateOf(0)

    // Read by date-dependent queries so observers refresh when the day changes.
    val startTime = mutableLongStateOf(0L)
    /**
     * A delegate to startTime, so writing either one invalidates the same readers; refresh()
     * stores today's epoch day in it.
     */
    var dayTick by startTime

    /**
     * limitedParallelism(1) runs snapshot writes one at a time, so two persist calls never write
     * the same slot concurrently, and a cancel in notifyChanged drops a save that has not started
     * yet.
     */
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Also handed out as appScope and storeScope further down; SupervisorJob keeps one failing
     * child from cancelling the others.
     */
    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Recomputed by the interactions setter on every assignment; countA can also write it
     * directly, and that value stays until the next assignment to interactions.
     */
    var unreadCount by mutableIntStateOf(0)
        private set
    var unreadWhisperCount by mutableIntStateOf(0)
        private set
    /**
     * Single-threaded so that AlarmScheduler calls run in submission order: in deleteAlarm the
     * cancel of the deleted alarm runs before scheduleAlarms reschedules the remaining list.
     */
    private val alarmScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /**
     * The most recently queued persist. notifyChanged and the tombstone writers cancel it before
     * launching a new one, so a burst of edits usually ends in a single write.
     */
    private var saveJob: Job? = null

    /**
     * Written only after snapshot and preferences have been applied, so a thread that reads true
     * also sees the loaded fields.
     */
    @Volatile
    var initialized = false

    var pendingJob: Job? = null

    /**
     * Each assignment recounts unread items from scratch. For example, partner items [unread text,
     * unread whisper, unread whisper reaction] give unreadCount 1 and unreadWhisperCount 1,
     * because reactions are left out of the whisper count. The sender "我" marks this device's own
     * messages.
     */
    var interactions: List<Interaction>
        get() = interactionsState.value
        set(value) {
            interactionsState.value = value
            interactionsVersion += 1
            unreadCount = value.count { it.sender != "我" && !it.isRead && !it.isWhisper() }
            unreadWhisperCount = value.count { it.sender != "我" && !it.isRead && it.isWhisper() && !it.isReaction() }
            refreshBadge()
        }

    /**
     * Reads loggedIn, which is Compose state, so a composable that reads isPaired recomposes when
     * pairing changes.
     */
    @JvmStatic val isPaired: Boolean get() = loggedIn

    /**
     * Namespaces a preference key. For example, with namespace "u1", key("scene.theme") gives
     * "u1.scene.theme", so each account keeps separate settings in the same preference file.
     */
    fun key(key: String): String = "$namespace.$key"

    /**
     * Counts consecutive check-in days backwards. Today counts if present; otherwise counting
     * starts from yesterday. For example, with days {today-1, today-2, today-4} it starts at
     * today-1, counts 2 and stops at today-3. It returns 0 when neither today nor yesterday is
     * checked in. Reading dayTick makes callers recompute after a day change.
     */
    fun checkinStreak(): Int {
        dayTick
        val days = checkins
        var date = LocalDate.now()
        if (date !in days) {
            date = date.minusDays(1L)
        }
        var streak = 0
        while (date in days) {
            streak++
            date = date.minusDays(1L)
        }
        return streak
    }

    /**
     * A theme without a backdrop resource falls back to COURTYARD, so callers always get a theme
     * that can draw a background.
     */
    fun currentTheme(): EventType = if (sceneTheme.backdropRes == null) EventType.COURTYARD else sceneTheme

    /**
     * A null argument keeps the existing path. Only the item with the matching id changes, and the
     * change is saved locally without any remote call.
     */
    fun updateInteractionMedia(id: String, imagePath: String? = null, audioPath: String? = null) {
        interactions = interactions.map {
            if (it.id == id) it.copy(photoPath = imagePath ?: it.photoPath, audioPath = audioPath ?: it.audioPath) else it
        }
        notifyChanged()
    }

    /**
     * Only sets the state field; nothing here saves it to preferences or the snapshot.
     */
    @JvmName("applyPrivacyMode") fun setPrivacyMode(enabled: Boolean) {
        privacyMode = enabled
    }

    /**
     * Stored as comma-joined epoch days, for example days 19700 and 19701 become "19700,19701" in
     * set order; loadPreferences parses them back and skips tokens that are not numbers.
     */
    fun saveMyCheckins(set: Set<LocalDate>) {
        myCheckins = set
        AuthSessionManager.prefs.edit {
            putString(key("checkins.mine"), set.joinToString(",") { it.toEpochDay().toString() })
        }
    }

    /**
     * commit = true writes synchronously, unlike the other preference edits here, so the theme is
     * on disk before this returns.
     */
    fun setTheme(theme: EventType) {
        sceneTheme = theme
        AuthSessionManager.prefs.edit(commit = true) { putString(key("scene.theme"), theme.systemName) }
    }

    /**
     * Order matters: namespace and AudioDirs.namespace are set before cleanLegacyStorage, which
     * builds a key from AudioDirs.namespace, and before loadSnapshot and loadPreferences, which
     * read namespaced slots. loadPreferences runs last because the snapshot does not carry gender,
     * theme or myCheckins.
     */
    fun ensureInitialized() {
        if (initialized) return
        val ns = ApiClient.userId ?: "local"
        namespace = ns
        AudioDirs.namespace = ns
        cleanLegacyStorage()
        val snapshot = loadSnapshot(namespace)
        if (snapshot != null) {
            applySnapshot(snapshot)
        } else {
            applyDefaultState(PairingState())
        }
        loadPreferences()
        initialized = true
    }

    /**
     * Picks a quote by days since the epoch modulo the list size; adding size and taking the
     * modulo again keeps the index non-negative. For example, with 30 quotes, day 19725 gives
     * index 15. DailyQuotes.list must not be empty, because a size of 0 makes the modulo throw.
     */
    fun dailyQuote(): String {
        dayTick
        val today = LocalDate.now()
        val days = ChronoUnit.DAYS.between(LocalDate.ofEpochDay(0L), today)
        val quotes = DailyQuotes.list
        return quotes[((days % quotes.size + quotes.size) % quotes.size).toInt()]
    }

    /**
     * Flips isDone on the matching item: doneDate becomes today when it turns done and null when
     * it is undone; an unknown id does nothing. The local change is saved before the sync, and the
     * upsert is skipped when either session id is missing. The row sends doneAt as the start of
     * that day and the user id only while done.
     */
    @JvmStatic
    fun toggleBucketItem(item: BucketItem) {
        val index = buckets.indexOfFirst { it.id == item.id }
        if (index < 0) return
        val current = buckets[index]
        val updated = current.copy(isDone = !current.isDone, doneDate = if (!current.isDone) LocalDate.now() else null)
        buckets = buckets.toMutableList().also { it[index] = updated }
        notifyChanged()
        val coupleId = CoupleSession.currentUserId ?: return
        val userId = CoupleSession.requestId ?: return
        val doneAt = updated.doneDate?.let { SyncService.formatTimestamp(it.atStartOfDay()) }
        val row = SyncService.CoupleEventRow(
            updated.id,
            coupleId,
            updated.title,
            updated.emoji,
            updated.isDone,
            doneAt,
            if (updated.isDone) userId else null,
        )
        CoupleSession.launchSync("小事完成态", null) { SyncService.upsertCoupleEvent(row) }
    }

    /**
     * Only clears archivedAt: an item that is not archived returns at once, and archiving is done
     * by archiveInteraction. The keep call is sent with the single id.
     */
    fun toggleInteractionStar(item: Interaction) {
        val id = item.id
        if (item.archivedAt == null) return
        interactions = interactions.map { if (it.id == id) it.copy(archivedAt = null) else it }
        notifyChanged()
        val ids = listOf(id)
        if (ids.isNotEmpty()) {
            CoupleSession.launchSync("收进册子", null) { SyncService.keepInteractions(ids) }
        }
    }

    /**
     * Encodes the current state and writes it under the current namespace. Any exception is
     * dropped, so the in-memory state stays as it is and the next queued save writes it again.
     */
    fun persist() {
        try {
            storage.LocalStore.writeSnapshot(json.encodeToString(AppStateSnapshot.serializer(), buildSnapshot()), namespace)
        } catch (_: Exception) {
        }
    }

    fun describeRelationship(): String = if (isPaired) "在一起 ${profile.daysTogether()} 天" else "未绑定"

    /**
     * Removes a remote path from the pending file deletions and queues a save; a path that is not
     * listed is a no-op with no write.
     */
    fun forgetDeletedPath(path: String) {
        if (path !in deletedPaths) return
        deletedPaths = deletedPaths - path
        saveJob?.cancel()
        saveJob = saveScope.launch { persist() }
    }

    /**
     * Reading interactionsVersion, which is Compose state, both subscribes callers and tells
     * whether the cache is stale; the list is filtered again only after interactions has been
     * reassigned.
     */
    fun whispers(): List<Interaction> {
        val version = interactionsVersion
        if (cachedVersion != version) {
            whisperCache = interactions.filter { it.isWhisper() }
            cachedVersion = version
        }
        return whisperCache ?: emptyList()
    }

    /**
     * Stores gender.key under the namespaced "profile.myGender" key, which loadPreferences matches
     * against Gender.key; the remote update only runs when a couple id exists.
     */
    fun updateGender(gender: Gender) {
        this.gender = gender
        val value = gender.key
        AuthSessionManager.prefs.edit { putString(key("profile.myGender"), value) }
        val coupleId = CoupleSession.currentUserId ?: return
        CoupleSession.launchSync("性别", null) { SyncService.updateGender(coupleId, value) }
    }

    /**
     * True only for own messages whose id is in partnerReadIds; partner messages are always false.
     */
    fun isOwnMessage(item: Interaction): Boolean = item.sender == "我" && item.id in partnerReadIds

    /**
     * An empty name is kept locally as "我", but the remote update receives the name exactly as
     * given, including an empty one.
     */
    fun setNickname(name: String) {
        profile = profile.copy(myName = name.ifEmpty { "我" })
        notifyChanged()
        val coupleId = CoupleSession.currentUserId ?: return
        CoupleSession.launchSync("昵称", null) { SyncService.updateNickname(coupleId, name) }
    }

    /**
     * Prefers the monotonic arrival clock recorded by markReceived: arrival at 125000 ms elapsed
     * and now at 185500 ms give 60 s after integer division. Without a recorded arrival, for
     * example after a restart, it measures wall-clock time from createdAt, which can jump if the
     * clock is changed.
     */
    fun secondsSince(item: Interaction): Long {
        val arrivedAt = receivedAt[item.id]
        if (arrivedAt != null) {
            return (SystemClock.elapsedRealtime() - arrivedAt) / 1000
        }
        return Duration.between(item.createdAt, LocalDateTime.now()).seconds
    }

    /**
     * An own message counts as unread by the partner until its id appears in partnerSeenIds or
     * partnerReadIds.
     */
    fun isUnreadOwn(item: Interaction): Boolean {
        val id = item.id
        return item.sender == "我" && id !in partnerSeenIds && id !in partnerReadIds
    }

    /**
     * The remote update and the reminder refresh both sit behind the couple-id check; without a
     * couple, only the local profile changes and is saved.
     */
    fun setTogetherDate(date: LocalDate) {
        profile = profile.copy(togetherDate = date)
        notifyChanged()
        val coupleId = CoupleSession.currentUserId ?: return
        CoupleSession.launchSync("在一起日期", null) { SyncService.updateTogetherDate(coupleId, date) }
        CoupleSession.refreshReminders()
    }

    /**
     * Resets all state that the snapshot holds, plus transient sets, tombstones and sync markers,
     * to the given state. myCheckins, gender and sceneTheme are left alone because they come from
     * preferences. Assigning interactions also recounts unread items and refreshes the badge.
     */
    fun applyDefaultState(state: PairingState) {
        loggedIn = false
        profile = state.couple
        birthdaySurprise = null
        diaries = state.diaries
        anniversaries = state.anniversaries
        goals = state.goals
        savingsEntries = state.savingsEntries
        checkins = state.checkins
        pendingText = state.pendingText
        pendingSurprise = null
        interactions = state.interactions
        buckets = state.buckets
        schedules = state.schedules
        periods = state.periods
        alarms = state.alarms
        memories = state.memories
        extraItems = state.extraItems
        capsules = state.capsules
        themeMap = emptyMap()
        acknowledgedIds = emptySet()
        acknowledgedWhisperIds = emptySet()
        partnerCheckins = emptySet()
        streakCounter = 0
        streakCounter2 = 0
        lastSavedAt = 0L
        deletedIds = emptyMap()
        partnerSeenIds = emptySet()
        reactionMap = emptyMap()
        reactionSeenIds = emptySet()
        deletedPaths = emptySet()
        pairingCodeState.value = state.pairingCode
        pairingCodeCreatedAt.value = null
        newDiaryIds = emptySet()
        newPhotoIds = emptySet()
        knownCheckinKeys.value = emptySet()
    }

    /**
     * Every field that buildSnapshot writes is read back here. Fields that are not saved (notices,
     * acknowledgements, partner check-ins, hearts, partnerSeenIds) are cleared instead. Check-in
     * strings that fail LocalDate.parse are dropped one by one rather than failing the whole load.
     */
    fun applySnapshot(savedState: AppStateSnapshot) {
        profile = savedState.couple
        birthdaySurprise = null
        themeMap = emptyMap()
        acknowledgedIds = emptySet()
        acknowledgedWhisperIds = emptySet()
        partnerSeenIds = emptySet()
        diaries = savedState.diaries
        anniversaries = savedState.anniversaries
        goals = savedState.savingsGoals
        savingsEntries = savedState.savingsRecords
        checkins = savedState.checkedDates.mapNotNull { runCatching { LocalDate.parse(it) }.getOrNull() }.toSet()
        pairingCodeState.value = savedState.pairingCode
        pairingCodeCreatedAt.value = savedState.pairingCodeIssuedAt
        loggedIn = savedState.isPaired
        interactions = savedState.interactions
        buckets = savedState.bucketList
        schedules = savedState.schedules
        periods = savedState.periodRecords
        alarms = savedState.alarms
        memories = savedState.photos
        extraItems = savedState.quizAnswers
        capsules = savedState.timeCapsules
        newDiaryIds = savedState.loveLineDiaryNews.toSet()
        newPhotoIds = savedState.loveLinePhotoNews.toSet()
        deletedIds = savedState.pendingDeletions.mapValues { it.value.toSet() }
        deletedPaths = savedState.pendingFileDeletions.toSet()
        knownCheckinKeys.value = savedState.syncedMineCheckinDays.toSet()
        reactionMap = savedState.syncedIDs.mapValues { it.value.toSet() }
        reactionSeenIds = savedState.syncedInteractionIDs.toSet()
        partnerCheckins = emptySet()
        streakCounter = 0
        streakCounter2 = 0
    }

    /**
     * Reads dayTick first so the answer is recomputed when the date changes.
     */
    fun partnerCheckedInToday(): Boolean {
        dayTick
        return LocalDate.now() in partnerCheckins
    }

    /**
     * Sets become lists and dates become ISO strings, because the snapshot holds only serializable
     * lists, maps and strings; applySnapshot turns them back into sets.
     */
    fun buildSnapshot(): AppStateSnapshot = AppStateSnapshot(
        couple = profile,
        diaries = diaries,
        anniversaries = anniversaries,
        savingsGoals = goals,
        savingsRecords = savingsEntries,
        checkedDates = checkins.map { it.toString() },
        pairingCode = pairingCodeState.value,
        pairingCodeIssuedAt = pairingCodeCreatedAt.value,
        isPaired = isPaired,
        interactions = interactions,
        bucketList = buckets,
        schedules = schedules,
        periodRecords = periods,
        alarms = alarms,
        photos = memories,
        quizAnswers = extraItems,
        timeCapsules = capsules,
        loveLineDiaryNews = newDiaryIds.toList(),
        loveLinePhotoNews = newPhotoIds.toList(),
        pendingDeletions = deletedIds.mapValues { it.value.toList() },
        syncedInteractionIDs = reactionSeenIds.toList(),
        syncedIDs = reactionMap.mapValues { it.value.toList() },
        syncedMineCheckinDays = knownCheckinKeys.value.toList(),
        pendingFileDeletions = deletedPaths.toList(),
    )

    /**
     * Checks own days in myCheckins, not the shared checkins set that the streak uses.
     */
    fun checkedInToday(): Boolean {
        dayTick
        return LocalDate.now() in myCheckins
    }

    /**
     * Migrates the unscoped legacy flag once. With no scoped key but a legacy "whisper.burn" set
     * to true, the value is copied to key("whisper.burn"), the legacy key is removed and true is
     * returned; after that, the scoped key answers directly. With neither key present, it returns
     * false.
     */
    fun readBurnFlag(): Boolean {
        val p = AuthSessionManager.prefs
        val scopedKey = key("whisper.burn")
        if (p.contains(scopedKey)) return p.getBoolean(scopedKey, false)
        if (!p.contains("whisper.burn")) return false
        val legacy = p.getBoolean("whisper.burn", false)
        p.edit { putBoolean(scopedKey, legacy).remove("whisper.burn") }
        return legacy
    }

    /**
     * Own birthday wins when both fall on today, and the partner's counts only when paired. The
     * flag key holds today's date and the lowercased role, so each role shows at most once per
     * day. The flag is written before the state is set, so the surprise is not shown again even if
     * the process dies right after.
     */
    fun checkBirthdaySurprise() {
        if (birthdaySurprise != null) return
        val mine = BirthdayDate.parse(profile.myBirthday)
        val partner = BirthdayDate.parse(profile.partnerBirthday)
        val paired = isPaired
        val today = LocalDate.now()
        val role = when {
            mine != null && mine.month == today.monthValue && mine.day == today.dayOfMonth -> PartnerRole.MINE
            paired && partner != null && partner.month == today.monthValue && partner.day == today.dayOfMonth -> PartnerRole.PARTNER
            else -> null
        } ?: return
        // Shown at most once per day and role.
        val flagKey = key("profile.birthdaySurprise." + LocalDate.now() + "." + role.name.lowercase(Locale.ROOT))
        if (AuthSessionManager.prefs.getBoolean(flagKey, false)) return
        AuthSessionManager.prefs.edit { putBoolean(flagKey, true) }
        birthdaySurprise = role
    }

    /**
     * The slot holds Base64 (NO_WRAP) of encrypted bytes. If CollectionUtils.decrypt returns null
     * or any step throws, the slot is removed so later starts fall back to the default state
     * instead of failing again. A JSON decode error only returns null and keeps the slot.
     */
    fun loadSnapshot(ns: String): AppStateSnapshot? {
        val encoded = storage.LocalStore.prefs().getString(storage.LocalStore.key(ns), null)
        val text: String? = if (encoded != null) {
            try {
                val decoded = Base64.decode(encoded, Base64.NO_WRAP)
                val plain = CollectionUtils.decrypt(decoded)
                if (plain != null) {
                    String(plain, Charsets.UTF_8)
                } else {
                    Log.w(TAG, "[本地存储] 快照解密失败（密钥不可恢复？），已清除损坏快照", null)
                    storage.LocalStore.prefs().edit { remove(storage.LocalStore.key(ns)) }
                    null
                }
            } catch (e: Exception) {
                Log.w(TAG, "[本地存储] 快照读取失败，已清除损坏快照", e)
                storage.LocalStore.prefs().edit { remove(storage.LocalStore.key(ns)) }
                null
            }
        } else {
            null
        }
        if (text == null) return null
        return try {
            json.decodeFromString(AppStateSnapshot.serializer(), text)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Guarded by myCheckins, so repeating the same date is a no-op. The insert is sent only when
     * both the couple id and the request id exist.
     */
    fun checkIn(onDate: LocalDate) {
        if (onDate in myCheckins) return
        checkins = checkins + onDate
        saveMyCheckins(myCheckins + onDate)
        notifyChanged()
        val coupleId = CoupleSession.currentUserId ?: return
        val userId = CoupleSession.requestId ?: return
        CoupleSession.launchSync("打卡", null) { SyncService.insertCheckin(coupleId, userId, onDate) }
    }

    /**
     * Marks only the partner's unread messages of the chosen kind. The interactions setter has
     * already recounted by the time the checks below run, so a notification is cancelled only once
     * its kind has no unread left.
     */
    fun markAllRead(whisper: Boolean) {
        val unread = interactions.filter { it.sender != "我" && it.isWhisper() == whisper && !it.isRead }
        if (unread.isEmpty()) return
        val ids = unread.map { it.id }.toSet()
        interactions = interactions.map { if (it.id in ids) it.copy(isRead = true) else it }
        notifyChanged()
        // 1001: whisper notification, 1002: interaction notification.
        if (whisper) {
            if (unreadWhisperCount == 0) {
                val context = AppContext.app
                runCatching { NotificationManagerCompat.from(context).cancel(1001) }
            }
        } else if (unreadCount == 0) {
            val context = AppContext.app
            runCatching { NotificationManagerCompat.from(context).cancel(1002) }
        }
        // With no partner notices in themeMap and nothing unread of either kind, every id in
        // Notifications.allIds is cancelled; cancel failures are swallowed by runCatching.
        if (themeMap.size + (unreadCount + unreadWhisperCount) == 0) {
            val context = AppContext.app
            runCatching {
                val manager = NotificationManagerCompat.from(context)
                for (id in Notifications.allIds) {
                    manager.cancel(id)
                }
            }
        }
        // The server is told only about the ids that changed here, not about messages that were
        // already read.
        CoupleSession.markInteractionsRead(ids.toList())
    }

    /**
     * Returns without a save when both sets are already empty.
     */
    fun clearAcknowledged() {
        if (acknowledgedIds.isEmpty() && acknowledgedWhisperIds.isEmpty()) return
        acknowledgedIds = emptySet()
        acknowledgedWhisperIds = emptySet()
        notifyChanged()
    }

    /**
     * Records a tombstone only when a couple id exists. For example, {"diaries": {a}} becomes
     * {"diaries": {a, b}} after deleting b from the same table. The save is queued directly rather
     * than through notifyChanged, with the same cancel-and-relaunch step.
     */
    fun removeEntry(table: SyncTable, id: String) {
        val tableName = table.tableName
        CoupleSession.currentUserId ?: return
        val current = deletedIds
        deletedIds = current + (tableName to ((deletedIds[tableName] ?: emptySet()) + id))
        saveJob?.cancel()
        saveJob = saveScope.launch { persist() }
    }

    /**
     * Unpairs locally while keeping own data: the partner name becomes "TA", the partner avatar
     * and check-ins are cleared and the partner's heart count is zeroed.
     */
    fun clearLocalState() {
        loggedIn = false
        profile = profile.copy(partnerName = "TA", partnerAvatarURL = null)
        partnerCheckins = emptySet()
        streakCounter2 = 0
        notifyChanged()
    }

    /**
     * Records a remote file path for deletion; skipped without a couple id or when the path is
     * already listed, so no extra save is queued.
     */
    fun clearPhotoEntry(path: String) {
        if (CoupleSession.currentUserId == null || path in deletedPaths) return
        deletedPaths = deletedPaths + path
        saveJob?.cancel()
        saveJob = saveScope.launch { persist() }
    }

    /**
     * The tombstone comes first so the pending delete survives in the snapshot; the OS alarm
     * cancel goes onto alarmScope before scheduleAlarms queues a reschedule of the remaining list,
     * so the cancel runs first.
     */
    fun deleteAlarm(alarm: CoupleAlarm) {
        val id = alarm.id
        removeEntry(SyncTable.ALARMS, id)
        CoupleSession.launchSync("删闹钟", null) { SyncService.deleteAlarm(id) }
        alarmScope.launch { AlarmScheduler.cancelAlarm(alarm.id) }
        alarms = alarms.filter { it.id != id }
        notifyChanged()
        scheduleAlarms()
    }

    /**
     * Every id gets the same timestamp, and a later call overwrites an earlier time for the same
     * id.
     */
    fun markReceived(ids: Collection<String>) {
        val now = SystemClock.elapsedRealtime()
        for (id in ids) {
            receivedAt[id] = now
        }
    }

    /**
     * Reminders are refreshed after the list update so they are rebuilt without this anniversary.
     */
    fun deleteAnniversary(item: Anniversary) {
        val id = item.id
        removeEntry(SyncTable.ANNIVERSARIES, id)
        CoupleSession.launchSync("删纪念日", null) { SyncService.deleteAnniversary(id) }
        anniversaries = anniversaries.filter { it.id != id }
        notifyChanged()
        CoupleSession.refreshReminders()
    }

    /**
     * Cancels the queued save and queues a fresh one, so a burst of edits usually ends in one
     * write of the latest state.
     */
    fun notifyChanged() {
        saveJob?.cancel()
        saveJob = saveScope.launch { persist() }
    }

    fun deleteBucketItem(item: BucketItem) {
        val id = item.id
        removeEntry(SyncTable.BUCKET, id)
        CoupleSession.launchSync("删小事", null) { SyncService.deleteBucketItem(id) }
        buckets = buckets.filter { it.id != id }
        notifyChanged()
    }

    /**
     * Runs once per install, gated by "storage.cleanVersion" >= 2. Clearing
     * AuthSessionManager.prefs also wipes that marker, which is written back only at the very end,
     * so an interrupted run starts over next time. Each store's folder is wiped and its
     * current-folder fields reset while holding that object's lock.
     */
    fun cleanLegacyStorage() {
        val prefs = AuthSessionManager.prefs
        if (prefs.getInt("storage.cleanVersion", 0) >= 2) return
        val context = AppContext.app
        context.getSharedPreferences("zhaomu_localstore", Context.MODE_PRIVATE).edit {
            clear()
        }
        prefs.edit { clear() }
        synchronized(PhotoStorage) {
            val dir = PhotoStorage.photosDir
            dir.deleteRecursively()
            dir.mkdirs()
            PhotoStorage.currentFolder = null
            PhotoStorage.currentFolderDir = null
        }
        synchronized(WhisperAudioStore) {
            val dir = WhisperAudioStore.audioDir
            dir.deleteRecursively()
            dir.mkdirs()
            WhisperAudioStore.currentSubdir = null
            WhisperAudioStore.currentDir = null
        }
        File(DataDirs.draftFilesDir(), "whisper-draft.jpg").takeIf { it.exists() }?.delete()
        // mkdirs followed by deleteRecursively leaves this directory removed whether or not it
        // existed before.
        File(DataDirs.draftFilesDir(), "whisper-private").apply { mkdirs(); deleteRecursively() }
        DataDirs.draftFilesDir().listFiles()?.filter { it.isDirectory }?.forEach { dir ->
            File(dir, "whisper-draft.jpg").takeIf { it.exists() }?.delete()
        }
        File(DataDirs.appFilesDir(), "whisper-bg.jpg").takeIf { it.exists() }?.delete()
        File(DataDirs.appFilesDir(), "whisper-private").apply { mkdirs(); deleteRecursively() }
        DataDirs.appFilesDir().listFiles()?.filter { it.isDirectory }?.forEach { dir ->
            File(dir, "whisper-bg.jpg").takeIf { it.exists() }?.delete()
        }
        // Uses AudioDirs.namespace, which ensureInitialized sets before calling this method.
        AuthSessionManager.prefs.edit { remove(AudioDirs.namespace + ".whisper.bgDark") }
        prefs.edit { putInt("storage.cleanVersion", 2) }
    }

    fun deleteDiary(entry: DiaryEntry) {
        val id = entry.id
        removeEntry(SyncTable.DIARIES, id)
        CoupleSession.launchSync("删日记", null) { SyncService.deleteDiary(id) }
        diaries = diaries.filter { it.id != id }
        notifyChanged()
    }

    // Removes the built-in sample records once the couple is synced.
    fun removeSampleData() {
        // Runs only once a couple id exists, because each deletion below records a tombstone and
        // sends a remote delete, and both need the couple.
        if (CoupleSession.currentUserId == null) return
        // Counts how many anniversaries map to each derived date through anniversaryFor; titles it
        // does not know map to null and are skipped.
        val counts = LinkedHashMap<LocalDate, Int>()
        for (item in anniversaries) {
            val date = anniversaryFor(item.title, item.date) ?: continue
            counts[date] = (counts[date] ?: 0) + 1
        }
        // Only dates shared by two or more anniversaries count. For example, a "第一次旅行" dated D+66
        // and a "TA 的生日" dated D+20 both map to D, so D becomes a seed date and both entries are
        // deleted.
        val seedDates = counts.filter { it.value >= 2 }.keys
        anniversaries.filter {
            val date = anniversaryFor(it.title, it.date)
            date != null && date in seedDates
        }.forEach { deleteAnniversary(it) }
        diaries.filter {
            it.content == "今天一起去看了日落，风很温柔。" || it.content == "记一次久违的长谈，谢谢你包容我的小脾气。"
        }.forEach { deleteDiary(it) }
        // && binds tighter than ||, so each side is one complete title-target-saved match; the
        // amounts must equal these doubles exactly.
        goals.filter {
            it.title == "一起去旅行基金" && it.target == 13140.0 && it.saved == 4680.0 ||
                it.title == "新家投影仪" && it.target == 3999.0 && it.saved == 1200.0
        }.forEach { deleteGoal(it) }
        schedules.filter {
            it.title == "周末约会·看电影" && it.category == "约会" && it.note == "记得提前买票" ||
                it.title == "TA 的生日" && it.category == "纪念日" && it.note == "准备惊喜"
        }.forEach { deleteSchedule(it) }
        alarms.filter { it.label == "起床啦，记得吃早餐" && it.time == "08:00" }.forEach { deleteAlarm(it) }
        interactions.filter {
            it.kind == "想你" && it.content == "突然很想你，抱抱。" ||
                it.kind == "戳一戳" && it.content == "在忙吗？戳戳你～"
        }.forEach { deleteInteraction(it) }
        // Periods are only checked against seed dates: a 5-day, 28-cycle record starting exactly
        // 32 or 4 days before a seed date is removed.
        if (seedDates.isNotEmpty()) {
            periods.filter { record ->
                record.periodDays == 5 && record.cycleDays == 28 && seedDates.any { date ->
                    record.startDate == date.plusDays(-32L) || record.startDate == date.plusDays(-4L)
                }
            }.forEach { deletePeriod(it) }
        }
    }

    /**
     * Beyond the list update, this removes the arrival time, the local photo and audio files, and,
     * for remote media paths, records a file tombstone and sends the remote media delete.
     */
    fun deleteInteraction(item: Interaction) {
        val id = item.id
        removeEntry(SyncTable.INTERACTIONS, id)
        CoupleSession.launchSync("删互动", null) { SyncService.deleteInteraction(id) }
        interactions = interactions.filter { it.id != id }
        receivedAt.remove(id)
        notifyChanged()
        PhotoStorage.deletePhoto(item.photoFileName())
        val imagePath = item.imagePath
        if (imagePath != null) {
            clearPhotoEntry(imagePath)
            CoupleSession.launchSync("删消息照片", null) { SyncService.deleteMessagePhoto(imagePath) }
        }
        File(WhisperAudioStore.getDirectory(AudioDirs.namespace), item.audioFileName()).takeIf { it.exists() }?.delete()
        val audioPath = item.audioPath
        if (audioPath != null) {
            clearPhotoEntry(audioPath)
            CoupleSession.launchSync("删语音消息", null) { SyncService.deleteVoiceMessage(audioPath) }
        }
    }

    /**
     * Shifts the date by a fixed offset per known title; any other title gives null. For example,
     * "TA 的生日" dated D+20 maps to D.
     */
    fun anniversaryFor(title: String, date: LocalDate): LocalDate? = when (title) {
        "在一起纪念日" -> date.plusDays(520L)
        "第一次旅行" -> date.minusDays(66L)
        "TA 的生日" -> date.minusDays(20L)
        else -> null
    }

    /**
     * Reminders are refreshed after the removal so none remain for this record.
     */
    fun deletePeriod(record: PeriodRecord) {
        val id = record.id
        removeEntry(SyncTable.PERIODS, id)
        CoupleSession.launchSync("删经期", null) { SyncService.deletePeriod(id) }
        periods = periods.filter { it.id != id }
        notifyChanged()
        CoupleSession.refreshReminders()
    }

    /**
     * Gives the record a fresh random id and a null fifth field, keeps the list sorted with the
     * newest start first, saves, then pushes the record.
     */
    fun addPeriod(startDate: LocalDate, periodDays: Int, cycleDays: Int) {
        val record = PeriodRecord(UUID.randomUUID().toString(), startDate, periodDays, cycleDays, null)
        periods = (periods + record).sortedByDescending { it.startDate }
        notifyChanged()
        CoupleSession.pushPeriod(record)
    }

    /**
     * The remote path is "coupleId/fileName". Tombstones and the remote delete happen only with a
     * couple id, while the local list entry and photo file are always removed.
     */
    fun deleteMemory(memory: PhotoMemory) {
        val id = memory.id
        val fileName = memory.fileName
        val coupleId = CoupleSession.currentUserId
        if (coupleId != null) {
            val path = "$coupleId/$fileName"
            removeEntry(SyncTable.PHOTOS, id)
            clearPhotoEntry(path)
            CoupleSession.launchSync("删照片", null) { SyncService.deletePhoto(id, path) }
        }
        memories = memories.filter { it.id != id }
        PhotoStorage.deletePhoto(fileName)
        notifyChanged()
    }

    /**
     * The badge total is the partner-notice count plus both unread counts. Nothing is sent without
     * a push token, or when the total equals the last count sent, so repeated recounts do not
     * repeat the update.
     */
    fun refreshBadge() {
        val total = themeMap.size + (unreadCount + unreadWhisperCount)
        if (PushRegistry.token() == null) return
        val last = Notifications.lastBadgeCount
        if (last != null && total == last) return
        CoroutineScope(Dispatchers.IO).launch { Notifications.updateBadge(total) }
    }

    /**
     * Also drops the goal's savings records from the local list; only the goal itself gets a
     * tombstone and a remote delete.
     */
    fun deleteGoal(goal: SavingsGoal) {
        val id = goal.id
        removeEntry(SyncTable.SAVINGS, id)
        CoupleSession.launchSync("删攒钱目标", null) { SyncService.deleteSavingsGoal(id) }
        goals = goals.filter { it.id != id }
        savingsEntries = savingsEntries.filter { it.goalID != id }
        notifyChanged()
    }

    /**
     * Already-acknowledged ids return without a save or a badge refresh.
     */
    fun acknowledge(id: String, whisper: Boolean) {
        if ((if (whisper) acknowledgedWhisperIds else acknowledgedIds).contains(id)) return
        if (whisper) {
            acknowledgedWhisperIds = acknowledgedWhisperIds + id
        } else {
            acknowledgedIds = acknowledgedIds + id
        }
        notifyChanged()
        refreshBadge()
    }

    /**
     * Reminders are refreshed after the removal so none remain for this event.
     */
    fun deleteSchedule(event: ScheduleEvent) {
        val id = event.id
        removeEntry(SyncTable.SCHEDULES, id)
        CoupleSession.launchSync("删日程", null) { SyncService.deleteSchedule(id) }
        schedules = schedules.filter { it.id != id }
        notifyChanged()
        CoupleSession.refreshReminders()
    }

    /**
     * Holds one notice per feature, keyed by feature.name, and a newer text replaces the older
     * one. Setting the same text again returns early with no save and no badge refresh.
     */
    fun setThemeEntry(feature: FeatureType, value: String) {
        if (themeMap[feature.name] == value) return
        themeMap = themeMap + (feature.name to value)
        notifyChanged()
        refreshBadge()
    }

    fun deleteCapsule(capsule: TimeCapsule) {
        val id = capsule.id
        removeEntry(SyncTable.CAPSULES, id)
        CoupleSession.launchSync("删胶囊", null) { SyncService.deleteCapsule(id) }
        capsules = capsules.filter { it.id != id }
        notifyChanged()
        CoupleSession.refreshReminders()
    }

    /**
     * Captures the list when called, so a later change to alarms does not affect this queued
     * reschedule.
     */
    fun scheduleAlarms() {
        val list = alarms
        alarmScope.launch { AlarmScheduler.rescheduleAll(list) }
    }

    /**
     * Removes the message and its local files only: no tombstone and no remote delete, unlike
     * deleteInteraction.
     */
    fun removeInteractionLocally(item: Interaction) {
        val id = item.id
        interactions = interactions.filter { it.id != id }
        receivedAt.remove(id)
        notifyChanged()
        PhotoStorage.deletePhoto(item.photoFileName())
        File(WhisperAudioStore.getDirectory(AudioDirs.namespace), item.audioFileName()).takeIf { it.exists() }?.delete()
    }

    /**
     * && binds tighter than ||: paired, or a non-empty own name other than the default "我".
     */
    fun hasProfile(): Boolean = isPaired || profile.myName.isNotEmpty() && profile.myName != "我"

    /**
     * Every key here goes through key(), so it reads the current namespace's values; unknown or
     * missing theme and gender values fall back to COURTYARD and FEMALE.
     */
    fun loadPreferences() {
        val p = AuthSessionManager.prefs
        onboarded = p.getBoolean(key("profile.hasOnboarded"), false)
        sceneTheme = EventType.entries.firstOrNull { it.systemName == p.getString(key("scene.theme"), null) } ?: EventType.COURTYARD
        gender = Gender.entries.firstOrNull { it.key == p.getString(key("profile.myGender"), null) } ?: Gender.FEMALE
        val raw = p.getString(key("checkins.mine"), null)
        myCheckins = if (raw != null) {
            raw.split(",").mapNotNull { it.toLongOrNull()?.let(LocalDate::ofEpochDay) }.toSet()
        } else {
            emptySet()
        }
    }

    /**
     * Returns false without adding anything when a throttle rejects the send; on success the item
     * is stored, saved, pushed and true is returned.
     */
    fun sendInteraction(
        kind: MessageType,
        content: String,
        replyTo: String? = null,
        burnAfterRead: Boolean = false,
        intensity: Int = 0,
    ): Boolean {
        val now = LocalDateTime.now()
        // For example, after 40 MISS sends inside the last 60 seconds, the next one returns false
        // until the oldest is more than 60 seconds old and has been trimmed.
        if (kind == MessageType.MISS) {
            // At most MISS_BURST_LIMIT misses within the sliding window.
            val windowStart = now.minusSeconds(MISS_BURST_WINDOW_SECONDS)
            while (recentMissTimes.isNotEmpty() && recentMissTimes.first().isBefore(windowStart)) {
                recentMissTimes.removeFirst()
            }
            if (recentMissTimes.size >= MISS_BURST_LIMIT) return false
            recentMissTimes.addLast(now)
        } else if (kind !in MessageType.exemptKinds && kind != MessageType.MORNING && kind != MessageType.NIGHT) {
            val last = typingTimes[kind]
            val remaining = if (last == null) {
                0L
            } else {
                (TYPING_INTERVAL_SECONDS - Duration.between(last, now).seconds).coerceAtLeast(0L)
            }
            if (remaining > 0L) return false
            typingTimes[kind] = now
        }
        val item = Interaction(
            kind = kind.label,
            content = content,
            sentAt = now,
            replyToId = replyTo,
            burnAfterRead = burnAfterRead,
            chargeMs = intensity,
        )
        // New items go to the front, so the list stays newest first.
        interactions = listOf(item) + interactions
        notifyChanged()
        CoupleSession.pushInteraction(item)
        // A MISS also sends the counter through sendMiss, reading CoupleSession.missCount after
        // pushInteraction has run, and only when a couple id exists.
        if (kind == MessageType.MISS) {
            val coupleId = CoupleSession.currentUserId
            if (coupleId != null) {
                val count = CoupleSession.missCount
                val userId = CoupleSession.requestId
                CoupleSession.syncScope.launch { SyncService.sendMiss(count, coupleId, userId) }
            }
        }
        return true
    }

    /**
     * The photo is written under the message's own id before the message exists, so a failed write
     * returns false with nothing added. A null remote path keeps the message local and skips the
     * upload.
     */
    suspend fun sendImageInteraction(
        kind: MessageType,
        content: String,
        bytes: ByteArray,
        replyTo: String?,
        burnAfterRead: Boolean,
    ): Boolean {
        val id = UUID.randomUUID().toString()
        try {
            withContext(Dispatchers.IO) { PhotoStorage.savePhoto(id, bytes) }
        } catch (_: Exception) {
            return false
        }
        val remotePath = CoupleSession.messagePhotoPath(id)
        val item = Interaction(
            id = id,
            kind = kind.label,
            content = content,
            sentAt = LocalDateTime.now(),
            photoPath = remotePath,
            replyToId = replyTo,
            burnAfterRead = burnAfterRead,
        )
        interactions = listOf(item) + interactions
        notifyChanged()
        if (remotePath != null) {
            CoupleSession.uploadMedia(item, remotePath, bytes, "image/jpeg")
        }
        return true
    }

    /**
     * The pending save for the old namespace is awaited before namespace changes, because persist
     * reads namespace when it runs and would otherwise write the old state into the new slot.
     * Pairing UI state is then reset, the old account's alarms are cancelled and the new ones
     * scheduled, each failure ignored.
     */
    suspend fun switchNamespace(ns: String) {
        if (ns == namespace) return
        val oldAlarms = alarms
        saveJob?.cancel()
        saveJob = null
        saveScope.launch { persist() }.join()
        namespace = ns
        AudioDirs.namespace = ns
        SyncService.SnapshotStore.clear()
        loadPreferences()
        val snapshot = loadSnapshot(ns)
        if (snapshot != null) {
            applySnapshot(snapshot)
        } else {
            applyDefaultState(PairingState())
        }
        PairingSession.setPolling(false)
        PairingSession.setInviteCode(null)
        PairingSession.waiting.value = false
        PairingSession.errorMessage.value = null
        PairingSession.setPartnerPreview(null)
        runCatching { AlarmScheduler.cancelAlarms(oldAlarms) }
        runCatching { AlarmScheduler.rescheduleAll(alarms) }
        dataRevision += 1
    }

    /**
     * The file name returned by savePhoto is stored, and the memory gets its own second random id.
     * Exceptions from savePhoto propagate to the caller, unlike sendImageInteraction.
     */
    suspend fun addPhotoMemory(bytes: ByteArray, caption: String, date: LocalDate, time: LocalTime) {
        val name = UUID.randomUUID().toString()
        val fileName = withContext(Dispatchers.IO) { PhotoStorage.savePhoto(name, bytes) }
        val takenAt = LocalDateTime.of(date, time)
        val memory = PhotoMemory(UUID.randomUUID().toString(), takenAt, caption, fileName, "我")
        memories = listOf(memory) + memories
        notifyChanged()
        CoupleSession.uploadPhotoMemory(memory, bytes)
    }

    /**
     * Any failure, whether network, timeout (30 s) or decode, returns with aiBusy unchanged; on
     * success aiBusy takes the config's enabled flag.
     */
    suspend fun fetchAiConfig() {
        val config = runCatching {
            val bytes = ApiClient.request(
                path = "ai/config",
                method = "GET",
                body = null,
                headers = emptyList(),
                timeoutSeconds = 30L,
                authorized = true,
            )
            withContext(Dispatchers.Default) { json.decodeFromString(AiConfig.serializer(), bytes.decodeToString()) }
        }.getOrNull() ?: return
        aiBusy = config.enabled
    }

    /**
     * The current alarms are cancelled before the session and state are cleared, while their ids
     * are still known. Own check-ins are emptied in preferences and the theme is written
     * synchronously through setTheme.
     */
    suspend fun resetAll() {
        val list = alarms
        withContext(Dispatchers.IO) { AlarmScheduler.cancelAlarms(list) }
        CoupleSession.clearSession()
        applyDefaultState(PairingState())
        partnerCheckins = emptySet()
        saveMyCheckins(emptySet())
        setTheme(EventType.COURTYARD)
        deletedIds = emptyMap()
        partnerSeenIds = emptySet()
        reactionMap = emptyMap()
        reactionSeenIds = emptySet()
        dataRevision += 1
    }

    /**
     * Same flow as sendImageInteraction: audio is saved under the id first, the message has a
     * fixed kind and content with the duration attached, and it is uploaded only when a remote
     * path exists.
     */
    suspend fun sendVoice(duration: Double, bytes: ByteArray, burnAfterRead: Boolean): Boolean {
        val id = UUID.randomUUID().toString()
        try {
            withContext(Dispatchers.IO) { WhisperAudioStore.saveAudio(id, bytes) }
        } catch (_: Exception) {
            return false
        }
        val remotePath = CoupleSession.voicePath(id)
        val item = Interaction(
            id = id,
            kind = "碎碎念",
            content = "「语音」",
            sentAt = LocalDateTime.now(),
            burnAfterRead = burnAfterRead,
            audioPath = remotePath,
            audioSeconds = duration,
        )
        interactions = listOf(item) + interactions
        notifyChanged()
        if (remotePath != null) {
            CoupleSession.uploadMedia(item, remotePath, bytes, "audio/mp4")
        }
        return true
    }

    // The couple sync state lives in CategoryRefresher; these read and write it.
    var currentUserId: String? get() = CategoryRefresher.currentUserId; set(v) { CategoryRefresher.currentUserId = v }
    /**
     * True takes the user1 columns of the couple row as this device's own in applyCoupleRow, false
     * takes the user2 columns.
     */
    var syncEnabled: Boolean get() = CategoryRefresher.isUser1; set(v) { CategoryRefresher.isUser1 = v }
    var e2eSeed: String? get() = CategoryRefresher.e2eSeed; set(v) { CategoryRefresher.e2eSeed = v }
    var cachedKey: String? get() = CategoryRefresher.cachedKey; set(v) { CategoryRefresher.cachedKey = v }
    var syncGeneration: Int get() = CategoryRefresher.syncGeneration; set(v) { CategoryRefresher.syncGeneration = v }
    var lastSyncTime: Long = 0L
    var dirty: Boolean get() = CategoryRefresher.dirty; set(v) { CategoryRefresher.dirty = v }
    var lastRefreshTime: Long = 0L
    val loginMode: MutableState<String?> = mutableStateOf(null)
    val coupleIdFlow: MutableState<String?> get() = CategoryRefresher.coupleIdState
    val syncMutex: Mutex = Mutex()
    /**
     * SupervisorJob keeps one failed avatar fetch or key preparation from cancelling the other
     * coroutines launched in this scope.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val handledIds: MutableSet<String> = mutableSetOf()

    /**
     * Merges one server couple row into local state. Own and partner values are picked by
     * syncEnabled, and blank own names or missing own birth years and birthdays keep the local
     * value. A partner name that is blank becomes "TA", and partner birth year and birthday are
     * always copied, null included.
     */
    fun applyCoupleRow(row: SyncService.CoupleRow) {
        LocalStore.setPairingCode(row.pairingCode)
        LocalStore.pairingCodeCreatedAt.value = row.pairingCodeCreatedAt
        e2eSeed = row.e2eSeed
        // Pairing is inferred from the row alone: without a second user the device counts as
        // unpaired.
        val hasBoth = row.user2ID != null
        loggedIn = hasBoth
        // A together date that fails to parse leaves the stored date as it is.
        DateUtils.parseLocalDate(row.togetherDate)?.let { date ->
            LocalStore.profile = LocalStore.profile.copy(togetherDate = date)
        }

        val myAvatarUrl = if (syncEnabled) row.user1Avatar else row.user2Avatar
        val partnerAvatarUrl = if (syncEnabled) row.user2Avatar else row.user1Avatar
        LocalStore.profile = LocalStore.profile.copy(
            myAvatarURL = myAvatarUrl,
            partnerAvatarURL = partnerAvatarUrl
        )
        // The side is captured once, so the launched coroutines use the value from this row even
        // if syncEnabled changes later.
        val isUser1 = syncEnabled
        if (!myAvatarUrl.isNullOrEmpty()) {
            scope.launch { updateNickname(myAvatarUrl, isUser1) }
        }
        if (!partnerAvatarUrl.isNullOrEmpty()) {
            scope.launch { updateAvatarForPartner(partnerAvatarUrl, isUser1) }
        }
        val myName = if (syncEnabled) row.user1Nickname else row.user2Nickname
        val partnerName = if (syncEnabled) row.user2Nickname else row.user1Nickname
        myName?.takeIf { it.isNotEmpty() }?.let { name ->
            LocalStore.profile = LocalStore.profile.copy(myName = name)
        }
        LocalStore.profile = LocalStore.profile.copy(partnerName = partnerName?.takeUnless { it.isBlank() } ?: "TA")
        val myGenderText = if (syncEnabled) row.user1Gender else row.user2Gender
        // Only a code that matches a Gender entry is applied; the matched gender is written
        // through genderState and saved under the same namespaced key that loadPreferences reads.
        Gender.entries.firstOrNull { it.code == myGenderText }?.let { serverGender ->
            if (LocalStore.gender != serverGender) {
                LocalStore.genderState.value = serverGender
                AppPreferences.getPrefs().edit { putString(LocalStore.scopedKey("profile.myGender"), serverGender.code) }
            }
        }
        val myBirthYear = if (syncEnabled) row.user1BirthYear else row.user2BirthYear
        val partnerBirthYear = if (syncEnabled) row.user2BirthYear else row.user1BirthYear
        if (myBirthYear != null && LocalStore.profile.myBirthYear != myBirthYear) {
            LocalStore.profile = LocalStore.profile.copy(myBirthYear = myBirthYear)
        }
        if (LocalStore.profile.partnerBirthYear != partnerBirthYear) {
            LocalStore.profile = LocalStore.profile.copy(partnerBirthYear = partnerBirthYear)
        }
        val myBirthday = if (syncEnabled) row.user1Birthday else row.user2Birthday
        val partnerBirthday = if (syncEnabled) row.user2Birthday else row.user1Birthday
        var birthdayDidChange = false
        if (myBirthday != null && LocalStore.profile.myBirthdayRaw != myBirthday) {
            LocalStore.profile = LocalStore.profile.copy(myBirthdayRaw = myBirthday)
            birthdayDidChange = true
        }
        if (LocalStore.profile.partnerBirthdayRaw != partnerBirthday) {
            LocalStore.profile = LocalStore.profile.copy(partnerBirthdayRaw = partnerBirthday)
            birthdayDidChange = true
        }
        // A birthday change rebuilds reminders and reruns the birthday check, so a birthday that
        // becomes today can show its surprise at once.
        if (birthdayDidChange) {
            LocalStore.bumpRevision()
            refreshReminders()
            LocalStore.showBirthdaySurprise()
        }
        // An unparseable or missing memberUntil gives a null expiry, so the membership does not
        // count as active.
        val partnerMemberUntil = row.memberUntil
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val membershipIsAlive = partnerMemberUntil?.isAfter(Instant.now()) == true
        BillingManager.memberExpiry.value =
            row.memberUntil
                ?.let { runCatching { Instant.parse(it) }.getOrNull() }
        // && binds tighter than ||: active and owned by currentUserId, or a pending claim. For
        // example, an expired membership still sets true while hasPendingClaimForUser() is true.
        BillingManager.setMember(
            membershipIsAlive &&
                row.memberOwnerID != null &&
                row.memberOwnerID == currentUserId ||
                BillingManager.hasPendingClaimForUser()
        )
        BillingManager.memberOverride.value =
            membershipIsAlive && row.memberOwnerID != null && row.memberOwnerID == coupleIdFlow.value
        LocalStore.streakCounter = if (syncEnabled) row.user1Hearts else row.user2Hearts
        LocalStore.streakCounter2 = if (syncEnabled) row.user2Hearts else row.user1Hearts
        // The couple key is prepared while none is cached, and again once the partner has joined
        // while the E2E session is not yet active (the server turns v4Ready then); row id and side
        // are captured for the coroutine.
        if (cachedKey == null || hasBoth && !E2eKeyManager.isActiveCoupleSession()) {
            val coupleRowId = row.id
            val isUser1Now = syncEnabled
            scope.launch { fetchSoftDeleteList(coupleRowId, isUser1Now) }
        }
    }

    /**
     * Does nothing without a couple id. resetSyncState cancels every child of the realtime scope
     * and nulls pingJob, so the check below starts a fresh heartbeat before connect runs.
     */
    fun restartSync() {
        val coupleId = currentCoupleId() ?: return
        resetSyncState()
        dirty = false
        RealtimeClient.connectAction = { RealtimeClient.subscribe(coupleId) }
        RealtimeClient.realtimeEnabled = true
        RealtimeClient.backoffIndex = 0
        RealtimeClient.reconnectJob?.cancel(null)
        RealtimeClient.reconnectJob = null
        RealtimeClient.closeSocket()
        // Drop any events still queued from the previous connection.
        while (RealtimeClient.realtimeChannel.tryReceive().isSuccess) {
        }
        val pingJob = RealtimeClient.pingJob
        if (pingJob == null || !pingJob.isActive) {
            RealtimeClient.pingJob = RealtimeClient.scope.launch { RealtimeClient.runHeartbeat() }
        }
        RealtimeClient.scope.launch { RealtimeClient.connect() }
    }

    /**
     * Reconciles period records with the server list and uses the "period_records" marker to find
     * deletions. For example, known {a, b}, local {a, b, c} and remote {a}: b is deleted locally,
     * c is uploaded as new, and the marker becomes {a}.
     */
    fun syncPeriodRecords(periodRows: List<SyncService.PeriodRecordRow>) {
        val myId = currentUserId
        val remoteIds = periodRows.map { it.id }.toSet()
        val hasPreviousMarker = LocalStore.syncedIds.containsKey("period_records")
        val knownIds = LocalStore.syncedIds["period_records"] ?: emptySet()
        // Ids synced before that the server no longer lists; skipped when the response is capped.
        val editedLocalIds = when {
            periodRows.size >= 1000 -> emptySet()
            else -> knownIds.intersect(LocalStore.periods.map { it.id }.toSet() - remoteIds)
        }

        // deletePeriod also records a tombstone and sends a remote delete for each of these ids.
        editedLocalIds.forEach { id ->
            LocalStore.periods.firstOrNull { it.id == id }?.let { LocalStore.deletePeriod(it) }
        }

        val presentLocalRecords = LocalStore.periods
            .filterNot { it.id in remoteIds }
        // Local records that the server lacks and that were never synced are treated as new and
        // uploaded.
        val uploaded = presentLocalRecords.filterNot { it.id in knownIds }
        uploaded.forEach { uploadPeriodRecord(it) }

        val syncedIds = updateSyncedIds(SyncTable.PERIODS, remoteIds) { id: String -> id }
        val markerIds = (knownIds + remoteIds) - editedLocalIds
        if (LocalStore.syncedIds["period_records"] != markerIds) {
            LocalStore.syncedIdsState.value = LocalStore.syncedIds + ("period_records" to markerIds)
        }

        val remoteRecords = LocalStore.periods.associateBy { it.id }
        // Notices appear only when a marker existed before, so the first sync on a device does not
        // announce every record as new.
        if (hasPreviousMarker) {
            periodRows.forEach { row ->
                if (row.id in syncedIds) return@forEach
                val local = remoteRecords[row.id]
                if (local == null) {
                    LocalStore.setThemeEntry(FeatureType.PERIOD, "TA 记了经期")
                } else if (row.updatedBy != null && row.updatedBy != myId) {
                    val changed = local.duration != row.duration ||
                            local.cycleLength != row.cycleLength ||
                            local.endDate?.let { DateUtils.formatDate(it) } != row.endDate ||
                            DateUtils.formatDate(local.startDate) != row.startDate
                    if (changed) LocalStore.setThemeEntry(FeatureType.PERIOD, "TA 更新记录")
                }
            }
        }

        // A start date that does not parse becomes today; the merged list is assigned only when it
        // differs, so an unchanged sync does not notify observers.
        val incomingRecords = periodRows
            .filter { it.id !in syncedIds }
            .map {
                PeriodRecord(
                    id = it.id,
                    startDate = DateUtils.parseLocalDate(it.startDate) ?: LocalDate.now(),
                    duration = it.duration,
                    cycleLength = it.cycleLength,
                    endDate = it.endDate?.let { endDate -> DateUtils.parseLocalDate(endDate) }
                )
            }
        val mergedRecords = incomingRecords + uploaded
        val normalizedRecords = mergedRecords.sortedByDescending { it.startDate }
        if (LocalStore.periods != normalizedRecords) LocalStore.periods = normalizedRecords
        CoupleSession.refreshReminders()
    }

    /**
     * Realtime is disabled before its jobs are cancelled, so nothing cancelled here reconnects on
     * its own; queued events are drained and the backoff starts over.
     */
    fun resetSyncState() {
        RealtimeClient.realtimeEnabled = false
        RealtimeClient.scope.coroutineContext[Job]?.children?.forEach { it.cancel(null) }
        RealtimeClient.syncJob = null
        RealtimeClient.reconnectJob = null
        RealtimeClient.pingJob = null
        RealtimeClient.closeSocket()
        // Drop any events still queued from the previous connection.
        while (RealtimeClient.realtimeChannel.tryReceive().isSuccess) {
        }
        RealtimeClient.backoffIndex = 0
    }

    /**
     * Own local answers are uploaded only when the server has neither their id nor an own answer
     * for the same question date. For example, a local own answer for a date the server already
     * holds from this user is not uploaded and is replaced by the server's row.
     */
    fun syncQuizAnswers(quizRows: List<SyncService.QuizAnswerRow>) {
        val myId = currentUserId
        val remoteIds = quizRows.map { it.id }.toSet()
        val myRemoteIds = quizRows
            .filter { it.userID == myId }
            .map { it.questionDate }
            .toSet()
        val uploaded = LocalStore.quizAnswers
            .filter { it.author == "我" && it.id !in remoteIds && DateUtils.formatDate(it.date) !in myRemoteIds }
        uploaded.forEach { uploadQuizAnswer(it) }

        val hasPreviousMarker = LocalStore.syncedIds.containsKey("quiz_answers")
        val localAnswerIds = LocalStore.quizAnswers.map { it.id }.toSet()
        // The partner notice requires an earlier marker and a partner row whose id is not stored
        // locally yet.
        if (hasPreviousMarker && quizRows.any { it.userID != myId && it.id !in localAnswerIds }) {
            LocalStore.setThemeEntry(FeatureType.QUIZ, "TA 答题啦")
        }
        val remoteAnswers = quizRows.map { row ->
            QuizAnswer(
                id = row.id,
                date = DateUtils.parseLocalDate(row.questionDate) ?: LocalDate.now(),
                question = row.question,
                answer = row.answer,
                author = if (row.userID == myId) "我" else "TA"
            )
        }
        // The result is every server row plus the fresh uploads, so local answers that are in
        // neither group are dropped.
        val normalizedAnswers = remoteAnswers + uploaded
        if (LocalStore.quizAnswers != normalizedAnswers) LocalStore.quizAnswers = normalizedAnswers
    }

    /**
     * Returns null without a couple id; for example, couple "c1" and id "x" give
     * "c1/whisper-x.m4a".
     */
    fun getWhisperFilePath(id: String): String? = "${currentCoupleId()?.let { "$it/" } ?: return null}whisper-$id.m4a"

    // Pairing code of this account and when it was issued (kept in the snapshot).
    val pairingCodeState = mutableStateOf("")
    val pairingCodeCreatedAt: MutableState<String?> = mutableStateOf(null)

    // Ids of the partner's diaries and photos not looked at yet (loveLine*News in the snapshot).
    var newDiaryIds: Set<String> by mutableStateOf(emptySet())
    var newPhotoIds: Set<String> by mutableStateOf(emptySet())

    // Own check-in days ("yyyy-MM-dd") the server is known to hold.
    val knownCheckinKeys: MutableState<Set<String>> = mutableStateOf(emptySet())

    // Members Java callers reach as statics.
    /** Raised by one for each attachment file written, so shown images reload. */
    @JvmField val syncVersion = R.d0_2(mutableIntStateOf(0))
    /** Raised when the media of a message changes. */
    @JvmField val interactionRevision = R.d0_2(mutableIntStateOf(0))
    /** Invite code from a deep link, until the pairing screen takes it. */
    @JvmField val pendingInviteCode = R.g0_2<String?>(mutableStateOf(null))
    /**
     * The same state object as pendingInviteCode under another name, so a write through either one
     * shows in both.
     */
    @JvmField val photos = pendingInviteCode
    @JvmField val appScope: CoroutineScope = backgroundScope
    @JvmField val scopeC: CoroutineScope = ioScope

    /**
     * The code is part of the snapshot, so notifyChanged queues a save of it.
     */
    fun setPairingCode(code: String) {
        pairingCodeState.value = code
        notifyChanged()
    }

    /** The pairing code to show and share. */
    @JvmStatic fun getNickname(): String = pairingCodeState.value

    @JvmStatic fun saveSnapshot() = notifyChanged()

    /**
     * Same result as key(): the name prefixed with the current namespace.
     */
    @JvmStatic fun scopedKey(key: String): String = key(key)

    /** Opening the whisper chat or the interactions: their unread messages are read, with their notification. */
    @JvmStatic fun cancelReminders(whisper: Boolean) = markAllRead(whisper)

    /**
     * Uses the defaults: no reply, no burn-after-read and intensity 0.
     */
    fun postMessage(kind: MessageType, content: String): Boolean = sendInteraction(kind, content)

    /** The Java form of sendInteraction: [mask] bit 4 set means intensity takes its default. */
    @JvmStatic fun postMessage(kind: MessageType, content: String, replyTo: String?, burnAfterRead: Boolean, intensity: Int, mask: Int): Boolean =
        sendInteraction(kind, content, replyTo, burnAfterRead, if (mask and 16 != 0) 0 else intensity)

    fun removeInteraction(item: Interaction) = removeInteractionLocally(item)

    /** Marks the partner's new diaries as seen. */
    fun clearInteractionCounts() {
        // Returns early when nothing is new, so no save is queued.
        if (newDiaryIds.isEmpty()) return
        newDiaryIds = emptySet()
        notifyChanged()
    }

    suspend fun sendMemory(bytes: ByteArray, caption: String, date: LocalDate, time: LocalTime) = addPhotoMemory(bytes, caption, date, time)

    // Other names callers use for the state and actions above.
    @JvmName("isPairedCall") fun isPaired(): Boolean = isPaired
    /**
     * Both invalidates readers of dataRevision and queues a save.
     */
    fun bumpRevision() { dataRevision += 1; notifyChanged() }
    fun initialize() = ensureInitialized()
    fun ensureLoaded() = ensureInitialized()
    /** Moves dayTick to today, so date-dependent reads recompute after a day change. */
    fun refresh() { dayTick = LocalDate.now().toEpochDay() }

    fun profile(): Couple = profile
    @JvmName("profileValue") fun getProfile(): Couple = profile
    /**
     * Assigning here also queues a save; assigning the profile property directly does not.
     */
    @JvmName("updateProfile") fun setProfile(value: Couple) { profile = value; notifyChanged() }
    @JvmName("coupleValue") fun getCouple(): Couple = profile
    fun currentUser(): Couple = profile
    val couple: Couple get() = profile
    val settings: Couple get() = profile
    val coupleNames: String get() = "${profile.myName} & ${profile.partnerName}"
    val theme: EventType get() = currentTheme()
    /**
     * Reads and writes go straight to gender. A write here does not store the preference;
     * applyCoupleRow writes that preference itself.
     */
    val genderState: MutableState<Gender> = StateRef({ gender }) { gender = it }
    val surpriseState: MutableState<PartnerRole?> = StateRef({ birthdaySurprise }) { birthdaySurprise = it }
    fun showBirthdaySurprise() = checkBirthdaySurprise()
    /** Today's quiz question (UiStateUpdater's new answer takes it): one of QuestionList's, a new one each day. */
    fun currentQuote(): String = dailyQuote()
    fun currentToken(): String? = ApiClient.accessToken
    val dataVersion: Int get() = dataRevision

    /**
     * Assigning through this property does not queue a save; setGoals does.
     */
    var savingsGoals: List<SavingsGoal> get() = goals; set(value) { goals = value }
    @JvmName("goalsValue") fun getGoals(): List<SavingsGoal> = goals
    @JvmName("updateGoals") fun setGoals(value: List<SavingsGoal>) { goals = value; notifyChanged() }
    val savingsRecords: List<SavingsRecord> get() = savingsEntries
    @JvmName("savingsEntriesValue") fun getSavingsEntries(): List<SavingsRecord> = savingsEntries
    @JvmName("updateSavingsEntries") fun setSavingsEntries(value: List<SavingsRecord>) { savingsEntries = value; notifyChanged() }
    fun interactions(): List<Interaction> = interactions
    @JvmName("interactionsValue") fun getInteractions(): List<Interaction> = interactions
    /**
     * Known ids are captured before the assignment, so only ids absent from the previous list
     * count as arrivals. For example, one new unread partner text raises heartRefresh once,
     * however many such arrivals the list holds.
     */
    @JvmName("updateInteractions") fun setInteractions(value: List<Interaction>) {
        val known = interactions.mapTo(HashSet()) { it.id }
        interactions = value
        notifyChanged()
        // A new unread arrival from the partner: the 互动 tab shows it (heartScreen reads heartRefresh).
        if (value.any { it.sender != "我" && !it.isRead && !it.isWhisper() && it.id !in known }) heartRefresh.intValue++
    }
    /**
     * Assigning through this property does not queue a save.
     */
    var quizAnswers: List<QuizAnswer> get() = extraItems; set(value) { extraItems = value }
    fun alarms(): List<CoupleAlarm> = alarms
    /**
     * Only replaces the list; saving is left to saveAlarms and scheduling to notifyAlarmsChanged
     * or scheduleAlarms.
     */
    @JvmName("updateAlarms") fun setAlarms(value: List<CoupleAlarm>) { alarms = value }
    fun save() = notifyChanged()
    fun saveAlarms() = notifyChanged()
    /** Saves the alarm dialog's form through the editor's save action (SaveAlarmAction mode 2). */
    fun saveAlarm(context: Context, alarm: CoupleAlarm?, time: String, label: String, repeat: String, date: LocalDate?,
                  target: String, category: String, sound: String, snooze: Int, strong: Boolean) =
        app.ui.SaveAlarmAction(2, alarm, mutableStateOf<Any?>(label), {}, mutableStateOf<Any?>(time), mutableStateOf<Any?>(repeat),
            mutableStateOf<Any?>(date), mutableStateOf<Any?>(target), mutableStateOf<Any?>(category), mutableStateOf<Any?>(sound),
            mutableStateOf<Any?>(strong), mutableIntStateOf(snooze), context).invoke()
    fun notifyAlarmsChanged() = scheduleAlarms()
    /** The queued snapshot save, and the single-thread scope it runs in. */
    var syncJob: Job? get() = saveJob; set(value) { saveJob = value }
    /**
     * The single-threaded scope that snapshot saves run in.
     */
    val scopeA: CoroutineScope get() = saveScope
    val space: String get() = namespace
    fun rescheduleAll() = scheduleAlarms()
    fun rescheduleAlarms() = scheduleAlarms()
    /** Drops an alarm deleted on the other device; no tombstone and no remote call. */
    fun removeAlarm(alarm: CoupleAlarm) {
        // The local list is updated first; the OS alarm cancel is queued on alarmScope behind any
        // earlier alarm work.
        alarms = alarms.filter { it.id != alarm.id }
        alarmScope.launch { AlarmScheduler.cancelAlarm(alarm.id) }
        notifyChanged()
    }
    val cloudMemories: List<PhotoMemory> get() = memories
    @JvmName("memoriesValue") fun getMemories(): List<PhotoMemory> = memories
    @JvmName("updateMemories") fun setMemories(value: List<PhotoMemory>) { memories = value; notifyChanged() }
    val bucketItems: List<BucketItem> get() = buckets
    fun bucketItems(): List<BucketItem> = buckets
    /**
     * Replaces the list and queues a save, with no tombstones or remote calls for removed items.
     */
    fun setBucketItems(value: List<BucketItem>) { buckets = value; notifyChanged() }
    /**
     * Assigning through this property does not queue a save; setTimeCapsules does.
     */
    var timeCapsules: List<TimeCapsule> get() = capsules; set(value) { capsules = value }
    val allCapsules: List<TimeCapsule> get() = capsules
    val capsuleList: List<TimeCapsule> get() = capsules
    @JvmName("capsuleListValue") fun getCapsuleList(): List<TimeCapsule> = capsules
    @JvmName("updateTimeCapsules") fun setTimeCapsules(value: List<TimeCapsule>) { capsules = value; notifyChanged() }
    fun setCapsuleList(value: List<TimeCapsule>) = setTimeCapsules(value)
    fun deleteTimeCapsule(capsule: TimeCapsule) = deleteCapsule(capsule)
    /** Seals a capsule written on this device and uploads it. */
    fun addCapsule(context: Context, content: String, unlockDate: LocalDate) {
        // The capsule is written by "我" and created now; it goes to the front of the list, is
        // saved, and then uploaded.
        val capsule = TimeCapsule(UUID.randomUUID().toString(), LocalDateTime.now(), unlockDate, content, "我")
        setTimeCapsules(listOf(capsule) + capsules)
        CoupleSession.uploadTimeCapsule(capsule)
    }
    fun diaries(): List<DiaryEntry> = diaries
    @JvmName("diariesValue") fun getDiaries(): List<DiaryEntry> = diaries
    @JvmName("updateDiaries") fun setDiaries(value: List<DiaryEntry>) { diaries = value; notifyChanged() }
    fun anniversaries(): List<Anniversary> = anniversaries
    @JvmName("anniversariesValue") fun getAnniversaries(): List<Anniversary> = anniversaries
    @JvmName("updateAnniversaries") fun setAnniversaries(value: List<Anniversary>) { anniversaries = value; notifyChanged() }
    @JvmName("schedulesValue") fun getSchedules(): List<ScheduleEvent> = schedules
    @JvmName("updateSchedules") fun setSchedules(value: List<ScheduleEvent>) { schedules = value; notifyChanged() }
    val periodRecords: List<PeriodRecord> get() = periods
    @JvmName("periodsValue") fun getPeriods(): List<PeriodRecord> = periods
    @JvmName("updatePeriods") fun setPeriods(value: List<PeriodRecord>) { periods = value; notifyChanged() }
    /**
     * Takes cycleDays before periodDays; addPeriod takes them the other way round, and this call
     * passes each one into its matching place.
     */
    fun setPeriod(startDate: LocalDate, cycleDays: Int, periodDays: Int) = addPeriod(startDate, periodDays, cycleDays)
    @JvmName("themeMapValue") fun getThemeMap(): Map<String, String> = themeMap
    /**
     * themeMap's size is part of the badge total, so replacing the map also refreshes the badge.
     */
    @JvmName("updateThemeMap") fun setThemeMap(value: Map<String, String>) { themeMap = value; notifyChanged(); refreshBadge() }
    fun refreshAutoCount() = refreshBadge()
    // The "TA ..." notices of partner activity, one per feature.
    fun notifyPartnerActivity(feature: FeatureType, text: String) = setThemeEntry(feature, text)
    /**
     * Both names, like notifyPartnerActivity, store one notice per feature through setThemeEntry.
     */
    fun notifyPartner(feature: FeatureType, text: String) = setThemeEntry(feature, text)
    fun postNotification(feature: FeatureType, text: String) = setThemeEntry(feature, text)
    fun remove(table: SyncTable, id: String) = removeEntry(table, id)
    /**
     * Same as remove: a tombstone only when a couple id exists.
     */
    fun recordDeletion(table: SyncTable, id: String) = removeEntry(table, id)
    fun toggleStar(item: Interaction) = toggleInteractionStar(item)
    /** Puts a whisper into the couple's book (archived_at now); toggleInteractionStar takes it out again. */
    fun archiveInteraction(item: Interaction) {
        // The same formatted timestamp is stored locally and sent, so both sides hold the same
        // archivedAt value.
        val at = SyncService.formatTimestamp(LocalDateTime.now())
        interactions = interactions.map { if (it.id == item.id) it.copy(archivedAt = at) else it }
        notifyChanged()
        CoupleSession.launchSync("收进册子", null) { patchInteractions(listOf(item.id), at) }
    }
    fun launchSync(label: String, onSuccess: ((Any?) -> Unit)?, block: suspend () -> Any?) = CoupleSession.launchSync(label, onSuccess, block)

    // Ids per sync table that the server is known to hold (syncedIDs in the snapshot).
    var syncedIds: Map<String, Set<String>> get() = reactionMap; set(value) { reactionMap = value; notifyChanged() }
    /**
     * Writes go through the syncedIds setter, so changing the state also queues a save.
     */
    val syncedIdsState: MutableState<Map<String, Set<String>>> = StateRef({ syncedIds }) { syncedIds = it }
    val knownRemoteIdsState get() = syncedIdsState
    val syncedIdMapState get() = syncedIdsState
    val photoMap get() = syncedIdsState
    fun knownRemoteIds(): Map<String, Set<String>> = syncedIds
    fun syncedIdMap(): Map<String, Set<String>> = syncedIds
    fun getSyncedIdMap(): Map<String, Set<String>> = syncedIds

    // Ids per sync table deleted here whose remote delete is still due (pendingDeletions).
    var pendingDeletes: Map<String, Set<String>> get() = deletedIds; set(value) { deletedIds = value; notifyChanged() }
    /**
     * Wraps pendingDeletes, whose setter queues a save.
     */
    val reactionMapFlow: MutableState<Map<String, Set<String>>> = StateRef({ pendingDeletes }) { pendingDeletes = it }
    @JvmName("pendingDeletesValue") fun getReactionMap(): Map<String, Set<String>> = pendingDeletes
    @JvmName("photoMapValue") fun getPhotoMap(): Map<String, Set<String>> = pendingDeletes
    fun getCategoryIds(): Map<String, Set<String>> = pendingDeletes

    // Message ids the server is known to hold (syncedInteractionIDs).
    var partnerMissed: Set<String> get() = reactionSeenIds; set(value) { reactionSeenIds = value; notifyChanged() }
    /**
     * Writes go through partnerMissed, whose setter queues a save.
     */
    val partnerMissedState: MutableState<Set<String>> = StateRef({ partnerMissed }) { partnerMissed = it }
    val uploadedInteractionIdsState get() = partnerMissedState
    @JvmName("partnerMissedValue") fun getPartnerMissed(): Set<String> = reactionSeenIds
    @JvmName("updatePartnerMissed") fun setPartnerMissed(value: Set<String>) { partnerMissed = value }
    fun uploadedInteractionIds(): Set<String> = reactionSeenIds
    fun markCallTimes(ids: Collection<String>) = markReceived(ids)
    fun elapsedSeconds(item: Interaction): Long = secondsSince(item)
    fun interactionAge(item: Interaction): Long = secondsSince(item)

    // Own messages handed to the sync whose upload is not confirmed yet.
    var sendingIds: Set<String> by mutableStateOf(emptySet())
    /**
     * Not part of the snapshot: these ids live in memory only.
     */
    var localInteractions: Set<String> get() = sendingIds; set(value) { sendingIds = value }
    fun pendingInteractionIds(): Set<String> = sendingIds
    fun setPendingInteractionIds(value: Set<String>) { sendingIds = value }
    fun confirmSent(id: String, remoteId: String?) { sendingIds = sendingIds - id }
    /**
     * Removes every confirmed id in one assignment, so observers see a single change.
     */
    fun markSynced(ids: Set<String>) { sendingIds = sendingIds - ids }
    val interactionsSynced: MutableState<Boolean> = mutableStateOf(false)
    val isSyncingInteractions: MutableState<Boolean> = mutableStateOf(false)
    // Paging of older messages.
    val hasMoreInteractions: MutableState<Boolean> = mutableStateOf(true)
    val hasEarlierMessages get() = hasMoreInteractions
    val isLoadingInteractions: MutableState<Boolean> = mutableStateOf(false)
    val isLoadingEarlier get() = isLoadingInteractions
    fun setLoadingInteractions(loading: Boolean) { isLoadingInteractions.value = loading }
    /** When the partner last looked at the whisper page (epoch ms). */
    val lastSaveError = mutableLongStateOf(0L)
    /** The partner's typing shows until this elapsedRealtime (0 = not typing). */
    val lastCheckin = mutableLongStateOf(0L)
    /**
     * Writes here set unreadCount directly; the next assignment to interactions recounts it from
     * the list.
     */
    val countA: MutableIntState = IntStateRef({ unreadCount }) { unreadCount = it }
    // Hearts ("想你") sent by each side, from the couple row.
    val myMissTotal: MutableIntState = IntStateRef({ streakCounter }) { streakCounter = it }
    /**
     * Like myMissTotal, writing here does not queue a save; hearts come back from the couple row.
     */
    val partnerMissTotal: MutableIntState = IntStateRef({ streakCounter2 }) { streakCounter2 = it }
    /** Raised when a heart from the partner arrives. */
    val heartRefresh = mutableIntStateOf(0)
    var hasUnreadHeart by mutableStateOf(false)
    @JvmField val syncStateStore = syncVersion
    @JvmField val storeScope: CoroutineScope = backgroundScope

    // Check-in days: mine, the shared set the streak reads, and the partner's.
    fun checkinDays(): Set<LocalDate> = myCheckins
    /**
     * Stores own days in preferences and also queues a snapshot save.
     */
    fun setCheckinDays(value: Set<LocalDate>) { saveMyCheckins(value); notifyChanged() }
    fun allCheckinDays(): Set<LocalDate> = checkins
    /**
     * Replaces the days that checkinStreak reads and queues a save.
     */
    fun setAllCheckinDays(value: Set<LocalDate>) { checkins = value; notifyChanged() }
    fun partnerCheckinDays(): Set<LocalDate> = partnerCheckins
    /**
     * Writes are not saved: partner check-ins are not part of the snapshot.
     */
    val partnerCheckinDaysState: MutableState<Set<LocalDate>> = StateRef({ partnerCheckins }) { partnerCheckins = it }
    /**
     * A write replaces the known server check-in keys and queues a save, since they are saved as
     * syncedMineCheckinDays.
     */
    val knownCheckinKeysState: MutableState<Set<String>> = StateRef({ knownCheckinKeys.value }) { knownCheckinKeys.value = it; notifyChanged() }
    @JvmName("myCheckinsValue") fun getMyCheckins(): Set<LocalDate> = myCheckins
    @JvmName("partnerCheckinsValue") fun getPartnerCheckins(): Set<LocalDate> = partnerCheckins
    @JvmName("checkinDatesValue") fun getCheckinDates(): Set<LocalDate> = checkins
    fun checkInDates(): Set<LocalDate> = checkins
    val checkinDates: Set<LocalDate> get() = checkins
    fun hasCheckedInToday(): Boolean = checkedInToday()
    fun countStreakDays(): Int = checkinStreak()
    @JvmName("streakDaysValue") fun getStreakDays(): Int = checkinStreak()
    /**
     * Recomputed on every read; nothing is cached.
     */
    val streakDays: Int get() = checkinStreak()

    // Photo files fetched to this device.
    var photoPaths: Set<String> by mutableStateOf(emptySet())
    /**
     * Kept in memory only; buildSnapshot does not include these paths.
     */
    @JvmName("photoPathsValue") fun getPhotoPaths(): Set<String> = photoPaths
    @JvmName("updatePhotoPaths") fun setPhotoPaths(value: Set<String>) { photoPaths = value }
    fun addPhotoPath(path: String) { photoPaths = photoPaths + path }

    /**
     * read = true removes the id from the new-diary set, and false adds it back; either way a save
     * is queued.
     */
    fun setDiaryRead(id: String, read: Boolean) { newDiaryIds = if (read) newDiaryIds - id else newDiaryIds + id; notifyChanged() }
    /**
     * isNew = true adds the id to the new-photo set and false removes it; either way a save is
     * queued.
     */
    fun setLikedFlag(id: String, isNew: Boolean) { newPhotoIds = if (isNew) newPhotoIds + id else newPhotoIds - id; notifyChanged() }
    fun pruneDerivedEvents() = removeSampleData()

    /**
     * holdMs becomes the intensity of the interaction.
     */
    fun send(kind: MessageType, content: String, holdMs: Int = 0): Boolean = sendInteraction(kind, content, intensity = holdMs)
    fun sendMessage(kind: MessageType, content: String, replyTo: String?): Boolean = sendInteraction(kind, content, replyTo)
    suspend fun sendImage(kind: MessageType, content: String, bytes: ByteArray, replyTo: String?, burnAfterRead: Boolean): Boolean =
        sendImageInteraction(kind, content, bytes, replyTo, burnAfterRead)
    suspend fun sendAudio(duration: Double, bytes: ByteArray, burnAfterRead: Boolean): Boolean = sendVoice(duration, bytes, burnAfterRead)

    // Writes queued for replay, by key.
    fun pendingWriteIds(): List<String> = SyncService.pendingWriteKeys()
    /**
     * Removes every queued write with this key in the current audio namespace, duplicates
     * included.
     */
    fun removePendingWrite(key: String) {
        val ns = AudioDirs.currentNamespace
        PendingWriteQueue.loadPendingWrites(ns).filter { it.key == key }.forEach { PendingWriteQueue.removePendingWrite(it, ns) }
    }

    // Start-up: local state first, then the session of the stored user.
    var userId: String get() = namespace; set(value) { namespace = value }
    val started: Boolean get() = CoupleSession.isStarted
    var startJob: Job? = null
    val loadJob: Job? get() = startJob
    fun loadLocalState() = ensureInitialized()
    /**
     * Only sets the flag; no connection or sync is started here.
     */
    fun startSync() { CoupleSession.isStarted = true }
    /** Loads the couple of a signed-in user, then runs [onReady]. */
    suspend fun startSession(userId: String, onReady: () -> Unit) {
        // The "local" namespace has no server couple, so loading is skipped. A failed load is
        // ignored and onReady still runs on the main thread.
        if (userId != "local") runCatching { CoupleSession.loadCouple(userId) }
        withContext(Dispatchers.Main) { onReady() }
    }
    /** Puts this device's alarms and reminders back in place once the store is ready. */
    fun onAppReady(context: Context) {
        // Alarms are rescheduled from the list currently in memory, so the store should be loaded
        // first.
        scheduleAlarms()
        ReminderScheduler.refresh()
    }
    /**
     * Goes through switchNamespace, so the current state is saved before the other user's snapshot
     * is loaded.
     */
    suspend fun loadUser(userId: String) = switchNamespace(userId)
    /**
     * All three names unpair locally through clearLocalState and keep own data.
     */
    fun clearCoupleData() = clearLocalState()
    fun clearCouple() = clearLocalState()
    fun resetRelationship() = clearLocalState()
    /**
     * The full reset: alarms cancelled, session cleared and state returned to defaults.
     */
    suspend fun reset() = resetAll()
    fun restore(snapshot: AppStateSnapshot) = applySnapshot(snapshot)
    fun restoreEmpty(state: PairingState) = applyDefaultState(state)

    // Steps of the couple sync that the merges above call.
    fun currentCoupleId(): String? = CoupleSession.coupleId
    /**
     * These forwards keep the merge code above on the private names while CoupleSession does the
     * work.
     */
    private fun refreshReminders() = CoupleSession.refreshReminders()
    private fun uploadPeriodRecord(record: PeriodRecord) = CoupleSession.uploadPeriodRecord(record)
    private fun uploadQuizAnswer(answer: QuizAnswer) = CoupleSession.uploadQuizAnswer(answer)
    private fun updateSyncedIds(table: SyncTable, ids: Set<String>, onRemove: (String) -> Unit) = CoupleSession.updateSyncedIds(table, ids, onRemove)
    /** The couple key, once no key is cached yet. */
    private suspend fun fetchSoftDeleteList(coupleId: String, isUser1: Boolean) = CoupleSession.prepareCoupleKey(coupleId, isUser1)
}
