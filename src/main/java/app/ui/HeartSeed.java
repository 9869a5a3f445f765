/*
 * Immutable holder of three floats named dx, size and delay, with value equality, matching hashing
 * and a readable toString.
 */
package app.ui;

public final class HeartSeed {
    public final float delay;
    public final float dx;
    public final float size;

    /**
     * The constructor takes its arguments in the order dx, size, delay, which differs from the
     * field declaration order.
     */
    public HeartSeed(float f, float f2, float f3) {
        this.dx = f;
        this.size = f2;
        this.delay = f3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartSeed)) {
            return false;
        }
        HeartSeed heartSeed = (HeartSeed) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // stays consistent with the Float.hashCode values used in hashCode.
        return Float.compare(this.dx, heartSeed.dx) == 0 && Float.compare(this.size, heartSeed.size) == 0 && Float.compare(this.delay, heartSeed.delay) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.delay) + q3.a_2.a(this.size, Float.hashCode(this.dx) * 31, 31);
    }

    public final String toString() {
        return "HeartSeed(dx=" + this.dx + ", size=" + this.size + ", delay=" + this.delay + ")";
    }
}
