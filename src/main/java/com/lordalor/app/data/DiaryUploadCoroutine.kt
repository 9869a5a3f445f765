/*
 * The row is encoded to a JsonElement and then to text, and any error from encoding or queuedWrite
 * reaches the caller.
 */
package com.lordalor.app.data

import com.lordalor.app.data.ApiClient.json
import com.lordalor.app.data.SyncService.DiaryRow

// 日记行序列化后 POST 到 diaries
suspend fun uploadDiary(row: DiaryRow) {
    val body = json.encodeToString(kotlinx.serialization.json.JsonElement.serializer(), json.encodeToJsonElement(DiaryRow.serializer(), row))
    SyncService.queuedWrite("diaries", "POST", body, null)
}
