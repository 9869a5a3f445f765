/*
 * Decodes a byte payload into a TopicCard through ApiClient.json as a coroutine body, logging any
 * decode failure under the given tag and replacing it with the shared
 * ServerBusyException.SERVER_ERROR.
 */
package com.lordalor.app.data;

import android.util.Log;

public final class DecodeRequestCoroutine extends O4.i_2 implements V4.e_2 {
    public final byte[] payload;
    public final String tag;

    public DecodeRequestCoroutine(byte[] bArr, String str, M4.c_2 continuation) {
        super(2, continuation);
        this.payload = bArr;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance through create with the same payload and tag, then
        // runs its body at once, so no state carries over between runs.
        return ((DecodeRequestCoroutine) create(coroutineScope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new DecodeRequestCoroutine(this.payload, this.tag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            String str = this.tag;
            H4.a_2.e($result);
            try {
                return ApiClient.json.decodeFromString(TopicCard.Companion.serializer(), d5.r_2.o0(this.payload));
            } catch (kotlinx.serialization.SerializationException e) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", str, " 失败", "msg", "[API] "), e);
                throw ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e3) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", str, " 失败", "msg", "[API] "), e3);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable thrown) {
            // Anything thrown above, SERVER_ERROR included, leaves through rethrow without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows without declaring the exception type.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
