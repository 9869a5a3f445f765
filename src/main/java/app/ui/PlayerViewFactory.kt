/*
 * Serves two Compose callbacks, chosen by index. Index 0 returns a PlayerDisposable wrapping
 * player. Any other index treats its argument as a Context and builds a PlayerView bound to the
 * same player with its controller hidden.
 */
package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.common.PlayerDisposable

/**
 * DisposableEffect 回调（返回清理结果）与 AndroidView 创建回调（创建 PlayerView 并绑定 ExoPlayer 实例）。
 */
class PlayerViewFactory(val player: ExoPlayer, val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.index) {
            0 -> {
                return PlayerDisposable(6, this.player)
            }
            else -> {
                // Throws ClassCastException if the argument is not a Context.
                val ctx = p1 as Context
                val view = PlayerView(ctx)
                view.useController = false
                view.resizeMode = 4
                view.player = this.player
                return view
            }
        }
    }
}
