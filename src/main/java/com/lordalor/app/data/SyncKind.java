/*
 * Lists the record categories used by sync, each paired with a table name string that getTableName
 * returns.
 */
package com.lordalor.app.data;

public enum SyncKind {
    DIARIES("diaries"),
    ANNIVERSARIES("anniversaries"),
    SAVINGS("savings_goals"),
    SAVINGS_RECORDS("savings_records"),
    INTERACTIONS("interactions"),
    /**
     * Some enum names differ from their tables; BUCKET maps to couple_events and SAVINGS to
     * savings_goals.
     */
    BUCKET("couple_events"),
    SCHEDULES("schedules"),
    PERIODS("period_records"),
    PHOTOS("photos"),
    QUIZ("quiz_answers"),
    CAPSULES("time_capsules"),
    ALARMS("alarms");

    public final String table;

    SyncKind(String table) {
        this.table = table;
    }

    public String getTableName() { return table; }
}
