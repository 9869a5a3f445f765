/*
 * Runs as a two-argument suspend lambda: invoke builds a fresh instance through create and runs
 * invokeSuspend on it. invokeSuspend turns the held bytes into text with d5.r_2.o0 and decodes
 * that text with the shared ApiClient.json into an AiConfig.
 */
package app.ui;

import android.util.Log;

/**
 * Coroutine lambda: decodes the bytes into an {@link AiConfig}, logging and throwing
 * {@code ServerBusyException.SERVER_ERROR} on failure.
 */
public final class DecodeBytesCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final byte[] bytes;
    public final String tag;

    public DecodeBytesCoroutine(byte[] bArr, String str, M4.Continuation continuation) {
        super(2, continuation);
        this.bytes = bArr;
        this.tag = str;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        // The scope argument is ignored, and the new instance receives the same byte array
        // reference and tag.
        return new DecodeBytesCoroutine(this.bytes, this.tag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBytesCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String tag = this.tag;
        H4.ResultKt.e(obj);
        try {
            kotlinx.serialization.json.Json json = com.lordalor.app.data.ApiClient.json;
            String text = d5.r_2.o0(this.bytes);
            json.getClass();
            return json.decodeFromString((kotlinx.serialization.DeserializationStrategy) AiConfig.Companion.serializer(), text);
        } catch (kotlinx.serialization.SerializationException | IllegalArgumentException result) {
            Log.w("Zhaomu", A1.f0_2.l("解码 ", tag, " 失败", "msg", "[API] "), result);
            throw com.lordalor.app.data.ServerBusyException.SERVER_ERROR;
        }
    }
}
