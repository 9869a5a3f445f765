// Stand-in for a function-object type in kotlin.jvm.internal (minified kotlin.jvm.internal.r_2; unresolved, low
// confidence: Lambda/FunctionBase).
package kotlin.jvm.internal;

public interface r_2 extends FunctionBase<Object> {
}
