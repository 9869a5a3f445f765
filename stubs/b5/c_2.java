// Stand-in for kotlin.reflect.KClass (minified b5.c_2).
package b5;

public interface c_2<T> extends kotlin.reflect.KClass<T> {
}
