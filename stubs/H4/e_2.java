// Stand-in for kotlin.Function (minified H4.e_2): the common supertype of the function stand-ins.
package H4;

public interface e_2 extends kotlin.Function<Object> {
}
