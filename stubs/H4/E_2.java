// Stand-in for kotlin.Unit (minified H4.E_2): a = Unit.INSTANCE.
package H4;

public final class E_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private E_2() {}
}
