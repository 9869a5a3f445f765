package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class ImageSaveCoroutine(
    private val requestId: Int,
    private val latestRequest: AtomicInteger,
    private val context: Context,
    private val uri: Uri,
    private val imageBytes: MutableState<ByteArray?>,
) {
    suspend operator fun invoke() {
        val bytes = withContext(Dispatchers.IO, ReadBytesSuspendLambda(context, uri, null))
        // 只处理最新一次请求的结果
        if (bytes != null && requestId == latestRequest.get()) {
            withContext(Dispatchers.IO, WriteBytesSuspendLambda(bytes, null))
            imageBytes.value = bytes
            PopupTracker.show(context)
        }
    }
}
