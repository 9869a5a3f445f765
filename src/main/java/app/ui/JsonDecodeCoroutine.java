/*
 * Coroutine body that turns a byte payload into text with d5.r_2.o0 and decodes it as an
 * AudioCaptchaResp using the shared ApiClient JSON instance. A SerializationException or
 * IllegalArgumentException from decoding is logged with the label and replaced by
 * ServerBusyException.SERVER_ERROR. Every other throwable passes through the outer catch unchanged
 * via sneakyThrow.
 */
package app.ui;

import android.util.Log;

public final class JsonDecodeCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final String label;
    public final byte[] payload;

    public JsonDecodeCoroutine(byte[] bArr, String str, M4.Continuation continuation) {
        super(2, continuation);
        this.payload = bArr;
        this.label = str;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new JsonDecodeCoroutine(this.payload, this.label, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((JsonDecodeCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte[] bArr = this.payload;
            String str = this.label;
            // A failed resumption result is thrown here, inside the outer try, and rethrown as is.
            H4.ResultKt.throwOnFailure(obj);
            try {
                kotlinx.serialization.json.Json json = com.lordalor.app.data.ApiClient.json;
                String text = d5.r_2.o0(bArr);
                json.getClass();
                // Decoding runs synchronously, and invoke hands the decoded AudioCaptchaResp
                // straight back to its caller.
                return json.decodeFromString((kotlinx.serialization.DeserializationStrategy) AudioCaptchaResp.Companion.serializer(), text);
            } catch (kotlinx.serialization.SerializationException e) {
                // The log message is assembled by A1.f0_2.l from fixed pieces and the label. Both
                // catch branches build it the same way.
                Log.w("AppLog", A1.f0_2.l("\u89e3\u7801 ", str, " \u5931\u8d25", "msg", "[API] "), e);
                // SERVER_ERROR is one static field, so this exception does not show which of the
                // two decoding failures occurred.
                throw com.lordalor.app.data.ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e2) {
                Log.w("AppLog", A1.f0_2.l("\u89e3\u7801 ", str, " \u5931\u8d25", "msg", "[API] "), e2);
                throw com.lordalor.app.data.ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable th) {
            // The throwable is rethrown without wrapping, so callers see its original type,
            // checked or not.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave a method that declares none. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
