/*
 * Resumption record for CategoryRefresher.throttledSync that keeps only the result and label.
 * invokeSuspend saves the result and calls throttledSync again with this object as its
 * continuation.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrottledSyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CategoryRefresher refresher;

   public ThrottledSyncContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.throttledSync(this);
   }
}
