/*
 * An action that writes the stored BucketItem into the R.Y_2 state and returns H4.E_2.a. All four
 * kind branches make the same assignment, so the result never depends on kind, and a null item is
 * written as is.
 */
package app.ui;

import com.lordalor.app.data.BucketItem;

public final class SetValueAction2 implements V4.Function0 {
    public final int kind;
    public final BucketItem value;
    /**
     * Receives value on every call, so running the action twice writes the same item again.
     */
    public final R.Y_2 state;

    public SetValueAction2(BucketItem value, R.Y_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                BucketItem item = this.value;
                this.state.setValue(item);
                break;
            }
            case 1: {
                BucketItem item = this.value;
                this.state.setValue(item);
                break;
            }
            case 2: {
                BucketItem item = this.value;
                this.state.setValue(item);
                break;
            }
            default: {
                BucketItem item = this.value;
                this.state.setValue(item);
                break;
            }
        }
        return H4.E_2.a;
    }
}
