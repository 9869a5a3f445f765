package sync

import com.lordalor.app.data.AppStore

/** Told when a couple load has finished, so the launcher badge follows the loaded unread counts. */
object SyncNotifier {
    fun notifyLoaded() = AppStore.refreshBadge()
}
