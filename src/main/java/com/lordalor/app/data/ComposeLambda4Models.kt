package com.lordalor.app.data

// The models ComposeLambda4's branches cast to, under its names. Those of the feed, timeline and profile branches
// are not in the first commit (nothing builds these branches), so they hold nothing.

class PairProfile
class FeedPost
class FeedAlbum
class FeedMoment
class TimelineNote
class TimelineRecord

/** Branch 19's event: a schedule event. */
typealias DatedEvent = ScheduleEvent

/** An alarm's time key ("HH:mm") and the label the alarm row shows for it. */
class AlarmTime private constructor(val label: String) {
    companion object {
        @JvmStatic fun fromKey(key: String) = AlarmTime(key)
    }
}

/** The signed-in user, as the alarm row reads it. */
object Session {
    val userId: String? get() = APIClient.userId
}

/** The partner, as the alarm row reads it: its id is the partner's user id. */
object Repository {
    class Partner(val id: String?)

    fun partner() = Partner(CategoryRefresher.partnerIdState.value)
}
