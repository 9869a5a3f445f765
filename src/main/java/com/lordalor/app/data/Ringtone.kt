package com.lordalor.app.data

/** Alarm ringtones that can be previewed; the preview picks its sound by ordinal. */
enum class Ringtone(val key: String, val label: String) {
    CHIME("chime", "风铃"),
    BELL("bell", "铃铛"),
    DIGITAL("digital", "电子音");

    val value: String get() = key

    companion object {
        /** Unknown or null keys give CHIME. */
        fun fromKey(key: String?): Ringtone = entries.firstOrNull { it.key == key } ?: CHIME

        fun fromName(name: String?): Ringtone = fromKey(name)
    }
}
