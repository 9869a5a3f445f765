package com.lordalor.app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cloud-sync user APIs. Requests carry the headers from ApiClient.
 */
class SyncService {

    @Serializable private data class NicknamePatch(val nickname: String)
    /**
     * The request key is sent as whisperPreview, while the response field is read from
     * whisper_preview.
     */
    @Serializable private data class NotifPrefBody(@SerialName("whisperPreview") val whisperPreview: Boolean)

    /** PATCH /api/users/me  Body: { nickname } */
    suspend fun updateNickname(nickname: String) {
        JiaoSc.http.patch("${JiaoSc.base}/api/users/me") {
            headers { for ((k, v) in ApiClient.headers()) append(k, v) }
            setBody(NicknamePatch(nickname))
        }
    }

    /** GET /api/users/me/notification-preferences → { whisper_preview: bool? }
     *  请求失败或没有值时返回 null。 */
    suspend fun getWhisperPreview(): Boolean? {
        return try {
            val row: NotificationPrefRow =
                JiaoSc.http.get("${JiaoSc.base}/api/users/me/notification-preferences") {
                    headers { for ((k, v) in ApiClient.headers()) append(k, v) }
                }.body()
            row.whisperPreview
        } catch (e: Exception) {
            null
        }
    }

    /** PUT /api/users/me/notification-preferences  把"耳语内容在邮件里是否可见"写回云端。 */
    suspend fun updateWhisperPreview(whisperPreview: Boolean) {
        // Nothing here catches exceptions, so request failures reach the caller.
        JiaoSc.http.put("${JiaoSc.base}/api/users/me/notification-preferences") {
            headers { for ((k, v) in ApiClient.headers()) append(k, v) }
            setBody(NotifPrefBody(whisperPreview))
        }
    }

    // Server row of the notification preferences; the field arrives as whisper_preview.
    @Serializable
    data class NotificationPrefRow(@SerialName("whisper_preview") val whisperPreview: Boolean? = null)
}
