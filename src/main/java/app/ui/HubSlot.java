/*
 * Immutable holder for five slot values, with field-by-field equality, a matching hash and a
 * readable toString.
 */
package app.ui;

public final class HubSlot {
    public final float x;
    public final float phase;
    public final float scale;
    public final float angle;
    public final boolean far;

    public HubSlot(float positionX, float phase, float scale, float angle, boolean far) {
        this.x = positionX;
        this.phase = phase;
        this.scale = scale;
        this.angle = angle;
        this.far = far;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HubSlot) {
                HubSlot hubSlot = (HubSlot) obj;
                // Float.compare treats two NaN values as equal and 0.0f and -0.0f as different,
                // unlike ==, so slots with x=0.0f and x=-0.0f are unequal.
                if (Float.compare(this.x, hubSlot.x) == 0 && Float.compare(this.phase, hubSlot.phase) == 0 && Float.compare(this.scale, hubSlot.scale) == 0 && Float.compare(this.angle, hubSlot.angle) == 0 && this.far == hubSlot.far) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Float.hashCode(this.x);
        // The Float.hashCode of x is multiplied by 31 and threaded through nested q3.a_2.a calls
        // for phase, scale and angle, with the Boolean.hashCode of far added last.
        return Boolean.hashCode(this.far) + q3.a_2.a(this.angle, q3.a_2.a(this.scale, q3.a_2.a(this.phase, iHashCode * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "HubSlot(x=" + this.x + ", phase=" + this.phase + ", scale=" + this.scale + ", angle=" + this.angle + ", far=" + this.far + ")";
    }
}
