package app.ui

import evtedex.AlarmScheduler
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm

/**
 * Clears the current selection and launches a job for [item]: kind 0 runs [ItemFetchJob];
 * any other kind first schedules the stored copy of the item (or the item itself) and runs [ItemSaveJob].
 */
class ResetRecordAction(
    val item: CoupleAlarm,
    val scope: l5.e_2,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = item.id
                DefaultStateHolder.current.setValue(null)
                g5.z_2.p(scope, null, ItemFetchJob(id, null), 3)
            }
            else -> {
                // The stored alarm with the same id is scheduled if one exists, but always at
                // item.time. ItemSaveJob still receives item, not target.
                val id = item.id
                val stored = AppStore.alarms().firstOrNull { it.id == id }
                val target = stored ?: item
                AlarmScheduler.schedule(target, item.time)
                DefaultStateHolder.current.setValue(null)
                g5.z_2.p(scope, null, ItemSaveJob(id, item, null), 3)
            }
        }
    }
}
