package app.ui

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService as DateTimeCodec
import com.lordalor.app.data.RecordComparator
import com.lordalor.app.data.ScheduleEvent
import com.lordalor.app.data.SchedulePatchCoroutine
import com.lordalor.app.data.SyncService
import java.time.LocalDateTime

/** 替换本地日程，并把修改同步到服务端。 */
internal class UpdateScheduleAction(
    private val original: ScheduleEvent,
) {
    operator fun invoke(
        title: String,
        time: LocalDateTime,
        category: String,
        note: String,
        remindBefore: String?,
    ) {
        val schedules = AppStore.getSchedules().toMutableList()
        val index = schedules.indexOfFirst { it.id == original.id }
        // Nothing changes if the entry is gone or the title is empty.
        if (index < 0 || title.isEmpty()) return

        // The id comes from the stored entry, so the patch targets the same row.
        val updated = ScheduleEvent(
            id = schedules[index].id,
            title = title,
            date = time,
            category = category,
            note = note,
            updatedBy = CategoryRefresher.creatorId,
            remindBefore = remindBefore,
        )
        schedules[index] = updated
        // The list is re-sorted because the new time may change the entry's position.
        AppStore.setSchedules(schedules.sortedWith(RecordComparator(8)))
        AppStore.bumpRevision()
        // The local store is already updated. Sync is skipped when either id is null.
        val uid = CategoryRefresher.currentUserId() ?: return
        val partnerId = CategoryRefresher.creatorId ?: return
        val row = SyncService.ScheduleRow(
            id = updated.id,
            coupleID = uid,
            title = updated.title,
            date = DateTimeCodec.toIsoInstant(updated.date),
            category = updated.category,
            note = updated.note,
            updatedBy = partnerId,
            remindBefore = updated.remindBefore,
        )
        CategoryRefresher.launchSync("改日程", null, SchedulePatchCoroutine(row))
        CategoryRefresher.refreshReminders()
    }
}
