/*
 * Wraps a no-argument callback so it can be passed on as a V4.a_2 together with an int tag.
 * Calling a() runs the wrapped action once and then returns H4.E_2.a, discarding whatever the
 * action returned.
 */
package app.ui;

public final class ActionDelegate implements V4.a_2 {
    public final int kind;
    public final V4.a_2 action;

    /**
     * The int argument comes second but is stored as kind; the callback becomes action.
     */
    public ActionDelegate(V4.a_2 callback, int i) {
        this.kind = i;
        this.action = callback;
    }

    @Override
    public final Object a() {
        // Cases 0 to 12 and the default branch all make the same call, so the outcome never
        // depends on kind; a value such as -1 or 99 still runs the action once.
        switch (this.kind) {
            case 0:
                this.action.a();
                break;
            case 1:
                this.action.a();
                break;
            case 2:
                this.action.a();
                break;
            case 3:
                this.action.a();
                break;
            case 4:
                this.action.a();
                break;
            case 5:
                this.action.a();
                break;
            case 6:
                this.action.a();
                break;
            case 7:
                this.action.a();
                break;
            case 8:
                this.action.a();
                break;
            case 9:
                this.action.a();
                break;
            case 10:
                this.action.a();
                break;
            case 11:
                this.action.a();
                break;
            case 12:
                this.action.a();
                break;
            default:
                this.action.a();
                break;
        }
        return H4.E_2.a;
    }
}
