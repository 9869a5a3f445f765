/*
 * Sends one savings-goal row as a POST to "savings-goals" via ApiClient.queuedWrite, re-encoding
 * it with ApiClient's shared Json instance into a JsonElement body.
 */
package com.lordalor.app.data

import com.lordalor.app.data.ApiClient.json as apiJson
import kotlinx.serialization.json.JsonElement

suspend fun postSavingsGoal(row: SyncService.SavingsGoalRow) {
    // 先把行序列化成 JSON 文本，再解析成 JsonElement 作为请求体
    ApiClient.queuedWrite(
        "savings-goals",
        "POST",
        apiJson.decodeFromString(
            JsonElement.serializer(),
            apiJson.encodeToString(SyncService.SavingsGoalRow.serializer(), row),
        ),
        null,
    )
}
