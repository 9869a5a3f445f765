package com.lordalor.app.data

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// The media downloads CategoryRefresher.downloadMediaForInteractions launches ([completion] is the
// unused continuation slot of the call shape).

/** Splits messages into those whose photo, and those whose voice file, is not on this device yet. */
class InteractionFetchBlock(private val rows: List<SyncService.InteractionRow>, completion: Any?) :
    suspend (CoroutineScope) -> Pair<List<SyncService.InteractionRow>, List<SyncService.InteractionRow>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<SyncService.InteractionRow>, List<SyncService.InteractionRow>> {
        val gone = GoneAttachments.load()
        val photos = rows.filter { !it.photoPath.isNullOrEmpty() && it.photoPath !in gone && !PhotoStorage.photoExists("${it.id}.jpg") }
        val voices = rows.filter { !it.audioPath.isNullOrEmpty() && it.audioPath !in gone && !File(WhisperAudioStore.getDirectory(), "${it.id}.m4a").exists() }
        return photos to voices
    }
}

/** Downloads one message photo, opens it with the couple keys and stores it, unless the sync moved on. */
class PhotoDownloadBlock(
    private val path: String, private val row: SyncService.InteractionRow, private val generation: Int,
    private val keys: CryptoKeys, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadMedia(path, generation, keys) { bytes ->
        PhotoStorage.savePhoto(row.id, bytes)
        AppStore.syncVersion.intValue += 1
    }
}

/** The same for a voice message. */
class AudioDownloadBlock(
    private val path: String, private val row: SyncService.InteractionRow, private val generation: Int,
    private val keys: CryptoKeys, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadMedia(path, generation, keys) { bytes ->
        WhisperAudioStore.saveAudio(row.id, bytes)
        AppStore.interactionRevision.intValue += 1
    }
}

private suspend fun downloadMedia(path: String, generation: Int, keys: CryptoKeys, save: (ByteArray) -> Unit) {
    try {
        val stored = SyncService.downloadPhotoFile(path)
        val bytes = MessageCrypto.decryptPhoto(keys.seed, keys.legacyPairingCode, keys.coupleKey, stored)
        if (generation == CategoryRefresher.syncGeneration && !MessageCrypto.isEncrypted(bytes)) save(bytes)
    } catch (e: ApiException) {
        // The file is gone on the server for good.
        if (e.errorCode == "object_not_found") GoneAttachments.mark(path)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
    } finally {
        CategoryRefresher.downloadingPaths.remove(path)
    }
}
