/*
 * A no-argument callback that removes the final element of a captured b0.q_2 each time it is
 * called.
 */
package app.ui;

public final class Ta implements V4.a_2 {
    public final int kind;
    public final b0.q_2 queue;

    /**
     * kind only selects a case in a(), and the two cases have the same body.
     */
    public Ta(b0.q_2 queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }

    // Both variants drop the last entry, if there is one.
    @Override
    public final Object a() {
        switch (this.kind) {

            case 0:
                {
                    b0.q_2 items = queue;
                    // The emptiness check keeps remove from being reached on an empty queue, so a
                    // call on an empty queue changes nothing.
                    if (!items.isEmpty()) {
                        items.remove(X4.a_2.K(items));
                    }
                    return H4.E_2.a;
                }

            default: {
                b0.q_2 items = queue;
                if (!items.isEmpty()) {
                    items.remove(X4.a_2.K(items));
                }
                return H4.E_2.a;
            }
        }
    }

}
