package app.ui

import com.lordalor.app.data.AppPreferences
import java.time.LocalDate

/** Stores the day the app was first seen, only if none is stored yet. */
internal class FirstSeenRecorder {
    fun record() {
        val today = LocalDate.now()
        val prefs = AppPreferences.preferences
        // A missing key reads as 0, so the first call stores today's epoch day and later calls
        // keep it.
        if (prefs.getLong("review.firstSeenDay", 0L) <= 0L) {
            val editor = prefs.edit()
            editor.putLong("review.firstSeenDay", today.toEpochDay())
            // apply writes in the background and does not report failure.
            editor.apply()
        }
    }
}
