package com.lordalor.app.data

import android.media.MediaPlayer
import app.AppContextHolder

/** Short in-app sounds (new message, pairing, theme), played once unless the user turned sounds off. */
object SoundEffects {
    fun play(resId: Int) {
        if (!AppPreferences.preferences.getBoolean("soundEnabled", true)) return
        val player = MediaPlayer.create(AppContextHolder.app, resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
