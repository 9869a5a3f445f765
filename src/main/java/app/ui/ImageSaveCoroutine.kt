/*
 * Loads the bytes for uri on the IO dispatcher through Tc. It writes them out and shows them only
 * if the load returned data and this run's requestId still equals latestRequest. In that case it
 * writes the bytes through WriteBytesSuspendLambda on IO, puts them in imageBytes and calls
 * PopupTracker.show. A stale or empty result is dropped without any effect.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class ImageSaveCoroutine(
    private val requestId: Int,
    private val latestRequest: AtomicInteger,
    private val context: Context,
    private val uri: Uri,
    private val imageBytes: MutableState<ByteArray?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The extra completion argument is ignored; this constructor just forwards the other five
     * values.
     */
    constructor(requestId: Int, latestRequest: AtomicInteger, context: Context, uri: Uri, imageBytes: MutableState<ByteArray?>,
                @Suppress("UNUSED_PARAMETER") completion: Any?) : this(requestId, latestRequest, context, uri, imageBytes)

    override suspend fun invoke(scope: CoroutineScope) {
        // The request check runs after loading finishes, so a newer request that started during
        // the load wins. For example, requestId 3 with latestRequest at 4 discards its bytes.
        val bytes = withContext(Dispatchers.IO, Tc(context, uri, null) as suspend CoroutineScope.() -> ByteArray?)
        // 只处理最新一次请求的结果
        if (bytes != null && requestId == latestRequest.get()) {
            // The write finishes before imageBytes changes, so observers see the new bytes only
            // after they have been written.
            withContext(Dispatchers.IO, WriteBytesSuspendLambda(bytes, null) as suspend CoroutineScope.() -> Unit)
            imageBytes.value = bytes
            PopupTracker.show(context)
        }
    }
}
