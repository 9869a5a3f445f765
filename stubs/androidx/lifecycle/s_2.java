// Stand-in for androidx.lifecycle.LifecycleEventObserver: e(owner, event) = onStateChanged.
package androidx.lifecycle;

public interface s_2 extends LifecycleEventObserver {
    void e(u_2 source, n_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The source reaches e wrapped, unless the owner already implements u_2.
        e(u_2.a(source), n_2.of(event));
    }
}
