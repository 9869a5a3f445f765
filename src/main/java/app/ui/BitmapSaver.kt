/*
 * A suspending coroutine action that passes its stored context and bitmap to shareBitmap, ignoring
 * the given scope.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class BitmapSaver(private val context: Context, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareBitmap(context, bitmap)
    }
}
