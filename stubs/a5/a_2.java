// Stand-in for an unresolved type (minified a5.a_2, a colors value); only a field/parameter type.
package a5;

public interface a_2 {
}
