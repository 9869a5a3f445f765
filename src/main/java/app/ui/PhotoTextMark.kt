package app.ui

import androidx.compose.ui.graphics.Color

/** 照片上的一段文字：x 为水平中心、y 为基线，均为画面宽高的 0..1 比例。 */
data class PhotoTextMark(val text: String, val color: Color, val x: Float, val y: Float)
