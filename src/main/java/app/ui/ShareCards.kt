/*
 * Defines the share card's kinds, formats and periods, plus a small flag-reset helper. Only REPORT
 * has a linkSlug, so it is the only kind that can make a web link.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** 分享卡片的样式；整组图按 entries 顺序各出一张。带 linkSlug 的样式才能生成网页分享链接（分享页的 kind）。 */
enum class CardKind(val label: String, @JvmField val displayName: String, val title: String, val linkSlug: String?) {
    DAYS("天数", "天数卡", "在一起的天数", null),
    REPORT("报告", "报告卡", "恋爱报告", "report"),
    MEMORY("回忆", "回忆卡", "恋爱回忆", null);

    /**
     * Returns null for DAYS and MEMORY.
     */
    fun shareKey(): String? = linkSlug
}

/** 分享图文件名里的样式与尺寸（ShareBitmapJob）。 */
typealias ShareTemplate = CardKind
typealias ShareStyle = CardFormat

/** 网页分享链接的生成状态。 */
typealias ShareStatus = SerializerFactory

/** 分享卡片的尺寸，按枚举名存入 share.lastFormat。 */
enum class CardFormat(val label: String, val description: String) {
    /**
     * The pixel size appears here only as display text.
     */
    PORTRAIT("竖版", "1080 × 1440 · 适合朋友圈"),
    SQUARE("方形", "1080 × 1080 · 适合动态配图"),
    STORY("长竖版", "1080 × 1920 · 适合状态与小红书"),
}

/** 报告与分享卡片统计的时间范围。 */
enum class CardPeriod(val label: String) {
    MONTH("月度"),
    YEAR("年度"),
}

/** 生成结束后清掉忙碌 / 出错标记。 */
fun resetFlag(state: MutableState<Boolean>) {
    // Sets the flag to false even if it is already false.
    state.value = false
}
