// Stand-in for kotlinx.coroutines.internal.ContextScope (minified l5.e_2): wraps a real scope.
package l5;

import kotlin.coroutines.CoroutineContext;

public final class e_2 implements g5.CoroutineScope {
    public final kotlinx.coroutines.CoroutineScope real;

    public e_2(kotlinx.coroutines.CoroutineScope real) { this.real = real; }

    @Override public CoroutineContext getCoroutineContext() { return real.getCoroutineContext(); }

    @Override public String toString() { return real.toString(); }
}
