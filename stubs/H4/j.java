// Stand-in for kotlin.Pair (minified H4.j): the fields g = first and i = second, read directly.
package H4;

public final class j {
    public final Object g;
    public final Object i;

    public j(Object first, Object second) { g = first; i = second; }
}
