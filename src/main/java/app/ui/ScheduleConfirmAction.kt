package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.RemindBeforeMode as ReminderOption
import java.time.LocalDateTime

/** 日程编辑框的确认：提交去掉首尾空白的标题和备注，然后关闭对话框。 */
internal class ScheduleConfirmAction(
    private val onConfirm: (String, LocalDateTime, String, String, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val title: MutableState<String>,
    private val time: MutableState<LocalDateTime>,
    private val category: MutableState<String>,
    private val note: MutableState<String>,
    private val reminder: MutableState<ReminderOption>,
) : () -> Unit {
    override fun invoke() {
        // Title and note are trimmed, while category and time pass through unchanged.
        onConfirm(
            title.value.trim(),
            time.value,
            category.value,
            note.value.trim(),
            reminder.value.code,
        )
        // The dialog closes only after onConfirm returns.
        onDismiss()
    }
}
