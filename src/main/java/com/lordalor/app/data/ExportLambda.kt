/*
 * Reads the photo's bytes on the IO dispatcher through ReadAvatarUrlJob, then uploads them with
 * CategoryRefresher.uploadPhoto.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportLambda(
    private val avatarName: PhotoMemory
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val avatarBytes = withContext(Dispatchers.IO, ReadAvatarUrlJob(avatarName, null) as suspend CoroutineScope.() -> ByteArray?)
        // A null read skips the upload, so nothing is sent.
        if (avatarBytes != null) {
            CategoryRefresher.uploadPhoto(avatarName, avatarBytes)
        }
    }
}
