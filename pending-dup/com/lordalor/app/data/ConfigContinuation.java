/*
 * Holds the suspended state of ApiClient.performRequest. Its public fields keep that call's
 * working values across suspension points, and label records where to resume. On resume,
 * invokeSuspend stores the incoming result and calls performRequest again with this object as its
 * continuation.
 */
package com.lordalor.app.data;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String firstText;
   public String secondText;
   public kotlinx.serialization.json.JsonElement body;
   public List items;
   public String thirdText;
   public A5.i_2 response;
   public byte[] bytes;
   public long timeout;
   public boolean checkUnique;
   public int index;
   public int count;
   public int total;
   public int step;
   public int status;
   public int attempt;
   /**
    * The ApiClient whose performRequest is re-entered on every resume; it is fixed at
    * construction.
    */
   public final ApiClient client;

   public ConfigContinuation(ApiClient client, Continuation completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.client.performRequest(null, null, null, null, 0L, null, false, this);
   }
}
