/*
 * On invoke, draws MembershipScreensKt.AvatarBadge at the stored size with the R.q_2 argument and
 * a fixed R.e_2.W(7).
 */
package app.ui;

public final class V6 implements V4.e_2 {
    public final float size;

    public V6(int kind, float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        MembershipScreensKt.AvatarBadge(this.size, (R.q_2) obj, R.e_2.W(7));
        return H4.E_2.a;
    }

}
