/*
 * Runs SaveImageToGallery on the IO dispatcher, then shows a short toast on the caller's context
 * that either confirms the save or asks the user to check album permission.
 */
package app.ui

import android.content.Context
import com.lordalor.app.data.Interaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SaveToAlbumJob(context: Context, item: Interaction) {
    val ok = withContext(Dispatchers.IO) {
        SaveImageToGallery(context, item)
    }
    android.widget.Toast.makeText(
        context,
        if (ok) "已存入相册" else "未能存入相册，请检查相册权限",
        android.widget.Toast.LENGTH_SHORT,
    ).show()
}
