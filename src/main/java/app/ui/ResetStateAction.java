/*
 * Zero-argument action that writes to one MutableState chosen by variant id. Ids 0 and 1 set it to
 * null, id 2 and every id above 3 set it to false, and id 3 sets it to false only when it
 * currently holds true.
 */
package app.ui;

import app.icons.PaperComponentsKt;

public final class ResetStateAction implements V4.Function0 {
    public final int $r8$classId;
    public final R.MutableState $editing$delegate;

    public ResetStateAction(R.MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$editing$delegate = mutableState;
    }

    @Override // V4.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$editing$delegate.setValue(null);
                return H4.Unit.INSTANCE;
            case 1:
                this.$editing$delegate.setValue(null);
                return H4.Unit.INSTANCE;
            case 2:
                this.$editing$delegate.setValue(Boolean.FALSE);
                return H4.Unit.INSTANCE;
            case 3:
                R.MutableState mutableState = this.$editing$delegate;
                // Variant 3 needs a non-null Boolean in the state, because null or any other type
                // throws here. When the value is already false, no write happens.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return H4.Unit.INSTANCE;
            default:
                float f = PaperComponentsKt.MaxContentWidth;
                this.$editing$delegate.setValue(Boolean.FALSE);
                return H4.Unit.INSTANCE;
        }
    }
}
