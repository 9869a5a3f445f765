/*
 * Crop choices in declaration order; for example, RATIO_3_4 is 3f/4f = 0.75.
 */
package app.ui

/** 裁剪比例；ratio 为宽 / 高，null 表示沿用原图比例。 */
enum class CropRatio(val label: String, val ratio: Float?) {
    ORIGINAL("原图", null),
    SQUARE("1:1", 1f),
    RATIO_4_3("4:3", 4f / 3f),
    RATIO_3_4("3:4", 3f / 4f),
    RATIO_16_9("16:9", 16f / 9f),
}
