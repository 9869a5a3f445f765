/*
 * Holds the suspended state of CategoryRefresher.syncCouple, saving a key, a target refresher and
 * a count across suspension points. invokeSuspend stores the resumed result and calls syncCouple
 * again, passing null and this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCoupleContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public CategoryRefresher target;
   public int count;
   public final CategoryRefresher refresher;

   public SyncCoupleContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.syncCouple(null, this);
   }
}
