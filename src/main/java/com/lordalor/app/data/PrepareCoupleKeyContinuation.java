/*
 * Holds the suspended state of CategoryRefresher.prepareCoupleKey, saving a key, a flag, a count
 * and an o5.a_2 value across suspension points. invokeSuspend records the result and calls
 * prepareCoupleKey again with null, false and this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareCoupleKeyContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public o5.a_2 lock;
   public boolean checkUnique;
   public int count;
   public final CategoryRefresher refresher;

   public PrepareCoupleKeyContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.prepareCoupleKey(null, false, this);
   }
}
