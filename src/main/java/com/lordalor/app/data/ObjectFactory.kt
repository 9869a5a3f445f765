/*
 * Maps an integer kind to a newly created object on each call: a serializer for EmptyJSON, list
 * serializers for strings or the app's record types, two serializers taken from
 * SyncService.KeyState, or a configured OkHttpClient. Any kind outside 0..16, including negatives,
 * yields a SavingsRecord list serializer.
 */
package com.lordalor.app.data

import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient

class ObjectFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> EmptyJSON.serializer()
        // In OkHttp, a read timeout and ping interval of 0 mean reads never time out and no pings
        // are sent. Connecting still gives up after 15 seconds.
        1 -> OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(0, TimeUnit.MILLISECONDS)
            .build()
        2 -> ListSerializer(String.serializer())
        3 -> ListSerializer(ScheduleEvent.serializer())

        4 -> ListSerializer(PeriodRecord.serializer())
        5 -> ListSerializer(PhotoMemory.serializer())
        6 -> ListSerializer(QuizAnswer.serializer())
        7 -> ListSerializer(TimeCapsule.serializer())

        8 -> ListSerializer(Interaction.serializer())
        9 -> ListSerializer(String.serializer())
        10 -> ListSerializer(DiaryEntry.serializer())
        11 -> ListSerializer(Anniversary.serializer())
        12 -> ListSerializer(BucketItem.serializer())
        13 -> ListSerializer(SavingsGoal.serializer())
        14 -> ListSerializer(DataRecord.serializer())

        15 -> SyncService.KeyState.firstChildSerializer()
        16 -> SyncService.KeyState.secondChildSerializer()

        else -> ListSerializer(SavingsRecord.serializer())
    }
}
