package com.lordalor.app.data

/** key is what prefs and the server store; zh is the text shown. */
enum class Gender(val key: String, val zh: String) {
    FEMALE("female", "女生"),
    MALE("male", "男生");

    val code: String get() = key
    val value: String get() = key
    val label: String get() = zh
}
