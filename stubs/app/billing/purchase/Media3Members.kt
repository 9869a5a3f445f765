// Stand-ins for media3 members the merged PurchaseCallbacks names otherwise: Label.key = language,
// Player.Listener.onPlaybackEvent = onRenderedFirstFrame, onEvents(events) = onEvents(player, events).
package app.billing.purchase

import androidx.media3.common.Label
import androidx.media3.common.Player

val Label.key: String? get() = language

fun Player.Listener.onPlaybackEvent() = onRenderedFirstFrame()

// The player the original lambda captured is not kept by the merged class, so there is none to hand on.
fun Player.Listener.onEvents(events: Player.Events): Unit =
    throw UnsupportedOperationException("onEvents needs the player")
