/*
 * Decodes a presign response body as UTF-8 text and parses it into SyncService.PresignResult using
 * the shared APIClient.json settings.
 */
package com.lordalor.app.data

import android.util.Log
import kotlinx.serialization.SerializationException

private fun decodeUploadFileResult(data: ByteArray, path: String): SyncService.PresignResult {
    val body = data.decodeToString()
    return try {
        APIClient.json.decodeFromString(SyncService.PresignResult.serializer(), body)
    } catch (error: SerializationException) {
        Log.w("Zhaomu", "[API] 解码 $path 失败", error)
        throw ServerBusyException.SERVER_ERROR
    } catch (error: IllegalArgumentException) {
        Log.w("Zhaomu", "[API] 解码 $path 失败", error)
        throw ServerBusyException.SERVER_ERROR
    }
}
