/*
 * Decodes a byte array into an AiConfigDto inside a suspend lambda, using the shared
 * ApiClient.json instance. A SerializationException or IllegalArgumentException while decoding is
 * logged with the caller's tag and replaced by ServerBusyException.SERVER_ERROR. Any other
 * throwable, including a failed resume value, leaves through the outer catch unchanged.
 */
package com.lordalor.app.data;

import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializationException;

/** Decode helper */
public final class ByteDecoder extends SuspendLambda implements Function2 {
    public final byte[] bytes; public final String tag;
    public ByteDecoder(byte[] bytes, String tag, Continuation completion) {
        super(2, completion); this.bytes = bytes; this.tag = tag;
    }
    @Override public Continuation create(Object value, Continuation completion) { return new ByteDecoder(bytes, tag, completion); }
    /**
     * Unlike the other lambdas in this package, invoke returns invokeSuspend's value, so callers
     * get the decoded object. create ignores its scope argument.
     */
    @Override public Object invoke(Object p1, Object p2) { return ((ByteDecoder) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public final Object invokeSuspend(Object result) {
        /**
         * 复用全局 [ApiClient.json] 解码。
         */
        try {
            ResultKt.throwOnFailure(result);
            try { return ApiClient.json.decodeFromString(AiConfigDto.Companion.serializer(), d5.r_2.o0(bytes));
            } catch (SerializationException e) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", tag, " 失败", "msg", "[API] "), e);
                // Both catch arms log a warning under the "Zhaomu" tag with the exception
                // attached, then throw the same shared SERVER_ERROR object, so the original cause
                // reaches only the log.
                throw ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", tag, " 失败", "msg", "[API] "), e);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable th) { throw rethrow(th); }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave invokeSuspend without a throws
        // clause. The declared return type exists only so callers can write "throw rethrow(th)".
        throw (T) thrown;
    }
}
