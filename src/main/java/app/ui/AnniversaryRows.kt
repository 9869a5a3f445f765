package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import java.time.LocalDate

// The anniversary list's swipe row (EditDeleteButtons) names these: its content and the actions that pick a row.

/** The row's card (ContentLambda kind 8): the one that comes round first from [today] is marked; a tap selects the anniversary. */
@Composable
fun AnniversaryRowContent(item: Anniversary, today: LocalDate, selected: MutableState<Anniversary?>) {
    val nearest = AppStore.anniversaries.minByOrNull { it.daysLeft() }?.id == item.id && today == LocalDate.now()
    AccountScreenKt.AnniversaryCard(item, nearest) { selected.value = item }
}

/** 编辑 (kind 0) or 删除 (kind 1) of a row: the anniversary goes into the state that opens the editor or the confirmation. */
class BirthdayStateAction(private val item: Anniversary, private val state: MutableState<Anniversary?>, private val kind: Int) : V4.Function0 {
    override fun invoke(): Any { state.value = item; return Unit }
}
