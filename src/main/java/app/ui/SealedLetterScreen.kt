/*
 * Shows a time-capsule letter full screen, with the `sealed` flag deciding the header title and
 * subtitle, which letter view is drawn and whether the bottom button appears. The same `sealed`
 * state is handed to CapsuleLetter along with the capsule, label, seal time and context. System
 * back, the header back arrow and the bottom button all end in `onOpen`, so the caller alone
 * decides how the screen closes.
 */
package app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.PrimaryButton
import app.icons.TopBar as ScreenHeader
import app.icons.screenBackdrop
import com.lordalor.app.data.TimeCapsule

/**
 * 全屏时间胶囊区.
 * 返回键和底部按钮都调用 onOpen；信件内容切换时带动画。
 */
@Composable
fun SealedLetterScreen(
    sealedAt: String,
    sealTime: Long,
    sealed: MutableState<Boolean>,
    capsule: TimeCapsule,
    label: String,
    context: Context,
    onOpen: () -> Unit,
) {
    // Intercepts system back so it runs `onOpen` instead of the default pop.
    BackHandler(onBack = onOpen)
    Column(
        modifier = Modifier.fillMaxSize().screenBackdrop()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScreenHeader(
            title = if (sealed.value) "一封信" else "一封封着的信",
            subtitle = if (sealed.value) null else "封存于 $sealedAt",
            onBack = onOpen,
        )
        // `weight(1f)` gives the scroll area all height left between header and button, keeping
        // the button pinned at the bottom while long letters scroll.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Cross-fades whenever `sealed.value` flips; the content uses the lambda's `open`
            // rather than reading `sealed.value`, so the outgoing view keeps its old state during
            // the fade.
            AnimatedContent(
                targetState = sealed.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "capsuleUnseal",
            ) { open ->
                CapsuleLetter(open, capsule, label, sealedAt, sealTime, context, sealed)
            }
        }
        // The button exists only when `sealed.value` is true; otherwise back is the only exit.
        if (sealed.value) {
            PrimaryButton(
                "收好这封信",
                onOpen,
                Modifier.fillMaxWidth().padding(16.dp, 10.dp, 16.dp, 18.dp),
            )
        }
    }
}
