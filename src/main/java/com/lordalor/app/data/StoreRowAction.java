/*
 * Decrypts a downloaded photo for one interaction row and stores it, as a coroutine body tied to
 * one sync round. When its captured syncSeq still equals CategoryRefresher.syncGeneration, it
 * decrypts the bytes with the seed, legacy pairing code and couple key from the captured
 * CryptoKeys. Output that no longer counts as encrypted is saved to PhotoStorage under the row id.
 * Otherwise the attachment key may be marked gone.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StoreRowAction extends SuspendLambda implements Function2 {
   public final int syncSeq;
   public final byte[] png;
   public final CryptoKeys config;
   public final SyncService.InteractionRow row;
   public final String key;

   public StoreRowAction(int syncSeq, byte[] png, CryptoKeys config, SyncService.InteractionRow row, String key, Continuation completion) {
      super(2, completion);
      this.syncSeq = syncSeq;
      this.png = png;
      this.config = config;
      this.row = row;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new StoreRowAction(this.syncSeq, this.png, this.config, this.row, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StoreRowAction action = (StoreRowAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body always ends with Unit, so its return value is not needed here.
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
         byte[] png = this.png;
         CryptoKeys config = this.config;
         byte[] bytes = MessageCrypto.decryptPhoto(config.seed, config.legacyPairingCode, config.coupleKey, png);
         if (!MessageCrypto.isEncrypted(bytes)) {
            PhotoStorage.INSTANCE.savePhoto(this.row.getId(), bytes);
            AppStore store = AppStore.INSTANCE;
            R.d0_2 syncVersion = AppStore.syncVersion;
            syncVersion.h(syncVersion.g() + 1);
            return unit;
         }

         GoneAttachments goneAttachments = GoneAttachments.INSTANCE;
         SyncService syncService = SyncService.INSTANCE;
         // The key is marked gone only when the row's creation time, parsed to local time, is
         // judged stale. A recent row whose output still counts as encrypted is left unmarked.
         if (GoneAttachments.isStale(SyncService.parseInstantToLocal(this.row.getCreatedAt()))) {
            goneAttachments.markGone(this.key);
         }
      }

      return unit;
   }
}
