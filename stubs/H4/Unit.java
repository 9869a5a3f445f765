// Stand-in for kotlin.Unit (readable alias of H4.E_2): INSTANCE and its minified name a.
package H4;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit a = INSTANCE;

    private Unit() {}
}
