/*
 * Compares two items by a date or key field. The mode chooses both the element type the arguments
 * are cast to and which argument is passed first to L3.a_2.j. Modes 5, 6, 8, 9 and 11 pass the
 * second argument first, reversing the order used by the other modes.
 */
package app.ui;

import java.time.LocalDate;
import java.util.Comparator;

import com.lordalor.app.data.Anniversary;
import com.lordalor.app.data.DiaryEntry;
import com.lordalor.app.data.Interaction;
import com.lordalor.app.data.PhotoMemory;
import com.lordalor.app.data.SavingsRecord;
import com.lordalor.app.data.ScheduleEvent;
import com.lordalor.app.data.TimeCapsule;

/**
 * Comparators for sorting app items by date or key; {@code mode} selects
 * the item type and the order.
 */
public final class SortComparator implements Comparator {
    /** Variant tag — selects the compared type and whether the order is descending. */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object p0, Object p1) {
        // Arguments of the wrong type for the mode throw ClassCastException, because this raw
        // Comparator does no type check before the casts.
        switch (mode) {
            case 0:
                return L3.a_2.j(((DiaryEntry) p0).date, ((DiaryEntry) p1).date);
            case 1:
                return L3.a_2.j(((PhotoMemory) p0).date, ((PhotoMemory) p1).date);
            case 2:
                return L3.a_2.j(((Anniversary) p0).date, ((Anniversary) p1).date);
            case 3:
                // Identical to mode 0, as mode 4 is to mode 1.
                return L3.a_2.j(((DiaryEntry) p0).date, ((DiaryEntry) p1).date);
            case 4:
                return L3.a_2.j(((PhotoMemory) p0).date, ((PhotoMemory) p1).date);
            case 5:
                return L3.a_2.j((LocalDate) p1, (LocalDate) p0);
            case 6:
                return L3.a_2.j(((SavingsRecord) p1).date, ((SavingsRecord) p0).date);
            case 7:
                // Compares the i field of two H4.j values, each cast to LocalDate.
                return L3.a_2.j((LocalDate) ((H4.j) p0).i, (LocalDate) ((H4.j) p1).i);
            case 8:
                return L3.a_2.j(((ScheduleEvent) p1).date, ((ScheduleEvent) p0).date);
            case 9:
                return L3.a_2.j(((PhotoMemory) p1).date, ((PhotoMemory) p0).date);
            case 10:
                return L3.a_2.j(((TimeCapsule) p0).unlockDate, ((TimeCapsule) p1).unlockDate);
            case 11:
                return L3.a_2.j(((VoiceMessage) p1).sortKey(), ((VoiceMessage) p0).sortKey());
            // Any mode from 12 up, or any negative mode, compares Interaction items by sentAt.
            default:
                return L3.a_2.j(((Interaction) p0).sentAt, ((Interaction) p1).sentAt);
        }
    }
}
