package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Serializer of the values of CampaignSnapshot.progress (Int counts keyed by task). */
object SnapshotEntrySerializer : KSerializer<Int> by Int.serializer()
