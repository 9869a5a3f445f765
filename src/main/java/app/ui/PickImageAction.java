package app.ui;

public final class PickImageAction implements V4.a_2 {
    public final d.i_2 picker;
    public final R.MutableState state;
    public final int kind;

    public PickImageAction(d.i_2 picker, R.MutableState state, int kind) {
        this.kind = kind;
        this.picker = picker;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0 -> {
                R.MutableState state = this.state;
                // The state is changed before picker.a is called, so the new value is already in
                // place when the picker opens.
                state.setValue(Boolean.FALSE);

                this.picker.a("image/*");
                return H4.Unit.INSTANCE;
            }
            case 1 -> {
                ChatComposables.setPicking(this.state, true);
                this.picker.a("image/*");
                return H4.Unit.INSTANCE;
            }

            default -> {
                ChatComposables.setPicking(this.state, true);
                this.picker.a("image/*");
                return H4.Unit.INSTANCE;
            }
        }
    }
}
