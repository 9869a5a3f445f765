/*
 * Holds the suspended state of CategoryRefresher.syncPending, saving one key across suspension
 * points. invokeSuspend stores the resumed result and calls syncPending again with this object, so
 * the call continues from label.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public final CategoryRefresher refresher;

   public LoadContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.syncPending(this);
   }
}
