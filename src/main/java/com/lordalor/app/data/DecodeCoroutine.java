/*
 * Runs a suspend lambda that hands a tag and an audio byte array to the WhisperAudioStore
 * singleton and returns saveAudio's result.
 */
package com.lordalor.app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Passes the tag and bytes to [WhisperAudioStore#saveAudio]. */
public final class DecodeCoroutine extends SuspendLambda implements Function2 {
    public final byte[] bytes;
    public final String tag;
    public DecodeCoroutine(byte[] bytes, String tag, Continuation completion) {
        super(2, completion); this.bytes = bytes; this.tag = tag;
    }
    @Override public Continuation create(Object p1, Continuation p2) { return new DecodeCoroutine(bytes, tag, p2); }
    /**
     * p1 must be a CoroutineScope or the cast throws, and it is then dropped. saveAudio's return
     * value goes back to the caller unchanged.
     */
    @Override public Object invoke(Object p1, Object p2) { return ((DecodeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before anything is saved.
        ResultKt.throwOnFailure(result);
        return WhisperAudioStore.INSTANCE.saveAudio(tag, bytes);
    }
}
