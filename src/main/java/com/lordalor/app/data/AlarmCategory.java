package com.lordalor.app.data;

import kotlin.enums.EnumEntriesKt;

/** What an alarm is for; value is the alarm's stored category ("other" by default). */
public enum AlarmCategory {
    WAKE("wake", "起床"),
    MEAL("meal", "吃饭"),
    MEDICINE("medicine", "吃药"),
    SLEEP("sleep", "睡觉"),
    MISS("miss", "想你"),
    OTHER("other", "其他");

    public static final P4.a_2<AlarmCategory> entries = new P4.a_2<>(EnumEntriesKt.enumEntries(values()));

    public final String value;
    public final String key;
    public final String label;

    AlarmCategory(String value, String label) {
        this.value = value;
        this.key = value;
        this.label = label;
    }

    /** Unknown or null names give OTHER. */
    public static AlarmCategory fromName(String name) {
        return PlaceholderClickAction.fromName(name);
    }

    public static AlarmCategory from(String name) {
        return fromName(name);
    }

    public static AlarmCategory fromKey(String key) {
        return fromName(key);
    }
}
