/*
 * Exposes kotlinx.serialization serializers under fixed names: the companion extensions build a
 * new list or map serializer on each call, while the top-level vals are built once, when this
 * file's class initializes, and then shared.
 */
package com.lordalor.app.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// The field and element serializers DataProviderFactory hands to the lazily built list serializers.

fun SyncService.MarkReadIdsBody.Companion.idsSerializer() = ListSerializer(String.serializer())
/**
 * Serializes a string-to-string map as a JSON object, for example {"title":"Trip"}.
 */
fun SyncService.SharePageInsert.Companion.childSerializers2() = MapSerializer(String.serializer(), String.serializer())
fun SyncService.SharePageList.Companion.childSerializers3() = ListSerializer(SharePageItem.serializer())
internal fun SyncService.UploadEnvelopesBody.Companion.envelopeListSerializer() = ListSerializer(SyncService.KeyEnvelope.serializer())

val DiaryEntrySerializer = DiaryEntry.serializer()
val ScheduleEventSerializer = ScheduleEvent.serializer()
val PeriodRecordSerializer = PeriodRecord.serializer()
val PhotoMemorySerializer = PhotoMemory.serializer()
val CoupleAlarmSerializer = CoupleAlarm.serializer()
val QuizAnswerSerializer = QuizAnswer.serializer()
val TimeCapsuleSerializer = TimeCapsule.serializer()
/**
 * KeyState's two list serializers, one over KeyDevice elements and one over EnvelopedDevice
 * elements.
 */
fun SyncService.KeyState.Companion.firstChildSerializer() = ListSerializer(SyncService.KeyDevice.serializer())
fun SyncService.KeyState.Companion.secondChildSerializer() = ListSerializer(SyncService.EnvelopedDevice.serializer())
