/*
 * Converts raw response bytes into SyncService.UploadEnvelopesResult by decoding them as UTF-8 and
 * parsing with the shared APIClient.json configuration.
 */
package com.lordalor.app.data

import android.util.Log
import kotlinx.serialization.SerializationException

private fun decodeUploadKeyEnvelopesResult(data: ByteArray, path: String): SyncService.UploadEnvelopesResult {
    val body = data.decodeToString()
    return try {
        APIClient.json.decodeFromString(SyncService.UploadEnvelopesResult.serializer(), body)
    } catch (error: SerializationException) {
        Log.w("Zhaomu", "[API] 解码 $path 失败", error)
        throw ServerBusyException.SERVER_ERROR
    } catch (error: IllegalArgumentException) {
        Log.w("Zhaomu", "[API] 解码 $path 失败", error)
        throw ServerBusyException.SERVER_ERROR
    }
}
