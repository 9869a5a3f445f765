/*
 * No-argument action that writes the captured TimeCapsule into the target state; kind decides
 * whether the write always happens or only for an unlocked capsule.
 */
package app.ui;

import com.lordalor.app.data.TimeCapsule;

public final class SetValueAction implements V4.Function0 {
    public final int kind;
    public final TimeCapsule item;
    public final R.Y_2 target;

    public SetValueAction(TimeCapsule item, R.Y_2 target, int event) {
        this.kind = event;
        this.item = item;
        this.target = target;
    }

    @Override
    public final Object a() {
        // Kind 0, and any value outside 1..2, always writes. Kinds 1 and 2 behave the same: they
        // write only when isUnlocked() is true and otherwise leave target unchanged.
        switch (this.kind) {
            case 0:
                TimeCapsule item = this.item;
                this.target.setValue(item);
                return H4.E_2.a;
            case 1:
                TimeCapsule item1 = this.item;
                if (item1.isUnlocked()) {
                    this.target.setValue(item1);
                }
                return H4.E_2.a;
            case 2:
                TimeCapsule item2 = this.item;
                if (item2.isUnlocked()) {
                    this.target.setValue(item2);
                }
                return H4.E_2.a;
            default:
                TimeCapsule item3 = this.item;
                this.target.setValue(item3);
                return H4.E_2.a;
        }
    }
}
