/*
 * Decrypts downloaded audio for one interaction row and stores it, as a coroutine body bound to
 * one sync round. When its captured syncSeq still matches CategoryRefresher.syncGeneration, the
 * audio bytes go through MessageCrypto.decryptPhoto with the seed, legacy pairing code and couple
 * key of the captured CryptoKeys. A result that no longer counts as encrypted is written to
 * WhisperAudioStore under the row id. Otherwise the attachment key may be marked gone.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StoreRowActionB extends SuspendLambda implements Function2 {
   public final int syncSeq;
   public final byte[] audio;
   public final CryptoKeys config;
   public final SyncService.InteractionRow row;
   public final String key;

   public StoreRowActionB(int syncSeq, byte[] audio, CryptoKeys config, SyncService.InteractionRow row, String key, Continuation completion) {
      super(2, completion);
      this.syncSeq = syncSeq;
      this.audio = audio;
      this.config = config;
      this.row = row;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new StoreRowActionB(this.syncSeq, this.audio, this.config, this.row, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StoreRowActionB action = (StoreRowActionB)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's result is always Unit, so invoke ignores it and answers Unit itself.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(result);
      // results of an outdated sync round are dropped
      if (this.syncSeq == CategoryRefresher.syncGeneration) {
         BytesLruCache keyCache = MessageCrypto.keyCache;
         byte[] audio = this.audio;
         CryptoKeys config = this.config;
         byte[] m4a = MessageCrypto.decryptPhoto(config.seed, config.legacyPairingCode, config.coupleKey, audio);
         if (!MessageCrypto.isEncrypted(m4a)) {
            WhisperAudioStore.INSTANCE.saveAudio(this.row.getId(), m4a);
            AppStore store = AppStore.INSTANCE;
            R.d0_2 syncVersion = AppStore.syncVersion;
            syncVersion.h(syncVersion.g() + 1);
            return unit;
         }

         GoneAttachments goneAttachments = GoneAttachments.INSTANCE;
         SyncService syncService = SyncService.INSTANCE;
         // Only a row whose creation time, converted to local time, is stale gets its key marked
         // gone. A newer row whose output still counts as encrypted stays unmarked.
         if (GoneAttachments.isStale(SyncService.parseInstantToLocal(this.row.getCreatedAt()))) {
            goneAttachments.markGone(this.key);
         }
      }

      return unit;
   }
}
