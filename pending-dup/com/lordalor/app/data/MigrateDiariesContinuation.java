/*
 * Holds the state of a suspended LegacyDataMigrator.migrateLegacyDiaries call, including an
 * iterator and a CryptoKeys cursor, and routes resumption back into that method.
 */
package com.lordalor.app.data;

import java.util.Iterator;

public final class MigrateDiariesContinuation extends O4.c_2 {
    public String tag;
    public String name;
    public CryptoKeys cursor;
    public String value;
    public Iterator iterator;
    public int label;
    public final LegacyDataMigrator owner;
    public int index;
    public Object result;

    public MigrateDiariesContinuation(LegacyDataMigrator legacyDataMigrator, O4.c_2 continuation) {
        super(continuation);
        this.owner = legacyDataMigrator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the three trailing arguments are null, so this object
        // alone carries the resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.migrateLegacyDiaries(this, null, null, null);
    }
}
