package com.lordalor.app.data

import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SyncService {

    /** Uploads JPEG avatar bytes and queues a couple profile patch with the new object key. */
    suspend fun uploadAvatar(replace: Boolean, bytes: ByteArray): String {
        val key = uploadFile(bucket = "avatar", path = null, bytes = bytes, mime = "image/jpeg")
        // The profile patch is queued only after uploadFile has returned, so it never points at an
        // uncommitted key.
        queuedWrite(
            "couple/profile", "PATCH",
            APIClient.json.encodeToString(
                JsonElement.serializer(),
                APIClient.json.encodeToJsonElement(AvatarPatch.serializer(), AvatarPatch(key)),
            ),
            "couple/profile#avatar",
        )
        return key
    }

    /* Couple key */

    /**
     * Claims this couple's key. Returns whether the claim succeeded.
     */
    suspend fun claimCoupleKey(): Boolean {
        val raw = APIClient.instance.request("keys/claim", "POST", null, emptyMap(), timeout = 30, isEncrypted = true)
        val result = withContext(Dispatchers.IO) {
            json.decodeFromString(ClaimKeyResult.serializer(), raw.decodeToString())
        }
        return result.claimed
    }

    /** Upload via presign + direct PUT to the presigned URL + commit. */
    suspend fun uploadFile(bucket: String, path: String? = null, bytes: ByteArray, mime: String): String {
        // 1. Presign
        val presignBody = APIClient.json.encodeToJsonElement(
            PresignBody.serializer(),
            PresignBody(bucket, mime, path, bytes.size),
        )
        val presignRaw = APIClient.instance.request("files/presign", "POST", presignBody, emptyMap(), timeout = 30, isEncrypted = true)
        val presign = withContext(Dispatchers.IO) {
            json.decodeFromString(PresignResult.serializer(), presignRaw.decodeToString())
        }
        // 2. Direct upload to the presigned URL, without an auth header.
        val putReq = Request.Builder()
            .url(presign.uploadUrl)
            .put(bytes.toRequestBody(mime.toMediaType()))
            .build()
        // A fresh client is used so the auth header and any APIClient settings stay off the
        // presigned URL. Any status outside 200..299 throws here, before the commit step, so a
        // failed PUT is never committed.
        OkHttpClient().newCall(putReq).execute().use { resp ->
            if (resp.code !in 200..299) {
                throw ApiException(errorCode = "upload_failed", httpStatus = resp.code,
                    userMessage = "文件上传没成功，请稍后再试")
            }
        }
        // 3. Commit the uploaded object
        val commitBody = APIClient.json.encodeToJsonElement(
            CommitBody.serializer(),
            CommitBody(bucket = bucket, objectKey = presign.objectKey),
        )
        // The returned key comes from the presign response. It is only reached after the PUT
        // succeeded and the commit call returned.
        APIClient.instance.request("files/commit", "POST", commitBody)
        return presign.objectKey
    }

    /**
     * Uploads this couple's key envelopes. Returns the number of saved entries.
     */
    suspend fun uploadKeyEnvelopes(envelopes: ArrayList<AppKeyEnvelope>): Int {
        val body = APIClient.json.encodeToJsonElement(
            UploadEnvelopesBody.serializer(),
            UploadEnvelopesBody(envelopes),
        )
        val raw = APIClient.instance.request(
            "keys/envelopes", "POST", body, emptyMap(), timeout = 30, isEncrypted = true,
        )
        val result = withContext(Dispatchers.IO) {
            json.decodeFromString(UploadEnvelopesResult.serializer(), raw.decodeToString())
        }
        return result.saved
    }

    suspend fun createCouple(anniversary: LocalDate): AppCouple {
        val body = APIClient.json.encodeToJsonElement(
            CreateCoupleBody.serializer(),
            CreateCoupleBody(formatDate(anniversary)),
        )
        val raw = APIClient.instance.request("couple", "POST", body, emptyMap(), timeout = 30, isEncrypted = true)
        return withContext(Dispatchers.IO) {
            json.decodeFromString(AppCouple.serializer(), raw.decodeToString())
        }
    }

    /**
     * Re-uploads the bytes of an existing file under a new migrate path.
     * Returns the new object key.
     */
    suspend fun migrateFile(previousPath: String, bytes: ByteArray, mime: String): String {
        val bucket = mediaKind(previousPath)
        val rawExt = previousPath.substringAfterLast('.', "").lowercase()
        val known = listOf("jpg", "jpeg", "png", "webp", "heic", "m4a", "aac", "mp3", "wav")
        // A missing or unlisted extension falls back by bucket. "clip.OGG" in the whisper bucket
        // becomes "m4a", "photo.JPG" stays "jpg", and "scan" with no dot becomes "jpg" outside
        // whisper.
        val ext = if (rawExt in known) rawExt else (if (bucket == "whisper") "m4a" else "jpg")
        // Each call gets a new random UUID, so migrating the same file twice yields two distinct
        // paths, such as "migrate-<uuid>.png".
        val p = "${if (bucket == "whisper") "whisper-migrate-" else "migrate-"}${java.util.UUID.randomUUID()}.$ext"
        return uploadFile(bucket = bucket, path = p, bytes = bytes, mime = mime)
    }

    companion object {
        private val json = Json {
            // Extra fields in server responses are ignored instead of failing the decode.
            ignoreUnknownKeys = true
        }

        @Volatile
        private var cachedApiVersion: Int = -1
    }
}
