// Stand-in for com.google.common.base.Function<Object, Object> (readable alias in a made-up package, no type arguments).
package base;

public interface Mapper extends com.google.common.base.Function<Object, Object> {}
