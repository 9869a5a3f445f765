package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import java.time.LocalTime

// Refreshes the current hour once a minute.
private suspend fun runHourlyReminderJob(hourState: MutableIntState) {
    // The first refresh comes 60 s after start, so the caller must seed the hour, which can lag
    // the clock by up to a minute.
    while (true) {
        delay(60000)
        hourState.intValue = LocalTime.now().hour
    }
}
