// Stand-in for kotlin.coroutines.Continuation (readable alias of M4.c_2); W hands a real continuation on.
package M4;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> extends c_2<T> {
    final class W<T> implements Continuation<T> {
        public final kotlin.coroutines.Continuation<T> real;

        W(kotlin.coroutines.Continuation<T> real) { this.real = real; }

        @Override public CoroutineContext getContext() { return real.getContext(); }

        @Override public void resumeWith(Object result) { real.resumeWith(result); }

        @Override public String toString() { return real.toString(); }
    }
}
