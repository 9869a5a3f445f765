/*
 * Removes the target feature's entry from the shared theme map; choosing the diary also clears the
 * interaction counts.
 */
package app.ui

import com.lordalor.app.data.AppStore
import kotlinx.coroutines.CoroutineScope

internal class DeleteRecordLambda(private val target: FeatureType) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The revision bump and auto-count refresh run only when a key was really removed, so a
        // missing entry changes nothing.
        if (AppStore.getThemeMap().containsKey(target.name)) {
            AppStore.setThemeMap(AppStore.getThemeMap() - target.name)
            AppStore.bumpRevision()
            AppStore.refreshAutoCount()
        }
        if (target == FeatureType.DIARY) {
            AppStore.clearInteractionCounts()
        }
    }
}
