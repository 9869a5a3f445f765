/*
 * Supplies a starting value taken from a diary entry that may be null. Mode 0 gives the entry's
 * text, mode 1 its mood, and any other mode its day as an epoch-day number. Text and mood are
 * wrapped with R.e_2.K and R.S_2.m, and the day with R.e_2.J.
 */
package app.ui;

import com.lordalor.app.data.DiaryEntry;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class ProfileValueSupplier implements V4.a_2 {
    public final int mode;
    public final DiaryEntry entry;

    public ProfileValueSupplier(DiaryEntry entry, int mode) {
        this.mode = mode;
        this.entry = entry;
    }

    @Override
    public final Object a() {
        LocalDateTime localDateTime;
        switch (this.mode) {
            case 0:
                DiaryEntry textEntry = this.entry;
                String text = "";
                // The assignment inside the condition picks the entry's text, and both a missing
                // entry and a null text leave the empty string.
                if (textEntry != null && (text = textEntry.text) == null) {
                    text = "";
                }
                return R.e_2.K(text, R.S_2.m);
            case 1:
                DiaryEntry moodEntry = this.entry;
                // A fixed mood string is the fallback for a null entry and for a null mood alike.
                String mood = "甜蜜";
                if (moodEntry != null && (mood = moodEntry.mood) == null) {
                    mood = "甜蜜";
                }
                return R.e_2.K(mood, R.S_2.m);
            default:
                DiaryEntry dateEntry = this.entry;
                // A null entry or a null timestamp gives null here, which is then replaced by
                // today's date. toEpochDay turns the day into a long count of days.
                LocalDate date = (dateEntry == null || (localDateTime = dateEntry.date) == null) ? null : localDateTime.toLocalDate();
                if (date == null) {
                    date = LocalDate.now();
                }
                return R.e_2.J(date.toEpochDay());
        }
    }
}
