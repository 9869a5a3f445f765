/*
 * Processes one downloaded attachment for an interaction row as a coroutine body. When mode still
 * equals CategoryRefresher.syncGeneration, it decrypts the payload with the config's seed, pairing
 * code and couple key, and if the result no longer tests as encrypted, it saves the result under
 * the row id. Otherwise nothing is saved, and the tag is marked gone only when the row's creation
 * time counts as stale.
 */
package com.lordalor.app.data;

public final class SyncInteractionCoroutine extends O4.i_2 implements V4.e_2 {
    public final CryptoKeys config;
    public final int mode;
    public final byte[] payload;
    public final SyncService.InteractionRow row;
    public final String tag;

    public SyncInteractionCoroutine(int i, byte[] bArr, CryptoKeys syncConfig, SyncService.InteractionRow interactionRow, String str, M4.c_2 continuation) {
        super(2, continuation);
        this.mode = i;
        this.payload = bArr;
        this.config = syncConfig;
        this.row = interactionRow;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body's result is discarded and unit is returned whichever branch ran.
        kotlin.Unit unit = H4.E_2.a;
        ((SyncInteractionCoroutine) create(coroutineScope, (M4.c_2) continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new SyncInteractionCoroutine(this.mode, this.payload, this.config, this.row, this.tag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.Unit unit = H4.E_2.a;
        int i = this.mode;
        H4.a_2.e($result);
        // Results from an older sync generation are ignored.
        if (i != CategoryRefresher.syncGeneration) {
            return unit;
        }
        CryptoKeys syncConfig = this.config;
        byte[] decrypted = MessageCrypto.decryptPhoto(syncConfig.seed, syncConfig.legacyPairingCode, syncConfig.coupleKey, this.payload);
        if (!MessageCrypto.isEncrypted(decrypted)) {
            PhotoStorage.Instance.save(this.row.getId(), decrypted);
            R.d0_2 syncVersion = AppStore.syncVersion;
            // Each save raises syncVersion by one, for example from 7 to 8, so every stored photo
            // changes that counter.
            syncVersion.h(syncVersion.g() + 1);
            return unit;
        }
        // Still undecryptable: old enough attachments are marked gone.
        GoneAttachments goneAttachments = GoneAttachments.INSTANCE;
        SyncService syncService = SyncService.instance;
        if (!GoneAttachments.isStale(SyncService.parseInstantToLocal(this.row.getCreatedAt()))) {
            return unit;
        }
        goneAttachments.markGone(this.tag);
        return unit;
    }
}
