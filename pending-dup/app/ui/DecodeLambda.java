/*
 * Decodes a byte array into an OkResponse through the ApiClient.json instance inside a coroutine
 * body. create makes a copy with the same bytes and URL bound to a new continuation, and invoke
 * runs that copy's invokeSuspend with Unit and returns its result.
 */
package app.ui;

import android.util.Log;

import com.lordalor.app.data.ApiClient;
import com.lordalor.app.data.ServerBusyException;

public final class DecodeLambda extends O4.i_2 implements V4.e_2 {
    public final byte[] $bytes;
    public final String $url;

    public DecodeLambda(byte[] bytes, String url, M4.c_2 continuation) {
        super(2, continuation);
        this.$bytes = bytes;
        this.$url = url;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new DecodeLambda(this.$bytes, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DecodeLambda decodeLambda = (DecodeLambda) create((g5.x_2) scope, (M4.c_2) continuation);
        return decodeLambda.invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            H4.a_2.e(result);
            try {
                kotlinx.serialization.json.Json cacheStore = ApiClient.json;
                String text = d5.r_2.o0(this.$bytes);
                cacheStore.getClass();
                return cacheStore.decodeFromString((kotlinx.serialization.DeserializationStrategy) OkResponse.Companion.serializer(), text);
            } catch (kotlinx.serialization.SerializationException e) {
                Log.w("CoupleApp", A1.f0_2.l("解码 ", this.$url, " 失败", "msg", "[API] "), e);
                // Both kinds of parse failure are logged with the URL and the cause, then surface
                // as ServerBusyException.SERVER_ERROR, so callers deal with one error type.
                throw ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e2) {
                Log.w("CoupleApp", A1.f0_2.l("解码 ", this.$url, " 失败", "msg", "[API] "), e2);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; T is inferred
        // as RuntimeException at the call site, whose own throw is never reached.
        throw (T) th;
    }
}
