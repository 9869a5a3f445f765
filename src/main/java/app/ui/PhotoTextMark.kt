package app.ui

import androidx.compose.ui.graphics.Color

/** 照片上的一段文字：x 为水平中心、y 为基线，均为画面宽高的 0..1 比例；id 认出拖动的是哪一段。 */
data class PhotoTextMark(val id: String, val text: String, val color: Color, val x: Float, val y: Float)

// The editor's files name the text mark, the stroke and the tool differently: one thing each.
typealias TextLabel = PhotoTextMark
typealias TextOverlay = PhotoTextMark
typealias TextSticker = PhotoTextMark
typealias StrokePath = PhotoStroke
typealias DrawStroke = PhotoStroke
typealias PhotoEditTool = EditTab
