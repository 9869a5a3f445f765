package app.ui

/** The bottom tabs; Y5 counts page views and X5 applies routes by ordinal, so the order is fixed. */
enum class Tab(@JvmField val label: String) {
    HOME("首页"),
    CHAT("悄悄话"),
    INTERACT("互动"),
    MORE("空间"),
    MINE("我的"),
}

typealias MainTab = Tab
