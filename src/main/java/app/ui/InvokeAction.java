/*
 * An action that calls block with the stored Tab when it runs. Both kinds take the same path,
 * passing stateValue to block.invoke and returning H4.E_2.a, so kind has no effect on the result.
 */
package app.ui;

public final class InvokeAction implements V4.a_2 {
    public final int kind;
    public final V4.c_2 block;
    public final Tab stateValue;

    public InvokeAction(V4.c_2 block, Tab stateValue, int kind) {
        this.kind = kind;
        this.block = block;
        this.stateValue = stateValue;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.block.invoke(this.stateValue);
                break;
            default:
                this.block.invoke(this.stateValue);
                break;
        }
        return H4.E_2.a;
    }
}
