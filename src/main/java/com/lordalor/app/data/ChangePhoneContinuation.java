/*
 * Holds the suspended state of AuthSessionManager.changePhone, saving two texts, a time and two
 * counters across suspension points. invokeSuspend records the resumed result and calls
 * changePhone again with this object, passing null for the other three arguments.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangePhoneContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String firstText;
   public String secondText;
   public long time;
   public int index;
   public int count;
   public final AuthSessionManager manager;

   public ChangePhoneContinuation(AuthSessionManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.manager.changePhone(null, null, null, this);
   }
}
