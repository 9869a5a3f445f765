/*
 * Lays out a full-width card with a decorative drawing behind it, and inside it a column holding
 * optional placeholder text followed by the caller's content. The styling values are fixed when
 * the object is built, and the object is then called like a composable function with the inner
 * content.
 */
package app.icons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class LabelledItem(
    private val iconSize: Float,
    private val color: Color,
    private val topPadding: Dp,
    private val heading: String,
    private val body: String,
    private val textStyle: TextStyle
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {

            Box(
                Modifier
                    .fillMaxWidth()
                    .paperCard(PaperCardShape)
                    .padding(horizontal = 14.dp)
                    .drawBehind(remember(iconSize, color) { DecorativeDrawer(iconSize, color.value.toLong()) }::invoke)
            ) {
                // The top gap comes from the constructor and the bottom gap is fixed at 12 dp.
                Column(modifier = Modifier.padding(top = topPadding, bottom = 12.dp)) {
                    // Placeholder text, shown only while the heading is empty
                    if (heading.isEmpty()) {
                        // The placeholder shows body and replaces the style's color with the
                        // theme's background tint.
                        Text(
                            text = body,
                            style = textStyle.copy(color = AppTheme.getBackgroundTint())
                        )
                    }
                    // inner is always composed and always comes after the placeholder, so any
                    // placeholder sits above it.
                    inner()
                }
            }

    }
}
