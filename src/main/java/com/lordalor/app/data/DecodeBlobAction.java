/*
 * Turns a byte array into an AndroidVersionInfo by reading it as UTF-8 text and parsing it with
 * the shared ApiClient.json instance, all inside a coroutine body. If parsing fails, a warning
 * with the exception is logged and ServerBusyException.INSTANCE is thrown instead, so callers
 * handle a single error for bad data. create builds a new instance holding the same bytes and key,
 * and invoke runs it straight away.
 */
package com.lordalor.app.data;

import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;

public final class DecodeBlobAction extends SuspendLambda implements Function2 {
   public final byte[] bytes;
   public final String key;

   public DecodeBlobAction(byte[] bytes, String key, Continuation completion) {
      super(2, completion);
      this.bytes = bytes;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DecodeBlobAction(this.bytes, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DecodeBlobAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         String key = this.key;
         ResultKt.throwOnFailure(result);

         try {
            kotlinx.serialization.json.Json json = ApiClient.json;
            String text = StringsKt.decodeToString(this.bytes);
            // SerializationException extends IllegalArgumentException, so its handler has to stay
            // above the second one. That second handler catches the remaining argument errors
            // raised by decoding.
            return json.decodeFromString((DeserializationStrategy)AndroidVersionInfo.Companion.serializer(), text);
         } catch (SerializationException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         } catch (IllegalArgumentException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Any throwable is passed on untouched, whether it is ServerBusyException or a failure
         // raised by throwOnFailure.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it never fails at run time, and the original
      // throwable is what propagates.
      throw (T) thrown;
   }
}
