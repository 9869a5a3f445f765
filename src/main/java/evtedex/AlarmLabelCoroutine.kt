/*
 * Suspends while CategoryRefresher finishes the item for this alarm id.
 */
package evtedex

import com.lordalor.app.data.CategoryRefresher

internal suspend fun runAlarmLabel(alarmId: String) {
    CategoryRefresher.finishItem(alarmId)
}
