package app.util

import com.lordalor.app.data.SoundEffects

/** The short feedback sounds (raw resources: theme applied, pairing done), played through SoundEffects. */
object Toaster {
    @JvmStatic fun show(resId: Int) = SoundEffects.play(resId)
}
