/*
 * Coroutine body that decrypts one downloaded interaction payload with the couple's keys. On
 * success it stores the result as audio for that interaction and advances the interaction
 * revision. Work from a sync run other than the current CategoryRefresher.syncGeneration is
 * dropped. If the data still looks encrypted after decryption, the attachment file is marked gone
 * only when GoneAttachments.isStale judges the interaction old enough; otherwise nothing is
 * recorded.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InteractionUploadJob extends SuspendLambda implements Function2 {
    /**
     * The sync generation captured when the job was created, compared with
     * CategoryRefresher.syncGeneration when the job runs.
     */
    public final int mode;
    public final byte[] payload;
    public final CryptoKeys credentials;
    public final SyncService.InteractionRow row;
    public final String fileName;

    public InteractionUploadJob(int mode, byte[] payload, CryptoKeys credentials, SyncService.InteractionRow row, String fileName, Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
        this.payload = payload;
        this.credentials = credentials;
        this.row = row;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SyncService.InteractionRow row = this.row;
        String fileName = this.fileName;
        return new InteractionUploadJob(this.mode, this.payload, this.credentials, row, fileName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns Unit whatever the body produced, so callers get no result from this job.
        InteractionUploadJob interactionUploadJob = (InteractionUploadJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        interactionUploadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // Results of an outdated sync run are ignored
        if (this.mode == CategoryRefresher.syncGeneration) {
            MessageCrypto companion = MessageCrypto.INSTANCE;
            byte[] payload = this.payload;
            CryptoKeys credentials = this.credentials;
            // Three key inputs come from the credentials: the seed, the legacy pairing code and
            // the couple key.
            byte[] bytes = MessageCrypto.decryptPhoto(credentials.seed, credentials.legacyPairingCode, credentials.coupleKey, payload);
            // A result that no longer looks encrypted is treated as a successful decryption.
            if (!MessageCrypto.isEncrypted(bytes)) {
                // The audio is stored under the interaction id from the row, not under fileName.
                WhisperAudioStore.INSTANCE.saveAudio(this.row.getId(), bytes);
                AppStore appStore = AppStore.INSTANCE;
                R.d0_2 revision = AppStore.interactionRevision;
                // The interaction revision changes only on this success path, never when
                // decryption fails.
                revision.h(revision.g() + 1);
                return unit;
            }
            // Decryption failed: stale attachments are marked as gone
            GoneAttachments goneAttachments = GoneAttachments.INSTANCE;
            SyncService syncService = SyncService.instance;
            // createdAt is converted to local time before the age check, so a recent interaction
            // whose decryption failed is left unmarked.
            if (GoneAttachments.isStale(SyncService.parseInstantToLocal(this.row.getCreatedAt()))) {
                // The file is marked by the name the job was given, not by the interaction id.
                goneAttachments.markGone(this.fileName);
            }
        }
        return unit;
    }
}
