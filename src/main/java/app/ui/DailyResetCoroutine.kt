package app.ui

import com.lordalor.app.data.AppStore
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay

suspend fun dailyResetCoroutine() {
    // Wakes at each local midnight (at least one second apart), then bumps the day counter
    // and reassigns the lists with fresh copies.
    while (true) {
        val now = LocalDateTime.now()
        // Time until the next local midnight; for example, at 23:59:30 this is 30 s.
        val diff = Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay())
        // The one-second floor stops the loop spinning at midnight; a 0 ms diff waits 1000 ms.
        val coerceAtLeast = diff.toMillis().coerceAtLeast(1000L)
        delay(coerceAtLeast)

        val store = AppStore
        store.startTime.longValue = store.startTime.longValue + 1L
        AppStore.setAnniversaries(AppStore.getAnniversaries().toMutableList())
        AppStore.setSchedules(AppStore.getSchedules().toMutableList())
        AppStore.setPeriods(AppStore.getPeriods().toMutableList())
        AppStore.setCapsuleList(AppStore.getCapsuleList().toMutableList())
    }
}
