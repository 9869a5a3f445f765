package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception from building the bitmap shows a toast and leaves state unchanged; a cancellation
 * (the screen left) is passed on.
 */
suspend fun generateLongImage(context: Context, state: MutableState<Bitmap?>, errorState: MutableState<Boolean>) {
    try {
        val result = withContext(Dispatchers.IO) { PosterBitmapTask(context).render() }
        state.value = result
    } catch (e: CancellationException) {
        throw e
    } catch (error: Exception) {
        Toast.makeText(context, "长图生成失败，请重试", Toast.LENGTH_SHORT).show()
    } finally {
        // Runs on success and failure alike, so errorState is always reset.
        resetFlag(errorState)
    }
}

/** ShareOrSaveAction's long-image job: generateLongImage into the bitmap state, clearing the busy flag. */
internal class LongImageGenerator(private val context: Context, private val state: MutableState<Any?>, private val busy: MutableState<Any?>) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = generateLongImage(context, state as MutableState<Bitmap?>, busy as MutableState<Boolean>)
}
