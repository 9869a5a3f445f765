/*
 * Resumption record for the static ApiClient.requestWithRetry. Having no owner field,
 * invokeSuspend stores the result and calls the static method again, passing null or zero for
 * every argument except this object.
 */
package com.lordalor.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestWithRetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public RequestWithRetryContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      ApiClient client = ApiClient.INSTANCE;
      return ApiClient.requestWithRetry(null, null, null, null, 0L, this);
   }
}
