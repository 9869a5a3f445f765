package com.lordalor.app.data

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 云同步：与后端之间的数据读写。
 */
object SyncService {
    /**
     * Extra fields sent by the server are ignored instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** 创建分享页，返回分享链接。 */
    suspend fun createSharePage(caseId: String, dto: Map<String, String>): String {
        val body = ApiClient.json.encodeToJsonElement(SharePageInsert.serializer(), SharePageInsert(caseId, dto))
        val resp = ApiClient.request("share-pages", "POST", body, emptyList(), 30L, auth = true)
        val row = withContext(Dispatchers.Default) {
            json.decodeFromString(SharePageRow.serializer(), resp.decodeToString())
        }
        return "https://www.appsite.example/share.html?id=" + row.id
    }

    /** 上传迁移的照片，返回生成的存储 key。 */
    suspend fun uploadMigratedPhoto(key: String, originalBytes: ByteArray): String {
        // The random UUID keeps repeated migrations under the same key from overwriting each
        // other.
        val rk = "$key/migrate-" + UUID.randomUUID().toString() + ".jpg"
        uploadMedia(rk, originalBytes)
        return rk
    }

    /** 创建微信支付订单。 */
    suspend fun createWxOrder(packageId: String): String {
        val body = ApiClient.json.encodeToJsonElement(WxOrderBody.serializer(), WxOrderBody(packageId))
        val resp = ApiClient.request("wxpay/orders", "POST", body, emptyList(), 30L, auth = true)
        return withContext(Dispatchers.Default) {
            // The body is a JSON string literal, so decoding strips its quotes and escapes.
            json.decodeFromString(String.serializer(), resp.decodeToString())
        }
    }

    /**
     * 下载文件：POST `/files/download-url` 取下载 URL，随后直接 GET。
     * 404/410 → object_not_found。
     */
    suspend fun downloadPhotoFile(key: String): ByteArray {
        val dlBody = ApiClient.json.encodeToJsonElement(DownloadURLBody.serializer(), DownloadURLBody(mediaKind(key), key))
        val dlResp = ApiClient.request("files/download-url", "POST", dlBody, emptyList(), 30L, auth = true)
        val urlRow = withContext(Dispatchers.Default) {
            json.decodeFromString(DownloadURLRow.serializer(), dlResp.decodeToString())
        }
        val req = Request.Builder().url(urlRow.url).build()
        // 下载 URL 不经 ApiClient，直接 GET，并单独判 404/410
        OkHttpClient().newCall(req).execute().use { resp ->
            when {
                // A 2xx reply with no body yields an empty array.
                resp.code in 200..299 -> return resp.body?.bytes() ?: ByteArray(0)
                resp.code == 404 || resp.code == 410 -> throw ApiException("object_not_found", resp.code, "对象不存在")
                else -> throw ServerBusyException.SERVER_ERROR
            }
        }
    }

    /** 分页拉取全部警报；有本地缓存时直接返回缓存。 */
    suspend fun fetchAlarms(): List<AlarmRow> {
        val cached = readCachedData("alarms")
        if (cached != null) {
            // An unreadable cache falls through to the network fetch. A cache that decodes, even
            // to an empty list, is returned as is.
            try { return json.decodeFromString(ListSerializer(AlarmRow.serializer()), cached) } catch (_: Throwable) {}
        }
        val all = ArrayList<AlarmRow>()
        var offset = 0
        while (true) {
            val query = listOf("limit" to "1000", "offset" to offset.toString())
            val resp = ApiClient.request("alarms", "GET", null, query, 30L, auth = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(AlarmRow.serializer()), resp.decodeToString())
            }
            all.addAll(page)
            // A page shorter than 1000 ends the loop. For 2500 rows, offsets 0, 1000 and 2000 are
            // fetched and the last page holds 500. An exact multiple of 1000 costs one extra
            // request that returns an empty page.
            if (page.size < 1000) break
            offset += 1000
        }
        return all
    }

}
