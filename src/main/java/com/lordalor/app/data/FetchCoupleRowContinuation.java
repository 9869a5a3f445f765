/*
 * Resumption record for CategoryRefresher.fetchCoupleRow that keeps only the result and label.
 * invokeSuspend saves the incoming result and calls fetchCoupleRow again with this object, so the
 * call continues where it suspended.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoupleRowContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CategoryRefresher refresher;

   public FetchCoupleRowContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.fetchCoupleRow(this);
   }
}
