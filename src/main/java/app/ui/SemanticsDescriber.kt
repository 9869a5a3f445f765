package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.hasAudio
import com.lordalor.app.data.hasPhoto

/** 单条气泡的语义描述：「谁：内容」。 */
internal class SemanticsDescriber(
    private val item: Interaction,
    private val mine: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val who = if (mine) "我" else getPartnerName()
        // Audio is checked before photo. A photo with blank text is described without a trailing
        // comma.
        val content = when {
            item.hasAudio() -> "一段语音"
            item.hasPhoto() -> if (item.content.isBlank()) "一张照片" else "一张照片，${item.content}"
            else -> item.content
        }
        J0.u_2.d(receiver, "$who：$content")
    }
}
