/*
 * Resumption record for ApiClient.sendRequest that saves nothing beyond result and label.
 * invokeSuspend stores the result and calls sendRequest again with this object, passing null or
 * zero for every other argument.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendRequestContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient client;

   public SendRequestContinuation(ApiClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.client.sendRequest(null, null, null, null, null, 0L, this);
   }
}
