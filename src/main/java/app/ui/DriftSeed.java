/*
 * Immutable value holding three floats and two flags. equals, hashCode and toString each cover all
 * five fields in declaration order.
 */
package app.ui;

public final class DriftSeed {

    public final float x;

    public final float size;

    public final float phase;

    public final boolean mine;

    public final boolean far;

    public DriftSeed(float x, float size, float phase, boolean mine, boolean far) {
        this.x = x;
        this.size = size;
        this.phase = phase;
        this.mine = mine;
        this.far = far;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DriftSeed)) {
                return false;
            }
            DriftSeed driftSeed = (DriftSeed) obj;
            // The floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from
            // -0.0f, unlike with the == operator.
            if (Float.compare(this.x, driftSeed.x) != 0 || Float.compare(this.size, driftSeed.size) != 0 || Float.compare(this.phase, driftSeed.phase) != 0 || this.mine != driftSeed.mine || this.far != driftSeed.far) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Float.hashCode(x) times 31, folds in size, phase and mine through
        // q3.a_2 helpers with multiplier 31, and then adds Boolean.hashCode(far).
        return Boolean.hashCode(this.far) + q3.a_2.c(q3.a_2.a(this.phase, q3.a_2.a(this.size, Float.hashCode(this.x) * 31, 31), 31), 31, this.mine);
    }

    @Override
    public final String toString() {
        return "DriftSeed(x=" + this.x + ", size=" + this.size + ", phase=" + this.phase + ", mine=" + this.mine + ", far=" + this.far + ")";
    }
}
