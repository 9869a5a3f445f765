/*
 * Supplies RelationshipExportSerializer.INSTANCE as the kotlinx serializer for RelationshipExport
 * data.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class RelationshipExport$Companion {
    public final KSerializer serializer() { return RelationshipExportSerializer.INSTANCE; }
}
