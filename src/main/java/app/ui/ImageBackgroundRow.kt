/*
 * Draws a row of picker buttons: camera, gallery, chat background, and restore default when
 * showRestore is true. Each button's click action is a StateAction built from its callback, the
 * shared pendingState and its own kind number (21, 18, 19 or 20). Each action is stored through
 * the composer and reused across calls.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.icons.DesignTokens

class ImageBackgroundRow(
    val onPickCamera: () -> Unit,
    val onPickGallery: () -> Unit,
    val onPickChatBackground: () -> Unit,
    val showRestore: Boolean,
    val onRestoreDefault: () -> Unit,
    val pendingState: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Only composerArg and changedArg are used. scope is ignored, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as R.q_2
        val changedFlags = changedArg as Int

        // When the flags masked with 0x11 equal 16 and composer.B() is true, only composer.P()
        // runs and no button is drawn. Example: 0x10 passes the mask test, but 0x11 and 0x01 do
        // not.
        if ((changedFlags and 0x11) == 16 && composer.B()) {
            composer.P()
        } else {
            val empty = R.m_2.a

            val cameraIcon = DesignTokens.cameraIcon.value
            val cameraChanged = composer.f(onPickCamera)
            var cameraAction = composer.K()
            // The action is rebuilt only when composer.f reports the callback changed or
            // composer.K returned R.m_2.a. The new instance is passed to composer.f0, and the
            // other three buttons follow the same steps.
            if (cameraChanged || cameraAction === empty) {
                cameraAction = StateAction(onPickCamera, pendingState, 21)
                composer.f0(cameraAction)
            }
            ChatComposables.renderErrorBanner(6, composer, cameraAction as () -> Unit, "拍照", cameraIcon)

            val galleryIcon = DesignTokens.photoIcon.value
            val galleryChanged = composer.f(onPickGallery)
            var galleryAction = composer.K()
            if (galleryChanged || galleryAction === empty) {
                galleryAction = StateAction(onPickGallery, pendingState, 18)
                composer.f0(galleryAction)
            }
            ChatComposables.renderErrorBanner(6, composer, galleryAction as () -> Unit, "选择照片", galleryIcon)

            val backgroundIcon = DesignTokens.backgroundIcon.value
            val backgroundChanged = composer.f(onPickChatBackground)
            var backgroundAction = composer.K()
            if (backgroundChanged || backgroundAction === empty) {
                backgroundAction = StateAction(onPickChatBackground, pendingState, 19)
                composer.f0(backgroundAction)
            }
            ChatComposables.renderErrorBanner(6, composer, backgroundAction as () -> Unit, "聊天背景", backgroundIcon)

            // The two branches pass different numbers to composer.V, and both reach
            // composer.p(false) afterwards.
            if (showRestore) {
                composer.V(-484739374)
                val restoreIcon = DesignTokens.restoreIcon.value
                val restoreChanged = composer.f(onRestoreDefault)
                var restoreAction = composer.K()
                if (restoreChanged || restoreAction === empty) {
                    restoreAction = StateAction(onRestoreDefault, pendingState, 20)
                    composer.f0(restoreAction)
                }
                ChatComposables.renderErrorBanner(6, composer, restoreAction as () -> Unit, "恢复默认", restoreIcon)
            } else {
                composer.V(-556830866)
            }
            composer.p(false)
        }
        return Unit
    }
}
