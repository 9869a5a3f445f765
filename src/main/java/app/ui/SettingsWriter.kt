/*
 * Performs one of 29 fixed actions, chosen by kind, each time a() is invoked. Most kinds only set
 * the shared state to true, false or null. Kinds 0, 1 and 4 also write to AppPreferences. Any kind
 * outside 0 to 28 falls to else and sets false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import java.time.LocalDate

class SettingsWriter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : V4.a_2 {

    override fun a(): Any? {
        when (this.kind) {
            0 -> {
                this.state.value = false
                val now = LocalDate.now()
                val appPreferences = AppPreferences.preferences
                // Records today's epoch day and a version string. It also raises the prompt count
                // by one but caps it at 2, so a stored 2 stays 2 and a missing value counts as 0,
                // giving 1.
                appPreferences.edit()
                    .putLong("review.lastAskedDay", now.toEpochDay())
                    .putString("review.lastAskedVersion", "1.2.14")
                    .putInt(
                        "review.promptCount",
                        Math.min(
                            appPreferences.getInt("review.promptCount", 0) + 1,
                            2,
                        ),
                    )
                    .apply()
            }

            1 -> {
                this.state.value = false
                val appPreferences = AppPreferences.preferences
                // Sets the permanent opt-out flag; nothing in this class clears it.
                appPreferences.edit()
                    .putBoolean("review.never", true)
                    .apply()
            }

            2 -> this.state.value = false
            3 -> this.state.value = true
            4 -> {
                // The same string is stored and put into the state, so the in-memory value matches
                // the saved one; apply() writes asynchronously, while the state updates at once.
                val str = "2026-11-01"
                val appPreferences = AppPreferences.preferences
                appPreferences.edit()
                    .putString("legal.agreedTermsVersion", str)
                    .apply()
                this.state.value = str
            }

            5 -> this.state.value = true
            6 -> this.state.value = null
            7 -> this.state.value = false
            8 -> this.state.value = null
            9 -> this.state.value = null
            10 -> this.state.value = null
            11 -> this.state.value = null
            12 -> this.state.value = true
            13 -> this.state.value = true
            14 -> this.state.value = true
            15 -> this.state.value = null
            16 -> this.state.value = null
            17 -> this.state.value = null
            18 -> this.state.value = false
            19 -> this.state.value = false
            20 -> this.state.value = true
            21 -> this.state.value = true
            22 -> this.state.value = true
            23 -> this.state.value = false
            24 -> this.state.value = false
            25 -> this.state.value = false
            26 -> this.state.value = false
            27 -> this.state.value = false
            28 -> this.state.value = false
            else -> this.state.value = false
        }
        return Unit
    }
}
