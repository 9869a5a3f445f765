/*
 * Suspend body that passes a captured byte array, together with the file returned by
 * WhisperFileStore.draftFile, to T4.l_2.O. Each invoke creates a fresh copy through create and
 * runs it with Unit.
 */
package app.ui;

public final class WriteBytesSuspendLambda extends O4.SuspendLambda implements V4.Function2 {
    public final byte[] $bytes;

    public WriteBytesSuspendLambda(byte[] bArr, M4.Continuation continuation) {
        super(2, continuation);
        this.$bytes = bArr;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteBytesSuspendLambda) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new WriteBytesSuspendLambda(this.$bytes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.throwOnFailure(obj);
        // Any Exception from finding the file or from the T4.l_2.O call is caught and dropped, so
        // this body returns Unit instead of failing. Throwables that are not Exceptions still
        // propagate.
        try {
            T4.l_2.O(com.lordalor.app.data.WhisperFileStore.draftFile(I1.c_2.e), this.$bytes);
        } catch (Exception unused) {
        }
        return H4.Unit.INSTANCE;
    }
}
