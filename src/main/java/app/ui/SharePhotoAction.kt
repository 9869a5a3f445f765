package app.ui

import android.content.Context
import android.content.Intent
import com.lordalor.app.data.PhotoMemory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程准备分享用的 Intent，拿到后拉起系统分享选择器。 */
class SharePhotoAction(
    private val context: Context,
    private val photo: PhotoMemory,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val intent = withContext(Dispatchers.IO, ShareImageCoroutine(context, photo, null) as suspend CoroutineScope.() -> Intent?)
        // A null intent means nothing could be shared, so no chooser opens.
        if (intent != null) {
            context.startActivity(Intent.createChooser(intent, "分享照片"))
        }
    }
}
