/*
 * A two-argument coroutine body that calls AppStore.saveSnapshot when run and then finishes with
 * Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheAction extends SuspendLambda implements Function2 {
   public ClearCacheAction(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope argument is ignored, and each new instance gets arity 2 whatever arity this one
      // was built with.
      return new ClearCacheAction(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ClearCacheAction action = (ClearCacheAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded, so invoke always answers Unit.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      AppStore.saveSnapshot();
      return Unit.INSTANCE;
   }
}
