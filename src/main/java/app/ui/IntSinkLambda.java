/*
 * Forwards an index to listState.h. Kinds 0 and 1 receive an Integer, and any other kind receives
 * an X0.j and uses the low 32 bits of its packed long field a.
 */
package app.ui;

public final class IntSinkLambda implements V4.Function1 {
    public final int kind;
    public final R.d0_2 listState;

    public IntSinkLambda(int kind, R.d0_2 listState) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0 -> {
                int index = (Integer) p0;
                this.listState.h(index);
                return H4.Unit.INSTANCE;
            }
            case 1 -> {
                int index2 = (Integer) p0;
                this.listState.h(index2);
                return H4.Unit.INSTANCE;
            }
            default -> {
                // low 32 bits of the packed value
                int index3 = (int) (((X0.j) p0).a & 0xffffffffL);
                this.listState.h(index3);
                return H4.Unit.INSTANCE;
            }
        }
    }
}
