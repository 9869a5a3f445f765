// Stand-in for kotlinx.coroutines.flow.FlowCollector (minified j5.e_2): emit renamed b.
package j5;

import kotlin.coroutines.Continuation;

public interface e_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object b(Object value, M4.c_2 continuation);

    @Override
    default Object emit(Object value, Continuation continuation) { return b(value, M4.c_2.of(continuation)); }
}
