/*
 * A coroutine body that writes its captured bytes to PhotoStorage under its captured key and
 * returns whatever savePhoto returns.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBytesAction extends SuspendLambda implements Function2 {
   public final byte[] bytes;
   public final String key;

   public SaveBytesAction(byte[] bytes, String key, Continuation completion) {
      super(2, completion);
      this.bytes = bytes;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveBytesAction(this.bytes, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Unlike the bodies that answer Unit, this invoke hands savePhoto's result back to its
      // caller.
      return ((SaveBytesAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure runs first, so a failed resume value is rethrown before anything is
      // written.
      ResultKt.throwOnFailure(result);
      PhotoStorage photoStorage = PhotoStorage.INSTANCE;
      byte[] bytes = this.bytes;
      return photoStorage.savePhoto(this.key, bytes);
   }
}
