/*
 * Holds four floats as an immutable value with field-by-field equality, a matching hash and a
 * readable toString.
 */
package app.icons;

public final class SparkleSpec {
    public final float x;
    public final float y;
    public final float radius;
    public final float phase;

    public SparkleSpec(float x, float y, float radius, float phase) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.phase = phase;
    }

    /**
     * Float.compare is used instead of ==, so two NaN values count as equal and 0.0f and -0.0f do
     * not, which matches how Float.hashCode treats those values.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SparkleSpec)) return false;
        SparkleSpec other2 = (SparkleSpec) other;
        if (Float.compare(this.x, other2.x) != 0) return false;
        if (Float.compare(this.y, other2.y) != 0) return false;
        if (Float.compare(this.radius, other2.radius) != 0) return false;
        return Float.compare(this.phase, other2.phase) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.x) * 31;
        result = q3.a_2.a(this.y, result, 31);
        result = q3.a_2.a(this.radius, result, 31);
        return Float.hashCode(this.phase) + result;
    }

    @Override
    public final String toString() {
        // For x=1, y=2, radius=3 and phase=0.5 this gives SparkleSpec(x=1.0, y=2.0, radius=3.0,
        // phase=0.5).
        return "SparkleSpec(x=" + this.x + ", y=" + this.y + ", radius=" + this.radius + ", phase=" + this.phase + ")";
    }
}
