/*
 * A deferred suspending call that pushes its stored diary row through SyncService.updateDiary.
 */
package com.lordalor.app.data

class SyncDiaryRowLambda(private val row: SyncService.DiaryRow) : suspend () -> Any? {
    override suspend operator fun invoke() {
        SyncService.updateDiary(row)
    }
}
