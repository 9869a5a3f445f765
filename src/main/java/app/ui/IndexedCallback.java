/*
 * No-argument callback that reports a stored index. Variants 0, 1 and 2 pass index, index − 1 and
 * index + 1 to a V4.c_2 callback. The default branch, which the second constructor selects with 3,
 * calls h(index) on an R.d0_2. For example, index 4 with variant 1 passes 3. No bounds are
 * checked, so index 0 with variant 1 passes −1.
 */
package app.ui;

public final class IndexedCallback implements V4.a_2 {

    public final int variant;
    public final Object target;
    public final int index;

    public IndexedCallback(int index, int variant, V4.c_2 callback) {
        this.variant = variant;
        this.target = callback;
        this.index = index;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                ((V4.c_2) this.target).invoke(Integer.valueOf(this.index));
                break;
            case 1:
                ((V4.c_2) this.target).invoke(Integer.valueOf(this.index - 1));
                break;
            case 2:
                ((V4.c_2) this.target).invoke(Integer.valueOf(this.index + 1));
                break;
            default:
                ((R.d0_2) this.target).h(this.index);
                break;
        }
        return H4.E_2.a;
    }

    public IndexedCallback(int index, R.d0_2 state) {
        this.variant = 3;
        this.index = index;
        this.target = state;
    }
}
