/*
 * StateSetter is one callback class whose kind, fixed at construction, picks how an incoming value
 * is written into target. Most kinds cast the value to String, Boolean, Gender, LocalDate or a
 * state type and store it, and a value of the wrong type throws ClassCastException. Some kinds
 * also uppercase the value, merge a date with the stored time, cache an image aspect ratio,
 * persist the sound setting, or start session clearing. invoke returns Unit in every case.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.AppContextHolder
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.ClearSessionCoroutine
import com.lordalor.app.data.Gender
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

internal class StateSetter(private val target: MutableState<Any?>, private val kind: Int) : V4.c_2 {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> target.value = value
            1 -> target.value = value as String
            2 -> target.value = value as Gender
            // Kind 3 resets target to false, then takes one of three paths. If a context is
            // available and a user is logged in, it clears the session on syncScope, using
            // currentUserId or else the session uid. Otherwise, when clearNetwork is true, it
            // launches LoadDataCoroutine. In the remaining case it resets the relationship
            // synchronously.
            3 -> {
                val clearNetwork = value as Boolean
                target.value = false
                if (AppContextHolder.isAvailable() && AuthSessionManager.isLoggedIn()) {
                    val userId = CategoryRefresher.currentUserId ?: AuthSessionManager.getUid()
                    CategoryRefresher.syncScope.launch(
                        block = ClearSessionCoroutine(
                            userId = userId,
                            clearNetwork = clearNetwork
                        )
                    )
                } else if (clearNetwork) {
                    AppStore.storeScope.launch(block = LoadDataCoroutine())
                } else {
                    AppStore.resetRelationship()
                }
            }
            4 -> target.value = value
            5 -> target.value = value as Boolean
            // Locale.ROOT keeps uppercasing independent of the device language.
            6 -> target.value = (value as String).uppercase(Locale.ROOT)
            7 -> target.value = value as String
            8 -> target.value = value
            9 -> target.value = value as LocalDate
            10 -> target.value = value as String
            11 -> {
                val state = value as X2.g_2
                // Remember the image's aspect ratio once it is known
                if (target.value == null) {
                    val d = state.b.a
                    val h = d.intrinsicHeight
                    // The ratio is width over height, so a 300×200 drawable gives 1.5. A height of
                    // zero or less leaves target null, and a later state gets another try.
                    if (h > 0) target.value = d.intrinsicWidth.toFloat() / h
                }
            }
            12 -> target.value = value as LocalDate
            13 -> target.value = value as String
            14 -> target.value = value as String
            15 -> target.value = value as String
            16 -> target.value = value as String
            17 -> target.value = value as String
            18 -> target.value = value as String
            19 -> {
                val date = value as LocalDate
                // The date is replaced while the time of day already in target is kept. Target
                // must already hold a LocalDateTime or the cast throws.
                target.value = LocalDateTime.of(date, (target.value as LocalDateTime).toLocalTime())
            }
            20 -> target.value = value
            21 -> target.value = value as String
            22 -> target.value = value as String
            23 -> target.value = value as String
            24 -> {
                val v = value as Boolean
                target.value = v
                // The new value is stored under "soundEnabled". apply() commits the write to
                // memory at once and writes it to disk in the background.
                val editor = AppPreferences.getPreferences().edit()
                editor.putBoolean("soundEnabled", v)
                editor.apply()
            }
            25 -> target.value = value as String
            26 -> target.value = value as String
            27 -> target.value = value as String
            28 -> target.value = value as LocalDate
            else -> target.value = value as LocalDate
        }
        return Unit
    }
}
