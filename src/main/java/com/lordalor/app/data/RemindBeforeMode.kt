package com.lordalor.app.data

/** How long before a schedule event the advance reminder fires; key is the stored remind_before. */
enum class RemindBeforeMode(val key: String, val label: String) {
    NONE("none", "不提前提醒"),
    DAY("day", "提前一天"),
    HOUR_2("2h", "提前 2 小时"),
    HOUR_1("1h", "提前 1 小时"),
    MIN_30("30m", "提前 30 分钟");

    val code: String get() = key

    companion object {
        /** Null or unknown keys give NONE. */
        fun fromKey(key: String?): RemindBeforeMode = entries.firstOrNull { it.key == key } ?: NONE
    }
}
