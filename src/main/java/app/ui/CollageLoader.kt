/*
 * Builds one bitmap per CardKind entry on the IO dispatcher and publishes the full list only after
 * every kind has loaded. If any load fails, the partial bitmaps are dropped and resultState keeps
 * its earlier value.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCollage(
    appContext: Context,
    photoSource: CardPeriod,
    previewState: MutableState<Any?>,
    progressCallback: MutableIntState,
    resultState: MutableState<List<Bitmap>>,
    busyState: MutableState<Boolean>
) {
    try {
        val bitmaps = mutableListOf<Bitmap>()
        CardKind.entries.forEach { kind ->
            val loaded = withContext(Dispatchers.IO) {
                GroupBitmapLoader(appContext, kind, photoSource, previewState)
            }
            bitmaps.add(loaded)
            // Progress counts finished kinds, so it runs 1, 2 and so on up to the number of
            // CardKind entries.
            progressCallback.intValue = bitmaps.size
        }
        resultState.value = bitmaps
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it never shows the failure toast.
        throw e
    } catch (e: Exception) {
        Toast.makeText(appContext, "整组图生成失败，请重试", Toast.LENGTH_SHORT).show()
    } finally {
        // busyState is cleared on success, failure and cancellation alike.
        resetFlag(busyState)
    }
}
