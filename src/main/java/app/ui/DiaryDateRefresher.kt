/*
 * Toggles the period state from a single callback. When disabled, it only runs stateHandle. When
 * enabled, isVariant chooses between closing the current ongoing record and starting a new one
 * today.
 */
package app.ui

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.PeriodRecord
import java.time.LocalDate

/**
 * 经期记录切换：未启用时执行回调；否则结束进行中的记录，或在没有进行中的记录时以今天开始新记录。
 */
class DiaryDateRefresher(val isEnabled: Boolean, val stateHandle: () -> Unit, val isVariant: Boolean) : () -> Unit {
    override fun invoke() {
        val flag = isEnabled
        if (!flag) {
            stateHandle()
        } else {
            val record = currentPeriod()
            // In the variant branch a missing or finished record leaves the store untouched, and
            // the same holds in the other branch for an ongoing record, so repeated taps do
            // nothing extra.
            if (this.isVariant) {
                if (record != null && record.isOngoing) {
                    val targetId = record.periodId
                    // Rebuilds the record with the same id, start date, duration and cycle length,
                    // passing today as the last argument.
                    val updated = PeriodRecord(targetId, record.startDate, record.duration, record.cycleLength, LocalDate.now())
                    // Replaces only the entry whose periodId matches, then bumps the store
                    // revision and uploads the updated record.
                    AppStore.setPeriods(AppStore.getPeriods().map { if (it.periodId == targetId) updated else it })
                    AppStore.bumpRevision()
                    CategoryRefresher.uploadPeriodRecord(updated)
                }
            } else {
                if (record == null || !record.isOngoing) {
                    val today = LocalDate.now()
                    // With no earlier record, the defaults are 5 days and a 28-day cycle;
                    // otherwise the last record's values carry over.
                    val duration = record?.duration ?: 5
                    val cycleLength = record?.cycleLength ?: 28
                    AppStore.addPeriod(today, duration, cycleLength)
                }
            }
        }
    }
}
