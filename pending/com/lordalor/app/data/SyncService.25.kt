package com.lordalor.app.data

import android.util.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class SyncService {

    /**
     * The fixed serial name keeps this type's serial identity stable even if the class is renamed
     * or moved.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.updateTimeCapsule.ContentPatch")
    data class ContentPatch(val content: String)

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.updatePhotoFile.Patch")
    data class Patch(
        @SerialName("file_path") val filePath: String,
        @SerialName("crypto_version") val cryptoVersion: Int,
    )

    // Decodes a response body; any decode failure is logged and reported as a server error.
    private fun <T> decodeOrFail(data: ByteArray, path: String, serializer: KSerializer<T>): T {
        return try {
            // decodeToString replaces malformed UTF-8 instead of throwing, so bad bytes surface as
            // a decode failure.
            APIClient.json.decodeFromString(serializer, data.decodeToString())
        } catch (e: SerializationException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        } catch (e: IllegalArgumentException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        }
    }

    /**
     * Same failure handling as decodeOrFail, but the serializer comes from the reified type.
     */
    private inline fun <reified T> pagedBody(data: ByteArray, path: String): T {
        return try {
            APIClient.json.decodeFromString<T>(data.decodeToString())
        } catch (e: SerializationException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        } catch (e: IllegalArgumentException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        }
    }

}
