package com.lordalor.app.data

// Other names the recovered files use for existing classes (each points at the one declaration).

typealias SyncTable = SyncKind

typealias AppState = AppStore
typealias LocalStore = AppStore
typealias AppRepository = AppStore
typealias AlarmStore = AppStore

typealias CoupleSession = CategoryRefresher
typealias SyncQueue = CategoryRefresher
typealias SyncSession = CategoryRefresher
typealias SyncStore = CategoryRefresher

typealias DateUtils = SyncService
typealias SyncDates = SyncService
typealias RemoteSync = SyncService
typealias SyncClient = SyncService
typealias CoupleRemote = SyncService
typealias SupabaseApi = SyncService
typealias KeyStateResponse = SyncService.KeyState
typealias AppKeyEnvelope = SyncService.KeyEnvelope
typealias AppCouple = SyncService.CoupleRow

typealias RealtimeClient = RealtimeSocketManager
typealias PhotoStore = PhotoStorage
internal typealias MediaCache = GoneAttachments
typealias BirthdayDate = MonthDayParser
typealias ReminderOffset = RemindBeforeMode
typealias RefreshRequest = RefreshResult
typealias Write = PendingWrite
typealias OfflineManager = PendingWriteQueue
typealias SyncConfig = CryptoKeys
typealias AiConfig = app.ui.AiConfig
typealias PushRegistry = app.push.PushNotifications
typealias AppContextHolder = app.AppContextHolder
typealias CoupleAlarmRepository = AppStore
typealias EmptySnapshot = PairingState
typealias Kv = SyncService
typealias DataChange = Change
typealias TypingState = Typing
typealias DataDirs = WhisperFileStore
typealias RealtimeEvent = BaseMarker
typealias ResultWrapper = errors.ResultWrapper
typealias SessionCache = SyncService
/** The socket's one reported state is the server's ready marker. */
typealias ConnectionState = EmptyMarker
/** The check-in day type of the empty state. */
typealias Exam = java.time.LocalDate

/** Double.yuanText as the savings pieces call it, with the amount as the argument. */
fun yuanText(amount: Double): String = amount.yuanText()

/** The day's question (dailyQuote, which the quiz takes as a new answer's question): QuestionList's 30 questions. */
object DailyQuotes {
    @Suppress("UNCHECKED_CAST")
    val list: List<String> get() = QuestionList.QUESTIONS as List<String>
}
