/*
 * No-argument action that calls a one-argument callback with a fixed string.
 */
package app.ui;

public final class StringAction implements V4.a_2 {
    public final int kind;
    public final V4.c_2 callback;
    public final String argument;

    public StringAction(int i, String str, V4.c_2 callback) {
        this.kind = i;
        this.callback = callback;
        this.argument = str;
    }

    @Override
    public final Object a() {
        // Both branches make the same call, so any kind value, even one not listed, passes
        // argument to callback once.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.argument);
                break;
            default:
                this.callback.invoke(this.argument);
                break;
        }
        return H4.E_2.a;
    }
}
