/*
 * Suspendable block that turns a byte array into a MediaCache value: it converts payload to text
 * with d5.r_2.o0 and decodes that text with ApiClient's shared Json instance. create copies
 * payload and tag into a fresh instance bound to a new continuation, and invoke runs that copy's
 * invokeSuspend. A serialization or illegal-argument failure is logged with the tag and replaced
 * by ServerBusyException.INSTANCE.
 */
package app.ui;

import android.util.Log;

import com.lordalor.app.data.ApiClient;
import com.lordalor.app.data.ServerBusyException;

public final class DecodeBytesSuspend extends O4.i_2 implements V4.e_2 {
    public final byte[] payload;
    public final String tag;

    public DecodeBytesSuspend(byte[] arguments, String identifier, M4.c_2 continuation) {
        super(2, continuation);
        this.payload = arguments;
        this.tag = identifier;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        // The first argument is ignored; only payload, tag and the new continuation carry over, so
        // each call runs on its own instance.
        return new DecodeBytesSuspend(payload, tag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBytesSuspend) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object any) {
        try {
            String m = this.tag;
            H4.a_2.e(any);
            try {
                kotlinx.serialization.json.Json json = ApiClient.json;
                String text = d5.r_2.o0(this.payload);
                return json.decodeFromString((kotlinx.serialization.DeserializationStrategy) MediaCache.Companion.serializer(), text);
            } catch (kotlinx.serialization.SerializationException serializationError) {
                // Both catch branches log the same message built around tag and then throw the one
                // shared ServerBusyException instance, so callers cannot tell a malformed payload
                // from a bad argument.
                Log.w("Zhaomu", A1.f0_2.l("\u89e3\u7801 ", m, " \u5931\u8d25", "msg", "[API] "), serializationError);
                throw ServerBusyException.INSTANCE;
            } catch (IllegalArgumentException argumentError) {
                Log.w("Zhaomu", A1.f0_2.l("\u89e3\u7801 ", m, " \u5931\u8d25", "msg", "[API] "), argumentError);
                throw ServerBusyException.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escapes, including the ServerBusyException, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
