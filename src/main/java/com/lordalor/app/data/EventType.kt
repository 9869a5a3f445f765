package com.lordalor.app.data

import com.lordalor.app.R

/**
 * Home scene themes. COURTYARD is the free default without a clip; the others are member themes
 * whose backdrop is a looping scene clip (the same clips the theme preview plays by ordinal).
 */
enum class EventType(val label: String, val backdropRes: Int?) {
    COURTYARD("小院", null),
    ENTRY("初遇", R.raw.scene_g),
    BUILD("筑巢", R.raw.scene_c),
    CLIMAX("烟火", R.raw.scene_f),
    PEAK("山顶", R.raw.scene_b),
    BREAKDOWN("雨夜", R.raw.scene_a),
    BRIDGE("星桥", R.raw.scene_d),
    OUTRO("晚霞", R.raw.scene_e);

    /** Stored under `<uid>.scene.theme`. */
    val systemName: String get() = name.lowercase()
    val key: String get() = systemName
    @JvmField val locked: Boolean = backdropRes != null
}
