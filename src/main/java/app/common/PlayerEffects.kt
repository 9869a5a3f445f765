package app.common

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

/** The player view's DisposableEffect result: releases the player when the view leaves composition. */
class PlayerDisposable(private val kind: Int, private val player: Player) : DisposableEffectResult {
    override fun dispose() = player.release()
}

/** Opens an image picker (a launcher taking a MIME type) for an avatar or photo. */
class LaunchAction(private val kind: Int, private val launcher: ManagedActivityResultLauncher<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (launcher as ManagedActivityResultLauncher<String, *>).launch("image/*")
}
