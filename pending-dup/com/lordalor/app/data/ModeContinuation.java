/*
 * Holds the suspended state of ApiClient.refreshAccessToken, keeping its flags, counters, token
 * and timestamp across suspension points. invokeSuspend records the resumed result and calls
 * refreshAccessToken again with this object as its continuation.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public boolean checkUnique;
   public int index;
   public int count;
   public int total;
   public int step;
   public int status;
   public o5.a_2 lock;
   public String token;
   public ModeContinuation outer;
   public long timestamp;
   public final ApiClient client;

   public ModeContinuation(ApiClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      // The false argument is passed on every resume, whatever flag the first call used.
      return this.client.refreshAccessToken(false, this);
   }
}
