package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lordalor.app.data.PhotoMemory
import java.time.LocalDate

/** 照片列表的 itemContent：照片项显示为卡片，点击回调经 remember 复用。 */
private class PhotoItemContent(
    private val items: List<MemoryItem>,
    private val date: LocalDate,
    private val selection: MutableState<PhotoMemory?>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Non-photo items render nothing.
        if (item is PhotoItem) {
            val photo = item.memory
            // remember has no keys, so this position keeps the callback built at its first
            // composition.
            val onClick = remember { MultiActionLambda(0, selection) }
            MemoirItemCard(photo, date, onClick)
        }
    }
}
