/*
 * Parses a byte array, read as UTF-8, into a RefreshResult using the shared ApiClient.json
 * instance inside a coroutine body. A SerializationException or IllegalArgumentException during
 * parsing is logged as a warning together with the exception, then replaced by
 * ServerBusyException.INSTANCE, so the caller sees one failure type. create makes a copy holding
 * the same bytes and key, and invoke runs that copy immediately.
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

public final class DecodeConfigAction extends SuspendLambda implements Function2 {
   public final byte[] bytes;
   public final String key;

   public DecodeConfigAction(byte[] bytes, String key, Continuation completion) {
      super(2, completion);
      this.bytes = bytes;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DecodeConfigAction(this.bytes, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DecodeConfigAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         String key = this.key;
         ResultKt.throwOnFailure(result);

         try {
            kotlinx.serialization.json.Json json = ApiClient.json;
            String text = StringsKt.decodeToString(this.bytes);
            // Because SerializationException is itself an IllegalArgumentException, its catch must
            // precede the broader one. The broader one then handles other argument failures raised
            // by decoding.
            return json.decodeFromString((DeserializationStrategy)RefreshResult.Companion.serializer(), text);
         } catch (SerializationException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         } catch (IllegalArgumentException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Any throwable is rethrown as is, for example ServerBusyException or an error that
         // throwOnFailure raised.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // This unchecked cast is erased and cannot fail, so callers receive the very throwable that
      // was caught.
      throw (T) thrown;
   }
}
