// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (minified kotlin.jvm.internal.D_2): g = element.
package kotlin.jvm.internal;

public final class D_2 {
    public Object g;
}
