/*
 * Routes BiFunction.apply to the wrapped Kotlin function, choosing the cast by the kind value
 * given at construction.
 */
package com.lordalor.app.data;

import java.util.function.BiFunction;
import kotlin.jvm.functions.Function2;

/** Adapts a Kotlin two-argument function to java.util.function.BiFunction. */
public final class BiFunctionAdapter implements BiFunction {
    public final Function2 delegate;
    public final int kind;
    public BiFunctionAdapter(Function2 f, int kind) { delegate = f; this.kind = kind; }
    @Override public final Object apply(Object a, Object b) {
        // Kind 0 expects a CappedIncrement delegate and String and Integer arguments. Any other
        // kind casts to E4.g_2. A delegate or argument of the wrong type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((CappedIncrement) delegate).invoke((String) a, (Integer) b);
            default:
                return ((E4.g_2) delegate).invoke(a, b);
        }
    }
}
