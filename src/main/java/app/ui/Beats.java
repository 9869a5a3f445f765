/*
 * Immutable holder of three floats named rise, burst and finish, with value-based equality,
 * hashing and a readable string form.
 */
package app.ui;

public final class Beats {
    public final float burst;
    public final float finish;
    public final float rise;

    /**
     * Parameter order is rise, burst, finish, which matches toString even though the fields are
     * declared burst, finish, rise.
     */
    public Beats(float f, float f2, float f3) {
        this.rise = f;
        this.burst = f2;
        this.finish = f3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Beats)) {
            return false;
        }
        Beats beats = (Beats) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals in line with Float.hashCode.
        if (Float.compare(this.rise, beats.rise) != 0) {
            return false;
        }
        if (Float.compare(this.burst, beats.burst) != 0) {
            return false;
        }
        return Float.compare(this.finish, beats.finish) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(this.rise) * 31;
        return Float.hashCode(this.finish) + q3.a_2.a(this.burst, hashCode, 31);
    }

    @Override
    public final String toString() {
        return "Beats(rise=" + this.rise + ", burst=" + this.burst + ", finish=" + this.finish + ")";
    }
}
