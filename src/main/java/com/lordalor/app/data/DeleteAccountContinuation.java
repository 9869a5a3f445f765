/*
 * Holds the suspended state of AuthSessionManager.deleteAccount, with one saved text.
 * invokeSuspend records the resumed result and calls deleteAccount again, passing null as its
 * first argument and this object as its continuation.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String text;
   public final AuthSessionManager manager;

   public DeleteAccountContinuation(AuthSessionManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.manager.deleteAccount(null, this);
   }
}
