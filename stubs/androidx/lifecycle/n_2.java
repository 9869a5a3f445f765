// Stand-in for androidx.lifecycle.Lifecycle.Event (same constants, same order).
package androidx.lifecycle;

/**
 * This is its own enum, mapped to and from Lifecycle.Event by constant name.
 */
public enum n_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    public static n_2 of(Lifecycle.Event event) {
        return valueOf(event.name());
    }

    public Lifecycle.Event event() {
        return Lifecycle.Event.valueOf(name());
    }
}
