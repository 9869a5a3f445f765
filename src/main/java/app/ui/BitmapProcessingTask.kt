/*
 * Turns the bitmap into bytes on Dispatchers.Default through BitmapDecodeTask, then passes them to
 * ImageSubmitTask in AppStore's scope with the stored token, user id and activation flag. If the
 * bytes are null, loading is cleared and an error message is set. If the token or user id is
 * missing, the callback gets null and nothing is submitted.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.ImageSubmitTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 处理位图后提交;处理失败时更新加载与错误状态。 */
internal class BitmapProcessingTask(
    private val bitmap: Bitmap?,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val jpg = withContext(Dispatchers.Default, BitmapDecodeTask(bitmap, null) as suspend CoroutineScope.() -> ByteArray?)
        if (jpg == null) {
            loading.value = false
            errorMessage.value = "图片处理失败，请换一张重试"
            return
        }
        val callback = ResultCallback(10, StateUpdateCallback(loading, errorMessage, 5))
        val token = AppStore.currentToken()
        if (token == null) {
            callback(null)
            return
        }
        val userId = AppStore.userId
        if (userId == null) {
            callback(null)
            return
        }
        // Activation is read before the launch, so the submit task gets the value current at this
        // point.
        val activated = AppStore.isActivated
        AppStore.scope.launch {
            ImageSubmitTask(token, userId, activated, jpg, callback).run()
        }
    }
}
