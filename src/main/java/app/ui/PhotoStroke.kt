package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * Equality compares the points list, color and width by value.
 */
data class PhotoStroke(val points: List<Offset>, val color: Color, val width: Float) {
    // The width is a fraction of the picture's width, under the name the export reads.
    val widthRatio: Float get() = width
}
