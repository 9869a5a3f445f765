/*
 * Composable list item that wraps fixed content in FadeInContent with enabled and 90, using
 * firstItemContent for index 0 and secondItemContent for any other index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.icons.PaperComponentsKt

class ItemContentLambda(
    val enabled: Boolean,
    val index: Int,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        when (index) {
            0 -> PaperComponentsKt.FadeInContent(enabled, 90, AppScreensKt.firstItemContent)
            else -> PaperComponentsKt.FadeInContent(enabled, 90, AppScreensKt.secondItemContent)
        }
    }
}
