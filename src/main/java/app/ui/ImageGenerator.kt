/*
 * Renders the memoir poster to a PNG in the cache directory and reports progress through three
 * Compose states: a busy flag, an error message and the resulting file. ImageGenerator adapts
 * generateImage to a suspend (CoroutineScope) -> Unit so it can be launched as an effect.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun generateImage(
    key: MutableState<Boolean>,
    text: MutableState<String?>,
    result: MutableState<File?>,
    response: Context,
) {
    // The busy flag is raised and the old message cleared before the render, so the UI shows one
    // in-progress state.
    key.value = true
    text.value = null
    result.value = withContext(Dispatchers.IO) {
        renderImageFile(response)
    }
    // A null result is the only failure signal, because renderImageFile swallows every exception.
    if (result.value == null) text.value = "生成失败，请稍后再试"
    key.value = false
}

/** LaunchEffectAction's mode 0: generateImage on the export's states. */
class ImageGenerator(completion: Any?, private val key: MutableState<*>, private val text: MutableState<*>, private val result: MutableState<*>,
                     private val context: Context) : suspend (CoroutineScope) -> Unit {
    /**
     * The states arrive star-projected, so they are cast back to the types generateImage needs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        generateImage(key as MutableState<Boolean>, text as MutableState<String?>, result as MutableState<File?>, context)
}

/** The memoir as one image: the long poster written to cacheDir/memoir/纪念册-<date>.png, or null on failure. */
fun renderImageFile(context: Context): File? = runCatching {
    // The name uses LocalDate's ISO form, so renders on the same day overwrite one file; mkdirs is
    // harmless when the folder exists.
    val file = File(File(context.cacheDir, "memoir").apply { mkdirs() }, "纪念册-" + java.time.LocalDate.now() + ".png")
    file.outputStream().use { PosterBitmapTask(context).render().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    file
}.getOrNull()
