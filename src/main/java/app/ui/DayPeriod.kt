/*
 * Four periods, each with light and dark three-stop gradients. Every period's top glow alpha is
 * higher than its bottom one, for example DUSK at 0.30 against 0.24.
 */
package app.ui

/** 时段背景：自上而下的渐变色（0xRRGGBB，不含透明度）与左上 / 右下两团光晕的浓度。 */
enum class DayPeriod(val lightColors: List<Long>, val darkColors: List<Long>, val topAlpha: Float, val bottomAlpha: Float) {
    DAWN(listOf(0xFFE3D0L, 0xFDF0E6L, 0xF6F1EBL), listOf(0x2A2230L, 0x1E1A24L, 0x17151BL), 0.26f, 0.20f),
    DAY(listOf(0xEAF3FBL, 0xF6F6F2L, 0xF8F5EFL), listOf(0x1C2430L, 0x191D24L, 0x16181CL), 0.22f, 0.18f),
    DUSK(listOf(0xFFD9C2L, 0xF9E4DAL, 0xF3ECEAL), listOf(0x2E2028L, 0x221A22L, 0x18151AL), 0.30f, 0.24f),
    NIGHT(listOf(0xDCE0F0L, 0xE9E8F1L, 0xF1EFF3L), listOf(0x141A2EL, 0x121524L, 0x0F111AL), 0.18f, 0.16f),
}
