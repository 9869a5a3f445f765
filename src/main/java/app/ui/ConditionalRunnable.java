/*
 * Each call to a() runs whenTrue if the stored condition is true and whenFalse otherwise. The
 * condition is fixed at construction, and both switch branches do the same thing whatever the
 * $r8$classId.
 */
package app.ui;

public final class ConditionalRunnable implements V4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ boolean condition;
    public final /* synthetic */ V4.a_2 whenTrue;
    public final /* synthetic */ V4.a_2 whenFalse;

    public ConditionalRunnable(boolean z5, V4.a_2 callback, V4.a_2 callback2, int i6) {
        this.$r8$classId = i6;
        this.condition = z5;
        this.whenTrue = callback;
        this.whenFalse = callback2;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                (this.condition ? this.whenTrue : this.whenFalse).a();
                return H4.E_2.a;
            default:
                (this.condition ? this.whenTrue : this.whenFalse).a();
                return H4.E_2.a;
        }
    }
}
