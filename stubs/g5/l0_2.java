// Stand-in for kotlinx.coroutines.Job (minified g5.l0_2): d = cancel; of() gives a real job the g5 faces.
package g5;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.selects.SelectClause0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface l0_2 extends Job {
    default void d(CancellationException cause) { cancel(cause); }

    // Each call wraps a plain Job in a new W, and W keeps Object's identity equals, so two wraps
    // of one job compare unequal, unlike the one kotlinx Job they stand for.
    static W of(Job job) { return job == null || job instanceof W ? (W) job : new W(job); }

    final class W implements s0_2, b0_2, t0_2 {
        public final Job real;

        W(Job real) { this.real = real; }

        @Override public Job getParent() { return real.getParent(); }
        @Override public boolean isActive() { return real.isActive(); }
        @Override public boolean isCompleted() { return real.isCompleted(); }
        @Override public boolean isCancelled() { return real.isCancelled(); }
        @Override public CancellationException getCancellationException() { return real.getCancellationException(); }
        @Override public boolean start() { return real.start(); }
        @Override public void cancel(CancellationException cause) { real.cancel(cause); }
        @Override public kotlin.sequences.Sequence<Job> getChildren() { return real.getChildren(); }
        @Override public ChildHandle attachChild(ChildJob child) { return real.attachChild(child); }
        @Override public Object join(kotlin.coroutines.Continuation cont) { return real.join(cont); }
        @Override public SelectClause0 getOnJoin() { return real.getOnJoin(); }
        @Override public DisposableHandle invokeOnCompletion(Function1 handler) { return real.invokeOnCompletion(handler); }
        @Override public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) { return real.invokeOnCompletion(onCancelling, invokeImmediately, handler); }
        /**
         * These cast the wrapped job, so on a job that is not a CompletableJob they throw
         * ClassCastException.
         */
        @Override public boolean complete() { return ((CompletableJob) real).complete(); }
        @Override public boolean completeExceptionally(Throwable exception) { return ((CompletableJob) real).completeExceptionally(exception); }
        @Override public CoroutineContext.Key<?> getKey() { return real.getKey(); }
        @Override public CoroutineContext.Element get(CoroutineContext.Key key) { return real.get(key); }
        @Override public Object fold(Object initial, Function2 operation) { return real.fold(initial, operation); }
        @Override public CoroutineContext minusKey(CoroutineContext.Key key) { return real.minusKey(key); }
        @Override public CoroutineContext plus(CoroutineContext context) { return real.plus(context); }
        @Override public String toString() { return real.toString(); }
    }
}
