package com.lordalor.app.data;

import kotlin.enums.EnumEntriesKt;

/** Who an alarm rings for; value is the alarm's stored target ("both" by default). */
public enum AlarmTarget {
    BOTH("both", "一起响"),
    PARTNER("partner", "提醒 TA");

    public static final P4.a_2<AlarmTarget> entries = new P4.a_2<>(EnumEntriesKt.enumEntries(values()));

    public final String value;
    public final String key;
    public final String label;

    AlarmTarget(String value, String label) {
        this.value = value;
        this.key = value;
        this.label = label;
    }

    /** Unknown or null names give BOTH. */
    public static AlarmTarget fromName(String name) {
        return ModeLookup2.fromName(name);
    }

    public static AlarmTarget from(String name) {
        return fromName(name);
    }
}
