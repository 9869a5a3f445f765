/*
 * Loads share pages into Compose state and sets the loading flag around the call. Any failure
 * yields an empty list plus a retry message.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.SharePageItem
import com.lordalor.app.data.SyncService

internal suspend fun LoadShareListTask(
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    pages: MutableState<List<SharePageItem>>
) {
    loading.value = true
    message.value = null
    pages.value = runCatching { SyncService.listSharePages() }.getOrElse {
        // The message reads "Load failed, please try again later."
        message.value = "加载失败，请稍后重试"
        emptyList()
    }
    loading.value = false
}
