/*
 * Picks a raw sound for the alarm's ringtone code, using the chime for any other code, and stores
 * a started, looping MediaPlayer in player.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.lordalor.app.R
import com.lordalor.app.data.CodeLookup
import com.lordalor.app.data.CoupleAlarm

suspend fun playRingtone(context: Context, alarm: CoupleAlarm, player: MutableState<MediaPlayer?>) {
    // runCatching swallows any exception, leaving player unchanged.
    runCatching {
        val resId = when (CodeLookup.fromName(alarm.ringtone)) {
            CodeLookup.NOTIFY -> R.raw.notif_polite
            CodeLookup.WANT_YOU -> R.raw.notif_want
            CodeLookup.LOVE_YOU -> R.raw.notif_love
            else -> R.raw.chime
        }
        val mp: MediaPlayer? = MediaPlayer.create(context, resId)
        mp?.isLooping = true
        mp?.start()
        player.value = mp
    }
}
