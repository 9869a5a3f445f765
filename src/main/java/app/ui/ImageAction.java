/*
 * No-argument action over one R.d0_2 state, with the change applied chosen by kind.
 */
package app.ui;

public final class ImageAction implements V4.a_2 {
    public final int kind;
    public final R.d0_2 $imageRotation;

    public ImageAction(int i, R.d0_2 rotationState) {
        this.kind = i;
        this.$imageRotation = rotationState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                A1.f0_2.o(1, this.$imageRotation);
                break;
            default:
                R.d0_2 rotationState = this.$imageRotation;
                // Any kind other than 0 adds 90 and wraps at 360, so 270 becomes 0 and 90 becomes
                // 180.
                rotationState.h((rotationState.g() + 90) % 360);
                break;
        }
        return H4.E_2.a;
    }
}
