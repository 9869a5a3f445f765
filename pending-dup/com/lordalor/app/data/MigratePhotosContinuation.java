/*
 * Holds the state of a suspended LegacyDataMigrator.migrateLegacyPhotos call, including the
 * current photo row, key and caught error, and routes resumption back into that method.
 */
package com.lordalor.app.data;

import java.util.Iterator;

public final class MigratePhotosContinuation extends O4.c_2 {
    public String tag;
    public String name;
    public String url;
    public Iterator iterator;
    public int label;
    public final LegacyDataMigrator owner;
    public Object result;
    public SyncService.PhotoRow row;
    public String key;
    public Exception error;

    public MigratePhotosContinuation(LegacyDataMigrator legacyDataMigrator, O4.c_2 continuation) {
        super(continuation);
        this.owner = legacyDataMigrator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the three leading arguments are null, so this object
        // alone carries the resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.migrateLegacyPhotos(null, null, null, this);
    }
}
