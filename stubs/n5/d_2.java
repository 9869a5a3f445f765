// Stand-in for kotlinx.coroutines.scheduling.DefaultIoScheduler (minified n5.d_2): hands dispatching on to Dispatchers.IO.
package n5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Wraps any given dispatcher, unlike the library's single fixed scheduler object.
 */
public final class d_2 extends CoroutineDispatcher {
    public final CoroutineDispatcher real;

    public d_2(CoroutineDispatcher real) { this.real = real; }

    @Override public boolean isDispatchNeeded(CoroutineContext context) { return real.isDispatchNeeded(context); }

    @Override public void dispatch(CoroutineContext context, Runnable block) { real.dispatch(context, block); }

    @Override public String toString() { return real.toString(); }
}
