/*
 * Fills a constrained box with a reward theme's static image or animation player, then layers an
 * overlay, a scrim, an optional action button, an optional caption and a border. Later children
 * draw above earlier ones, so the call order sets the stacking.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.AppTheme
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.EventType

class ConstrainedContentLambda(
    val rewardType: EventType,
    val isBusy: Boolean,
    val isDisabled: Boolean,
    val isChecked: Boolean,
    val minWidth: Int,
    val maxWidth: Int,
    val minHeight: Int,
    val progress: Float,
    val durationMillis: Long,
    val isVisible: Boolean,
    val onClick: (() -> Unit)?,
    val caption: String?,
    val border: F.d_2,
) {
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // When themeIconRes returns null for this type, no media, overlay or scrim is drawn; the
        // button, caption and border still are.
        HomeScreens.themeIconRes(rewardType)?.let { it2 ->
            // Raw animation resource for the theme; themes without one show the static image
            val toShow = when (rewardType.ordinal) {
                1 -> 2131755024
                2 -> 2131755020
                3 -> 2131755023
                4 -> 2131755019
                5 -> 2131755018
                6 -> 2131755021
                7 -> 2131755022
                else -> null
            }
            // The static image is shown when the theme has no animation resource, or while busy or
            // disabled; for example, ordinal 0 maps to null and always shows the image.
            if ((toShow == null || isBusy) || isDisabled) {
                Image(
                    painterResource(it2),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = A0.i_2.a,
                )
            } else {
                // toShow is non-null in this branch because the null case went to the image.
                AppScreensKt.ExoPlayerHost((toShow as Int).toInt(), Modifier.fillMaxSize(), isChecked)
            }
            // Drawn after the media so it sits above it.
            ScreenComponents.ThemeOverlay(
                rewardType,
                minWidth,
                maxWidth,
                minHeight,
                progress,
                durationMillis,
                isVisible,
                isChecked,
                Modifier.fillMaxSize()
            )
            HomeScreens.ThemeScrim()
        }
        // The button exists only when a click handler is given, and is aligned within the
        // constraint scope with a 12 dp inset.
        if (onClick != null) {
            HomeScreens.ThemeActionButton(
                rewardType.key,
                onClick,
                with(scope) { Modifier.align(d0.b_2.j) }.padding(12.dp, 12.dp)
            )
        }
        val str = caption
        if (str != null) {
            HomeScreens.CaptionLabel(
                str,
                AppStore.captionMode(),
                with(scope) { Modifier.align(d0.b_2.n) }.padding(start = 12.dp, bottom = 46.dp)
            )
        }
        // An empty full-size box drawn last, so the 1 dp border frames every layer beneath it.
        Box(
            Modifier
                .fillMaxSize()
                .border(1.dp, AppTheme.border, border)
        )
    }
}
