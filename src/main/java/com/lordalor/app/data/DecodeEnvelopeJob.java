/*
 * Coroutine body that decodes a raw byte array as a DownloadURLRow, using the shared ApiClient
 * JSON settings. SerializationException and IllegalArgumentException are both logged with the
 * given label and then replaced by the one shared ServerBusyException.SERVER_ERROR, so callers see
 * a single failure type. Any other throwable escapes unchanged through rethrow$, which lets
 * checked exceptions pass without a throws clause.
 */
package com.lordalor.app.data;

import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;

public final class DecodeEnvelopeJob extends SuspendLambda implements Function2 {
    public final byte[] bytes;
    /**
     * Appears only in the warning message, to name what was being decoded.
     */
    public final String label;

    public DecodeEnvelopeJob(byte[] bytes, String label, Continuation continuation) {
        super(2, continuation);
        this.bytes = bytes;
        this.label = label;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that refers to the same byte array and label.
        return new DecodeEnvelopeJob(this.bytes, this.label, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeEnvelopeJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String label = this.label;
            ResultKt.throwOnFailure(obj);
            try {
                kotlinx.serialization.json.Json json = ApiClient.json;
                String text = d5.r_2.o0(this.bytes);
                json.getClass();
                // The target type is always DownloadURLRow; the label has no effect on what is
                // decoded.
                return json.decodeFromString((KSerializer) DownloadURLRow.Companion.serializer(), text);
            } catch (SerializationException e) {
                // The message reads roughly "decode <label> failed", and the exception is passed
                // along so its stack trace reaches the log.
                Log.w("Zhaomu", "[API] 解码 " + label + " 失败", e);
                // Replacing the error with a shared constant means the original cause is visible
                // only in the log.
                throw ServerBusyException.SERVER_ERROR;
            } catch (IllegalArgumentException e2) {
                // Rejected input that surfaces as IllegalArgumentException rather than
                // SerializationException is logged and replaced in exactly the same way.
                Log.w("Zhaomu", "[API] 解码 " + label + " 失败", e2);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (Throwable undeclared$) {
            // The outer catch passes every throwable, including the rethrown SERVER_ERROR, to
            // rethrow$ unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that declares none; no value
        // is ever returned.
        throw (T) thrown;
    }
}
