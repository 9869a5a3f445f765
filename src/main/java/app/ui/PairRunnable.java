package app.ui;

/**
 * Zero-argument action that calls first.a() and then second.a(), whatever kind holds, and returns
 * H4.E_2.a. An exception from first stops second from running.
 */
public final class PairRunnable implements V4.a_2 {
    public final int kind;
    public final V4.a_2 first;
    public final V4.a_2 second;

    public PairRunnable(V4.a_2 first, V4.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                first.a();
                second.a();
                break;
            default:
                first.a();
                second.a();
                break;
        }
        return H4.E_2.a;
    }
}
