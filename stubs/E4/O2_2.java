// Stand-in for the continuation type of submitFeedback (minified E4.O2_2; unresolved, low confidence: a Continuation); of() gives a real continuation this face.
package E4;

public interface O2_2 extends M4.c_2<Object> {
    @SuppressWarnings("unchecked")
    static O2_2 of(kotlin.coroutines.Continuation<?> continuation) {
        kotlin.coroutines.Continuation<Object> real = (kotlin.coroutines.Continuation<Object>) continuation;
        return new O2_2() {
            @Override public kotlin.coroutines.CoroutineContext getContext() { return real.getContext(); }

            @Override public void resumeWith(Object result) { real.resumeWith(result); }
        };
    }
}
