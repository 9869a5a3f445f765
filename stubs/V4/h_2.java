// Stand-in for a kotlin.jvm.functions.FunctionN of unknown arity (minified V4.h_2; only cast and passed on).
package V4;

public interface h_2 extends H4.e_2 {
}
