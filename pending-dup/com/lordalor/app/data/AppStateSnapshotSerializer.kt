/*
 * A hand-written kotlinx.serialization serializer for AppState.Snapshot, with 25 elements whose
 * positions in names act as descriptor indices. The descriptor, childSerializers, deserialize and
 * serialize all share names, optionalIndices and defaults, so one index means the same field in
 * each of them. Decoding puts each element into an untyped array by its index and marks a bit in a
 * seen mask. It then checks the required mask and builds the Snapshot, using empty collections for
 * optional fields that were absent. Encoding leaves out an optional field that equals its default
 * unless the format asks for defaults to be encoded.
 */
package com.lordalor.app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AppStateSnapshotSerializer : GeneratedSerializer<AppState.Snapshot> {
    // 25 个序列化字段，顺序即描述符下标。
    private val names = listOf(
        "couple","diaries","anniversaries","savingsGoals","savingsRecords",
        "checkedDates","pairingCode","pairingCodeIssuedAt","isPaired",
        "interactions","bucketList","schedules","periodRecords","alarms",
        "photos","quizAnswers","timeCapsules","spaceNews","loveLineDiaryNews","loveLinePhotoNews",
        "pendingDeletions","syncedInteractionIDs","syncedIDs","syncedMineCheckinDays","pendingFileDeletions"
    )
    /**
     * These indices are savingsRecords, pairingCodeIssuedAt and spaceNews through
     * pendingFileDeletions. They may be absent when decoding and may be omitted when encoding, so
     * any index added here also needs an entry in defaults and a null fallback in deserialize.
     */
    private val optionalIndices = setOf(4, 7, 17, 18, 19, 20, 21, 22, 23, 24)

    // 必填字段的位掩码：解码后缺任一位即抛出 MissingFieldException。
    private val requiredMask: Int = names.indices
        .filter { it !in optionalIndices }
        .fold(0) { mask, index -> mask or (1 shl index) }

    /**
     * This array is positional and is read only by serialize, to compare values with their
     * defaults. Entries for required indices are never consulted, because those fields are always
     * encoded. The null at index 7 means a null pairingCodeIssuedAt is omitted when defaults are
     * not encoded.
     */
    private val defaults: Array<Any?> = arrayOf(
        null, // couple（必填，缺失抛错）
        null, // diaries
        null, // anniversaries
        null, // savingsGoals
        emptyList<SavingsRecord>(), // savingsRecords
        null, // checkedDates
        null, // pairingCode
        null, // pairingCodeIssuedAt
        null, // isPaired
        null, // interactions
        null, // bucketList
        null, // schedules
        null, // periodRecords
        null, // alarms
        null, // photos
        null, // quizAnswers
        null, // timeCapsules
        emptyMap<String, String>(), // spaceNews
        emptyList<String>(), // loveLineDiaryNews
        emptyList<String>(), // loveLinePhotoNews
        emptyMap<String, String>(), // pendingDeletions
        emptyList<String>(), // syncedInteractionIDs
        emptyMap<String, String>(), // syncedIDs
        emptyList<String>(), // syncedMineCheckinDays
        emptyList<String>() // pendingFileDeletions
    )

    /**
     * Elements are added in names order, so descriptor index i is names[i], and the isOptional
     * flags come from optionalIndices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lordalor.app.data.AppState.Snapshot", this, names.size
    ).apply {
        for ((index, name) in names.withIndex()) {
            addElement(name, isOptional = index in optionalIndices)
        }
    }

    /**
     * This looks up the lazily created serializer for an index from AppState.Snapshot. It casts to
     * KSerializer<Any?> so that values from the untyped arrays in both codec loops can be passed
     * in directly.
     */
    @Suppress("UNCHECKED_CAST")
    private fun child(index: Int): KSerializer<Any?> =
        AppState.Snapshot.lazyChildSerializers[index].value as KSerializer<Any?>

    /**
     * Array position must match descriptor index. Indices 0, 6, 7 and 8 get the same fixed
     * serializers that deserialize and serialize use for them, and every other index delegates to
     * child.
     */
    override fun childSerializers(): Array<KSerializer<*>> = Array<KSerializer<*>>(names.size) { index ->
        when (index) {
            0 -> CoupleSerializer
            6 -> String.serializer()
            7 -> String.serializer().nullable
            8 -> Boolean.serializer()
            else -> child(index)
        }
    }

    // 缺失的可选字段取默认值；缺失必填字段时解码失败。
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AppState.Snapshot {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        // Each slot stays null until its element is decoded; a null in an optional slot later
        // selects the empty-collection fallback.
        val values = arrayOfNulls<Any>(names.size)
        // There is one bit per descriptor index, and 25 indices fit within an Int.
        var seen = 0
        while (true) {
            // Formats may return indices in any order. The loop keeps reading until DECODE_DONE,
            // and an index seen twice is decoded again into the same slot.
            val index = composite.decodeElementIndex(serialDescriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            values[index] = when (index) {
                // The value already held for this index is passed as previousValue, which is null
                // on first sight.
                0 -> composite.decodeSerializableElement(serialDescriptor, 0, CoupleSerializer, values[0] as Couple?)
                6 -> composite.decodeStringElement(serialDescriptor, 6)
                7 -> composite.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), values[7] as String?)
                8 -> composite.decodeBooleanElement(serialDescriptor, 8)
                in names.indices -> composite.decodeSerializableElement(serialDescriptor, index, child(index), values[index])
                else -> throw UnknownFieldException(index)
            }
            // Setting the bit again for a duplicate index has no further effect.
            seen = seen or (1 shl index)
        }
        composite.endStructure(serialDescriptor)
        // For example, input without "pairingCode" leaves bit 6 clear, so the masked result
        // differs from requiredMask and decoding throws. Input missing only "savingsRecords" (bit
        // 4) passes, because bit 4 is not in requiredMask.
        if ((seen and requiredMask) != requiredMask) {
            throwMissingFieldException(seen, requiredMask, serialDescriptor)
        }
        // The casts are unchecked, since every required slot was proven present above; optional
        // slots fall back to empty collections, except pairingCodeIssuedAt, which stays null.
        return AppState.Snapshot(
            couple = values[0] as Couple,
            diaries = values[1] as List<DiaryEntry>,
            anniversaries = values[2] as List<Anniversary>,
            savingsGoals = values[3] as List<SavingsGoal>,
            savingsRecords = (values[4] as List<SavingsRecord>?) ?: emptyList(),
            checkedDates = values[5] as List<String>,
            pairingCode = values[6] as String,
            pairingCodeIssuedAt = values[7] as String?,
            isPaired = values[8] as Boolean,
            interactions = values[9] as List<Interaction>,
            bucketList = values[10] as List<BucketItem>,
            schedules = values[11] as List<ScheduleEvent>,
            periodRecords = values[12] as List<PeriodRecord>,
            alarms = values[13] as List<CoupleAlarm>,
            photos = values[14] as List<PhotoMemory>,
            quizAnswers = values[15] as List<QuizAnswer>,
            timeCapsules = values[16] as List<TimeCapsule>,
            spaceNews = (values[17] as Map<String, String>?) ?: emptyMap(),
            loveLineDiaryNews = (values[18] as List<String>?) ?: emptyList(),
            loveLinePhotoNews = (values[19] as List<String>?) ?: emptyList(),
            pendingDeletions = (values[20] as Map<String, String>?) ?: emptyMap(),
            syncedInteractionIDs = (values[21] as List<String>?) ?: emptyList(),
            syncedIDs = (values[22] as Map<String, String>?) ?: emptyMap(),
            syncedMineCheckinDays = (values[23] as List<String>?) ?: emptyList(),
            pendingFileDeletions = (values[24] as List<String>?) ?: emptyList()
        )
    }
    override fun serialize(encoder: Encoder, value: AppState.Snapshot) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // The order of this array must match names, because the loop below uses its positions as
        // descriptor indices and as indices into defaults.
        val values = arrayOf(
            value.couple, value.diaries, value.anniversaries, value.savingsGoals, value.savingsRecords,
            value.checkedDates, value.pairingCode, value.pairingCodeIssuedAt, value.isPaired,
            value.interactions, value.bucketList, value.schedules, value.periodRecords, value.alarms,
            value.photos, value.quizAnswers, value.timeCapsules, value.spaceNews, value.loveLineDiaryNews,
            value.loveLinePhotoNews, value.pendingDeletions, value.syncedInteractionIDs, value.syncedIDs,
            value.syncedMineCheckinDays, value.pendingFileDeletions
        )
        for (index in values.indices) {
            // A required index is always encoded. For an optional one, an empty spaceNews equals
            // its default and is skipped unless shouldEncodeElementDefault returns true, while a
            // non-empty map is always written.
            val shouldEncode = index !in optionalIndices ||
                composite.shouldEncodeElementDefault(serialDescriptor, index) ||
                values[index] != defaults[index]
            if (shouldEncode) {
                // These branches mirror deserialize, so each fixed-serializer index is written
                // with the same serializer it is read with.
                when (index) {
                    0 -> composite.encodeSerializableElement(serialDescriptor, 0, CoupleSerializer, value.couple)
                    6 -> composite.encodeStringElement(serialDescriptor, 6, value.pairingCode)
                    7 -> composite.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.pairingCodeIssuedAt)
                    8 -> composite.encodeBooleanElement(serialDescriptor, 8, value.isPaired)
                    else -> composite.encodeSerializableElement(serialDescriptor, index, child(index), values[index])
                }
            }
        }
        composite.endStructure(serialDescriptor)
    }
}
