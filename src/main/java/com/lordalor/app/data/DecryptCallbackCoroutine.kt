package com.lordalor.app.data

private suspend fun decryptCallbackCoroutine(
    key: String,
    value: String,
    encrypted: Boolean,
    payload: ByteArray,
    onResult: (String?) -> Unit,
) {
    var resolved: String? = null
    try {
        val url = SyncService.uploadAvatar(encrypted = encrypted, data = payload)
        resolved = AvatarUrlResolver.resolveAvatarUrl(url)
    } catch (ignored: Exception) {
        resolved = null
    }
    // This is reached on every path, so onResult is called exactly once.
    onResult.invoke(resolved)
}

/** The avatar upload as BitmapProcessingTask launches it: the JPEG goes to the avatar bucket, onResult gets its URL or null. */
class ImageSubmitTask(
    private val token: String,
    private val userId: String,
    private val encrypted: Boolean,
    private val jpeg: ByteArray,
    private val onResult: (String?) -> Any?,
) {
    suspend fun run() = decryptCallbackCoroutine(token, userId, encrypted, jpeg) { onResult(it) }
}
