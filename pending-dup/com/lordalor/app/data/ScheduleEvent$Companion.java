/*
 * Gives kotlinx serialization the ScheduleEventSerializer.INSTANCE object for ScheduleEvent
 * values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class ScheduleEvent$Companion {
    public final KSerializer serializer() { return ScheduleEventSerializer.INSTANCE; }
}
