/*
 * Sends a DELETE for a share page and then updates the screen state. On failure it posts an error
 * message. On success it removes the page from the list and clears the current share id when the
 * d5.k_2.A0 check passes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.SharePageItem

suspend fun deleteSharePage(
    request: SharePageItem,
    loading: MutableState<Boolean?>,
    pages: MutableState<List<SharePageItem>>,
    currentShareId: MutableState<String?>,
    message: MutableState<String?>,
    confirming: MutableState<SharePageItem?>,
) {
    val id = request.id
    loading.value = true
    // runCatching turns any exception from the request into a flag, so the loading and confirming
    // resets below still run.
    val failed = runCatching {
        APIClient.request("share-pages/" + id, "DELETE")
    }.isFailure
    if (failed) {
        message.value = "撤销失败，请稍后重试"
    } else {
        pages.value = pages.value.filter { it.id != id }
        if (currentShareId.value?.let { d5.k_2.A0(it, id) } == true) currentShareId.value = null
    }
    loading.value = false
    confirming.value = null
}
