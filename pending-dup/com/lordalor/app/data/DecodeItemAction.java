/*
 * Decodes a byte array as UTF-8 JSON into a TopicCard inside a coroutine, using the shared
 * ApiClient.json instance. Any decoding failure is logged with the exception and becomes
 * ServerBusyException.INSTANCE, so callers see one error type for malformed data. create copies
 * the captured bytes and key into a fresh instance, and invoke runs that instance at once with
 * Unit as the resume value.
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

public final class DecodeItemAction extends SuspendLambda implements Function2 {
   public final byte[] bytes;
   public final String key;

   public DecodeItemAction(byte[] bytes, String key, Continuation completion) {
      super(2, completion);
      this.bytes = bytes;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DecodeItemAction(this.bytes, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DecodeItemAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         String key = this.key;
         ResultKt.throwOnFailure(result);

         try {
            kotlinx.serialization.json.Json json = ApiClient.json;
            String text = StringsKt.decodeToString(this.bytes);
            // SerializationException is a subclass of IllegalArgumentException, so its catch must
            // come first. The second catch covers any other argument error raised while decoding.
            return json.decodeFromString((DeserializationStrategy)TopicCard.Companion.serializer(), text);
         } catch (SerializationException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         } catch (IllegalArgumentException e) {
            Log.w("Kestrel", A1.f0_2.l("解码 ", key, " 失败", "msg", "[API] "), e);
            throw ServerBusyException.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Every throwable leaves unchanged, including ServerBusyException and any failure
         // rethrown by throwOnFailure.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
