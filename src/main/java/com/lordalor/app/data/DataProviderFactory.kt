/*
 * Each instance stores only kind, and invoke returns the object selected by it. The choices are
 * serializers for sync bodies and snapshot lists, two encrypted preference stores, an HTTP client,
 * a persisted device id, or the app's shared preferences. The result is typed Any, so callers must
 * cast it to the type their kind yields.
 */
package com.lordalor.app.data

import android.content.Context
import app.AppContextHolder
import java.util.UUID
import java.util.concurrent.TimeUnit
import keystore.KeyBuilder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import secureprefs.EncryptedPrefsFactory

/**
 * Any kind outside 0..28 falls to the else branch, which returns the same map-of-string-lists
 * serializer as 27.
 */
class DataProviderFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SyncService.MarkReadIdsBody.idsSerializer()
        1 -> SyncService.SharePageInsert.childSerializers2()
        2 -> SyncService.SharePageList.childSerializers3()
        3 -> SyncService.UploadEnvelopesBody.envelopeListSerializer()
        // Kinds 4 and 5 differ only in file name; each builds a new KeyBuilder and calls
        // initialize before build.
        4 -> EncryptedPrefsFactory.create(AppContextHolder.context, "zhaomu_auth_credentials", KeyBuilder(AppContextHolder.context).apply { initialize() }.build())
        5 -> EncryptedPrefsFactory.create(AppContextHolder.context, "zhaomu_pending_logout", KeyBuilder(AppContextHolder.context).apply { initialize() }.build())
        6 -> {
            val builder = OkHttpClient.Builder()
            // The timeouts are 15 s to connect, 60 s to read and 120 s to write.
            builder.connectTimeout(15L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.writeTimeout(120L, TimeUnit.SECONDS)
            builder.build()
        }
        7 -> {
            // The first call creates a random UUID and saves it with apply, which writes
            // asynchronously; later calls return the stored value.
            val preferences = AppContextHolder.context.getSharedPreferences("zhaomu_device", Context.MODE_PRIVATE)
            preferences.getString("device.id", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("device.id", it).apply() }
        }
        8 -> AppContextHolder.context.getSharedPreferences("zhaomu_prefs", Context.MODE_PRIVATE)
        // Kinds 9 to 28 return a new list or map serializer on each call.
        9 -> ListSerializer(DiaryEntrySerializer)
        10 -> ListSerializer(String.serializer())
        11 -> ListSerializer(AnniversarySerializer)
        12 -> ListSerializer(String.serializer())
        13 -> ListSerializer(SavingsGoalSerializer)
        14 -> ListSerializer(SavingsRecordSerializer)
        15 -> ListSerializer(LocalDateSerializer)
        16 -> ListSerializer(InteractionSerializer)
        17 -> ListSerializer(BucketItemSerializer)
        18 -> ListSerializer(ScheduleEventSerializer)
        19 -> ListSerializer(PeriodRecordSerializer)
        20 -> ListSerializer(PhotoMemorySerializer)
        21 -> ListSerializer(CoupleAlarmSerializer)
        22 -> ListSerializer(QuizAnswerSerializer)
        23 -> ListSerializer(TimeCapsuleSerializer)
        24 -> MapSerializer(String.serializer(), String.serializer())
        25 -> ListSerializer(String.serializer())
        26 -> ListSerializer(String.serializer())
        27 -> MapSerializer(String.serializer(), ListSerializer(String.serializer()))
        28 -> ListSerializer(String.serializer())
        else -> MapSerializer(String.serializer(), ListSerializer(String.serializer()))
    }
}
