// Stand-in for androidx.lifecycle.LifecycleOwner; its lifecycle answers with the minified members (w_2).
package androidx.lifecycle;

public interface u_2 extends LifecycleOwner {
    @Override
    w_2 getLifecycle();

    static u_2 a(LifecycleOwner owner) {
        if (owner instanceof u_2) {
            return (u_2) owner;
        }
        w_2 lifecycle = new w_2(owner.getLifecycle());
        return () -> lifecycle;
    }
}
