// Stand-in for androidx.lifecycle.LifecycleRegistry (and the Lifecycle it is): f = handleLifecycleEvent,
// h() = setCurrentState(CREATED), a/c = add/removeObserver, field c = current state.
package androidx.lifecycle;

public final class w_2 extends Lifecycle {
    public final Lifecycle r;
    /**
     * Unlike LifecycleRegistry's live state, this copy changes only in f and h, so it can lag
     * behind getCurrentState().
     */
    public Lifecycle.State c;

    public w_2(LifecycleOwner owner) {
        this(new LifecycleRegistry(owner));
    }

    public w_2(Lifecycle lifecycle) {
        r = lifecycle;
        c = lifecycle.getCurrentState();
    }

    public void f(n_2 event) {
        ((LifecycleRegistry) r).handleLifecycleEvent(event.event());
        c = r.getCurrentState();
    }

    public void h() {
        ((LifecycleRegistry) r).setCurrentState(Lifecycle.State.CREATED);
        c = r.getCurrentState();
    }

    public void a(LifecycleObserver observer) {
        r.addObserver(observer);
    }

    public void c(LifecycleObserver observer) {
        r.removeObserver(observer);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        r.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        r.removeObserver(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return r.getCurrentState();
    }
}
