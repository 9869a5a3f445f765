/*
 * A two-argument coroutine body that, when run, calls AppStore.saveSnapshot and then completes
 * with Unit.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearPagesAction extends SuspendLambda implements Function2 {
   public ClearPagesAction(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The passed scope value is not kept, and a fresh instance is always built with arity 2.
      return new ClearPagesAction(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ClearPagesAction action = (ClearPagesAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // Whatever invokeSuspend returns is dropped here, and the caller receives Unit.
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
