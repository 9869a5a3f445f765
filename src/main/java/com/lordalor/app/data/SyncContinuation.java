/*
 * Holds the suspended state of CategoryRefresher.downloadMediaForInteractions, saving the
 * CryptoKeys in use across suspension points. invokeSuspend stores the result and calls the method
 * again with null and this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public CryptoKeys keys;
   public final CategoryRefresher refresher;

   public SyncContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.downloadMediaForInteractions(null, this);
   }
}
