/*
 * Runs as a no-argument callback that, depending on step, either deletes a savings record or puts
 * it into a result state. Step 0 logs the deletion for sync, starts an upload, removes the entry
 * from the stored list, lowers the linked goal's saved amount and bumps the store revision. Any
 * other step sets resultState to the record.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SavingsRecord
import com.lordalor.app.data.SyncTable
import com.lordalor.app.data.UploadSavingsRecords
import kotlin.math.max
import kotlin.math.round

class DeleteSavingsTask(
    val record: SavingsRecord,
    val resultState: MutableState<Any?>,
    val step: Int,
) : () -> Unit {
    override fun invoke() {
        when (step) {
            0 -> {
                val id = record.id
                AppStore.recordDeletion(SyncTable.SAVINGS_RECORDS, id)
                CategoryRefresher.launchSync("删存入流水", null, UploadSavingsRecords(id, null))
                AppStore.setSavingsEntries(AppStore.getSavingsEntries().filter { it.id != id })
                val idx = AppStore.getGoals().indexOfFirst { it.id == record.goalID }
                // A record whose goal is not in the store skips the goal update, but the entry is
                // still removed.
                if (idx >= 0) {
                    val g = AppStore.getGoals()[idx]
                    // Take the deleted amount back off the goal, never below zero, rounded to cents.
                    val n = round(max(0.0, g.saved - record.amount) * 100) / 100.0
                    // Example of the clamp above: saved 20.00 minus an amount of 35.50 gives 0.0,
                    // not -15.5.
                    val goals = AppStore.getGoals().toMutableList()
                    goals[idx] = g.copy(saved = n)
                    AppStore.setGoals(goals)
                    // The goal is read back after setGoals, so the copy carrying the new saved
                    // value is the one sent.
                    CategoryRefresher.updateSavingsGoal(AppStore.getGoals()[idx])
                }
                // The revision is bumped whether or not a goal matched.
                AppStore.bumpRevision()
                this.resultState.value = null
                return Unit
            }
            else -> {
                this.resultState.value = this.record
                return Unit
            }
        }
    }

}
