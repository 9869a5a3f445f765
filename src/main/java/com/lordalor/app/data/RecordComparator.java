/*
 * One Comparator class serving many record types: the field code given to the constructor chooses
 * the type, the property and the direction. Each case casts both arguments to its own type, so a
 * comparator built with one code must only sort that type, or compare throws ClassCastException.
 * Several codes repeat the same rule. Cases that pass the second argument first give the reversed,
 * descending order noted in case 5.
 */
package com.lordalor.app.data;

import java.util.Comparator;

public final class RecordComparator implements Comparator {
    /**
     * Valid codes run from 0 to 20; any other value, negative ones included, falls to the default,
     * which reverses sentAt order on Interaction.
     */
    public final int field;

    public RecordComparator(int field) {
        this.field = field;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (field) {
            case 0:
                // Codes 0, 6 and 10 all order alarms by time, first argument first.
                return L3.a_2.j(((CoupleAlarm) obj).time, ((CoupleAlarm) obj2).time);
            case 1:
                // Codes 1, 7 and 11 order anniversaries by daysUntil, which is recomputed for both
                // records on every comparison.
                return L3.a_2.j(((Anniversary) obj).daysUntil(), ((Anniversary) obj2).daysUntil());
            case 2:
                // Codes 2, 8 and 19 order schedule events by date, first argument first.
                return L3.a_2.j(((ScheduleEvent) obj).date, ((ScheduleEvent) obj2).date);
            case 3:
                // Codes 3 and 20 order capsules by unlock date, first argument first.
                return L3.a_2.j(((TimeCapsule) obj).unlockDate, ((TimeCapsule) obj2).unlockDate);
            case 4:
                // Codes 4 and 17 order period records by start date, first argument first.
                return L3.a_2.j(((PeriodRecord) obj).startDate, ((PeriodRecord) obj2).startDate);
            case 5:
                {
                    // Descending, missing values sort as empty text
                    String archivedAt = ((Interaction) obj2).archivedAt;
                    // A null archivedAt becomes empty text before the call, so a null value and a
                    // blank value are passed in exactly the same form.
                    String str = archivedAt == null ? "" : archivedAt;
                    String archivedAt2 = ((Interaction) obj).archivedAt;
                    return L3.a_2.j(str, archivedAt2 != null ? archivedAt2 : "");
                }
            case 6:
                return L3.a_2.j(((CoupleAlarm) obj).time, ((CoupleAlarm) obj2).time);
            case 7:
                return L3.a_2.j(((Anniversary) obj).daysUntil(), ((Anniversary) obj2).daysUntil());
            case 8:
                return L3.a_2.j(((ScheduleEvent) obj).date, ((ScheduleEvent) obj2).date);
            case 9:
                // Code 9 is the only case for pending writes and orders them by createdAt, first
                // argument first.
                return L3.a_2.j(((PendingWrite) obj).createdAt, ((PendingWrite) obj2).createdAt);
            case 10:
                return L3.a_2.j(((CoupleAlarm) obj).time, ((CoupleAlarm) obj2).time);
            case 11:
                return L3.a_2.j(((Anniversary) obj).daysUntil(), ((Anniversary) obj2).daysUntil());
            case 12:
                // Codes 12, 14 and 16 and the default pass the second interaction's sentAt first,
                // reversing the order that codes 13 and 15 give.
                return L3.a_2.j(((Interaction) obj2).sentAt, ((Interaction) obj).sentAt);
            case 13:
                return L3.a_2.j(((Interaction) obj).sentAt, ((Interaction) obj2).sentAt);
            case 14:
                return L3.a_2.j(((Interaction) obj2).sentAt, ((Interaction) obj).sentAt);
            case 15:
                return L3.a_2.j(((Interaction) obj).sentAt, ((Interaction) obj2).sentAt);
            case 16:
                return L3.a_2.j(((Interaction) obj2).sentAt, ((Interaction) obj).sentAt);
            case 17:
                return L3.a_2.j(((PeriodRecord) obj).startDate, ((PeriodRecord) obj2).startDate);
            case 18:
                // Code 18 is the only case for savings records, and it swaps the arguments to
                // reverse date order.
                return L3.a_2.j(((SavingsRecord) obj2).date, ((SavingsRecord) obj).date);
            case 19:
                return L3.a_2.j(((ScheduleEvent) obj).date, ((ScheduleEvent) obj2).date);
            case 20:
                return L3.a_2.j(((TimeCapsule) obj).unlockDate, ((TimeCapsule) obj2).unlockDate);
            default:
                return L3.a_2.j(((Interaction) obj2).sentAt, ((Interaction) obj).sentAt);
        }
    }
}
