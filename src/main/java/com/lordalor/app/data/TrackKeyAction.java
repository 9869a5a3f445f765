/*
 * Records that a key needs syncing and makes sure a flush job is running. A key found in
 * CategoryRefresher.allowedKeys is queued in pendingUploads, while a null or unlisted key sets the
 * dirty flag instead. The job handle is kept in CategoryRefresher.syncJob, which the next call
 * checks before starting another.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class TrackKeyAction extends SuspendLambda implements Function2 {
   public final String key;

   public TrackKeyAction(String key, Continuation completion) {
      super(2, completion);
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TrackKeyAction(this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      TrackKeyAction action = (TrackKeyAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CategoryRefresher refresher = CategoryRefresher.INSTANCE;
      String key = this.key;
      // The null test comes first, so contains is never asked about null. For example, a key
      // missing from allowedKeys queues nothing and only sets dirty.
      if (key != null && CategoryRefresher.allowedKeys.contains(key)) {
         CategoryRefresher.pendingUploads.add(key);
      } else {
         CategoryRefresher.dirty = true;
      }

      Job syncJob = CategoryRefresher.syncJob;
      // A null handle means no job has been stored yet, and an inactive one is not running. Either
      // case replaces the handle.
      if (syncJob == null || !syncJob.isActive()) {
         // starts a new flush only when none is running
         CategoryRefresher.syncJob = g5.z_2.p(CategoryRefresher.syncScope, null, new PendingFlushCoroutine(2, null), 3);
      }

      return Unit.INSTANCE;
   }
}
