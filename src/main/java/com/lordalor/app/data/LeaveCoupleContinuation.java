/*
 * Resumption record for CategoryRefresher.leaveCouple holding just the result and label.
 * invokeSuspend stores the result and re-enters leaveCouple with this object as its continuation.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LeaveCoupleContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CategoryRefresher refresher;

   public LeaveCoupleContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.leaveCouple(this);
   }
}
