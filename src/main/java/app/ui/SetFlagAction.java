/*
 * Sets one of two states to true according to a fixed flag, choosing trueTarget when the flag is
 * set and falseTarget otherwise. Modes 0, 1 and every other value run this same logic, so mode
 * does not change the result.
 */
package app.ui;

public final class SetFlagAction implements V4.a_2 {
    public final int mode;
    public final boolean flag;
    public final R.Y_2 trueTarget;
    public final R.Y_2 falseTarget;

    public SetFlagAction(boolean flag, R.Y_2 trueTarget, R.Y_2 falseTarget, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.trueTarget = trueTarget;
        this.falseTarget = falseTarget;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Only true is ever written, and the target that is not chosen keeps its previous
                // value.
                if (this.flag) {
                    this.trueTarget.setValue(true);
                } else {
                    this.falseTarget.setValue(true);
                }
                return H4.E_2.a;
            case 1:
                if (this.flag) {
                    this.trueTarget.setValue(true);
                } else {
                    this.falseTarget.setValue(true);
                }
                return H4.E_2.a;
            default:
                if (this.flag) {
                    this.trueTarget.setValue(true);
                } else {
                    this.falseTarget.setValue(true);
                }
                return H4.E_2.a;
        }
    }
}
