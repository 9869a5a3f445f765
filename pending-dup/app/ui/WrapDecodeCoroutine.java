/*
 * Coroutine body that decodes a raw byte array into an ApiResult using the shared ApiClient.json
 * instance and returns the decoded value. create copies the captured bytes and tag into a new
 * instance tied to the given continuation, invoke runs that copy, and invokeSuspend finishes in a
 * single step with no suspension. Decoding that throws SerializationException or
 * IllegalArgumentException is logged with the tag and turned into
 * ServerBusyException.SERVER_ERROR, giving callers one error type for any unreadable body.
 */
package app.ui;

import android.util.Log;
import com.lordalor.app.data.ApiClient;
import com.lordalor.app.data.ServerBusyException;

public final class WrapDecodeCoroutine extends O4.i_2 implements V4.e_2 {
    public final byte[] $raw;
    public final String $tag;

    public WrapDecodeCoroutine(byte[] bArr, String str, M4.c_2 continuation) {
        super(2, continuation);
        this.$raw = bArr;
        this.$tag = str;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new WrapDecodeCoroutine(this.$raw, this.$tag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WrapDecodeCoroutine) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String tag = this.$tag;
            H4.a_2.e(obj);
            try {
                kotlinx.serialization.json.Json json = ApiClient.json;
                String text = d5.r_2.o0(this.$raw);
                return json.decodeFromString((kotlinx.serialization.DeserializationStrategy) ApiResult.Companion.serializer(), text);
            } catch (kotlinx.serialization.SerializationException e) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", tag, " 失败", "msg", "[API] "), e);
                throw ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e) {
                Log.w("Zhaomu", A1.f0_2.l("解码 ", tag, " 失败", "msg", "[API] "), e);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable thrown) {
            // Whatever is thrown, SERVER_ERROR included, passes through rethrow$ as is, so checked
            // throwables need no throws clause here.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
