/*
 * Holds the suspended state of AppStore.sendImage, saving three texts, the image bytes, a flag and
 * a MessageType across suspension points. invokeSuspend records the result and calls sendImage
 * again with null or false for each argument and this object as its continuation.
 */
package com.lordalor.app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendImageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String firstText;
   public byte[] bytes;
   public String secondText;
   public String thirdText;
   public boolean checkUnique;
   public MessageType type;
   public final AppStore store;

   public SendImageContinuation(AppStore store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.store.sendImage(null, null, null, null, false, this);
   }
}
