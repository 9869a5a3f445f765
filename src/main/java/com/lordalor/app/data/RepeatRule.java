package com.lordalor.app.data;

import kotlin.enums.EnumEntriesKt;

/** An alarm's repeat rule; key is the stored repeat_rule ("daily" or "once"). */
public enum RepeatRule {
    DAILY("daily", "每天"),
    OFF("once", "仅一次");

    public static final P4.a_2<RepeatRule> entries = new P4.a_2<>(EnumEntriesKt.enumEntries(values()));

    public final String key;
    public final String label;

    RepeatRule(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /** Unknown keys give OFF. */
    public static RepeatRule fromKey(String key) {
        return ModeLookup.fromKey(key);
    }
}
