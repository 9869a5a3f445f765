/*
 * Sets a spoken description from three flags, checked in order. Preparing wins over error, error
 * wins over paused, and with none of them set the description offers to play.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class VoiceStatusSemantics(
    private val isPreparing: Boolean,
    private val hasError: Boolean,
    private val isPaused: Boolean
): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        val description =  if (isPreparing) {
            "语音准备中"
        } else if (hasError) {
            "语音加载失败，点按重试"
        } else if (isPaused) {
            "暂停语音"
        } else {
            "播放语音"
        }
        J0.u_2.d(semantics, description)
    }
}
