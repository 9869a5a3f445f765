// Stand-in for kotlin.jvm.functions.Function0 (readable alias of V4.a_2): implementors override either invoke() or a().
package V4;

public interface Function0 extends a_2 {
    @Override
    default Object a() { return invoke(); }
}
