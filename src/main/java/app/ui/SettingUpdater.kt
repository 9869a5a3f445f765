/*
 * Acts as a single setter callback whose kind decides how input is checked before it is written to
 * target. Most kinds store the cast input as is. Kind 3 accepts only up to four digits, and kind 4
 * truncates to 30 characters. Kind 6 also persists a boolean preference, and kind 10 toggles an id
 * in a set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction

class SettingUpdater(private val target: MutableState<Any>, private val kind: Int) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val value: MemoryItem = input as MemoryItem
                target.value = value
            }
            1 -> {
                val value: String = input as String
                target.value = value
            }
            2 -> {
                val value: String = input as String
                target.value = value
            }
            3 -> {
                val value: String = input as String
                // Accepts at most four digits: "1234" is stored, while "12a" or "12345" leave the
                // previous value.
                if (value.length <= 4 && value.all { ch ->
                    ch.isDigit()
                }) {
                    target.value = value
                }
            }
            4 -> {
                val value: String = input as String
                // Cuts the input to its first 30 characters; shorter text passes unchanged.
                target.value = value.take(30)
            }
            5 -> {
                val value: X0.j = input as X0.j
                target.value = value
            }
            6 -> {
                val value: Boolean = input as Boolean
                target.value = value
                // Writes under the scoped key and removes the plain "whisper.burn" key in one
                // edit; apply writes asynchronously.
                AppPreferences.getPreferences().edit().putBoolean(AppStore.scopedKey("whisper.burn"), value).remove("whisper.burn").apply()
            }
            7 -> {
                val value: Boolean = input as Boolean
                target.value = value
            }
            8 -> {
                val value: Boolean = input as Boolean
                target.value = value
            }
            9 -> {
                val value: String = input as String
                target.value = value
            }
            10 -> {
                val item: Interaction = input as Interaction
                @Suppress("UNCHECKED_CAST") val likes: Set<String> = target.value as Set<String>
                val itemId: String = item.id
                // Toggles the id: {a, b} with item a becomes {b}, and {b} becomes {a, b}.
                target.value = if (likes.contains(itemId)) (target.value as Set<String>) - itemId else (target.value as Set<String>) + itemId
                FeedbackApi.vibrateTickFromApp()
            }
            else -> {
                val value: Interaction = input as Interaction
                target.value = value
            }
        }
    }
}
