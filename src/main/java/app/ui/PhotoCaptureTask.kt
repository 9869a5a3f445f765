package app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.lordalor.app.data.AppStore
import kotlinx.coroutines.launch
import java.io.File

/**
 * 相机拍摄回调：分配临时 URI → 写入 URI 状态 → 拉起相机；拉起失败时清空 URI 并改为选择图片。
 */
class PhotoCaptureTask private constructor(
    val mode: Int,
    val context: Context,
    val cameraLauncher: ActivityResultLauncher<Uri>,
    val pickLauncher: ActivityResultLauncher<String>,
    val flagState: MutableState<Boolean>,
    val uriState: MutableState<Uri?>,
) : () -> Unit {

    /**
     * The mode is chosen by parameter order: with flagState first, the task is mode 0.
     */
    constructor(
        flagState: MutableState<Boolean>,
        context: Context,
        cameraLauncher: ActivityResultLauncher<Uri>,
        pickLauncher: ActivityResultLauncher<String>,
        uriState: MutableState<Uri?>,
    ) : this(0, context, cameraLauncher, pickLauncher, flagState, uriState)

    /**
     * With context first and flagState last, the task is mode 1.
     */
    constructor(
        context: Context,
        cameraLauncher: ActivityResultLauncher<Uri>,
        pickLauncher: ActivityResultLauncher<String>,
        uriState: MutableState<Uri?>,
        flagState: MutableState<Boolean>,
    ) : this(1, context, cameraLauncher, pickLauncher, flagState, uriState)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Cleared before the file is set up, so the flag is already false if the launch
                // later fails.
                flagState.value = false
                // Creates the "memoir" folder in the cache dir if it is absent. getUriForFile sits
                // outside the try, so a FileProvider authority mismatch propagates instead of
                // falling back to the picker.
                val file = File(context.cacheDir, "memoir").also { it.mkdirs() }
                // The millisecond timestamp gives each capture its own file name.
                val tmp = "diary-${System.currentTimeMillis()}.jpg"
                val outputFile = File(file, tmp)
                val authority = context.packageName + ".fileprovider"
                val uri = FileProvider.getUriForFile(context, authority, outputFile)
                val m11 = uriState
                // Stored before launching, so the camera result handler can find where the photo
                // was written.
                m11.value = uri
                try {
                    cameraLauncher.launch(uri)
                } catch (e: Exception) {
                    // Hands a DeleteFileEffect for the unused file, along with AppStore.scope, to
                    // g5.z_2.p before falling back.
                    g5.z_2.p(AppStore.scope, null, DeleteFileEffect(outputFile, null), 3)
                    m11.value = null
                    pickLauncher.launch("image/*")
                }
            }
            else -> {
                val file = File(context.cacheDir, "memoir").also { it.mkdirs() }
                val tmp = "whisper-${System.currentTimeMillis()}.jpg"
                val authority = context.packageName + ".fileprovider"
                val uri = FileProvider.getUriForFile(context, authority, File(file, tmp))
                val l11 = uriState
                l11.value = uri
                // Set before the launch, so it remains true even when the fallback picker opens.
                WebHelper.setFlag(flagState, true)
                try {
                    cameraLauncher.launch(uri)
                } catch (e: Exception) {
                    // In this mode the failure path clears only the URI; the file name and flag
                    // stay as they were.
                    l11.value = null
                    pickLauncher.launch("image/*")
                }
            }
        }
    }
}
