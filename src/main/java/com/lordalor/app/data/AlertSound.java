package com.lordalor.app.data;

import kotlin.enums.EnumEntriesKt;

/** Sound an alarm rings with; value is the alarm's stored ringtone ("chime" by default). */
public enum AlertSound {
    CHIME("chime", "风铃"),
    NOTIFY("notify", "轻声提醒"),
    WANT_YOU("want_you", "想你了"),
    LOVE_YOU("love_you", "爱你哦");

    public static final P4.a_2<AlertSound> entries = new P4.a_2<>(EnumEntriesKt.enumEntries(values()));

    public final String value;
    public final String label;

    AlertSound(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /** Unknown or null names give CHIME. */
    public static AlertSound fromName(String name) {
        return CodeLookup.fromName(name);
    }
}
