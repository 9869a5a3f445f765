/*
 * Resumption record for UpdateChecker.checkForUpdateIfDue that keeps only the result and label.
 * invokeSuspend saves the result and calls checkForUpdateIfDue again with this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UpdateChecker checker;

   public OwnerContinuation(UpdateChecker checker, ContinuationImpl completion) {
      super(completion);
      this.checker = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.checker.checkForUpdateIfDue(this);
   }
}
