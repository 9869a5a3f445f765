/*
 * Immutable value of seven floats, with equality compared field by field, a hash over the same
 * fields and a compact string form.
 */
package app.ui;

public final class LevelSpec {
    public final float count;
    public final float dim;
    public final float gravity;
    public final float height;
    public final float sink;
    public final float vitality;
    public final float width;

    /**
     * Arguments come in the order gravity, dim, count, vitality, width, height, sink, which is not
     * the field order; because all are floats, a swap still compiles.
     */
    public LevelSpec(float gravity, float dim, float count, float vitality, float width, float height, float sink) {
        this.gravity = gravity;
        this.dim = dim;
        this.count = count;
        this.vitality = vitality;
        this.width = width;
        this.height = height;
        this.sink = sink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LevelSpec)) {
            return false;
        }
        LevelSpec levelSpec = (LevelSpec) obj;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which keeps equals in
        // line with Float.hashCode.
        return Float.compare(this.gravity, levelSpec.gravity) == 0 && Float.compare(this.dim, levelSpec.dim) == 0 && Float.compare(this.count, levelSpec.count) == 0 && Float.compare(this.vitality, levelSpec.vitality) == 0 && Float.compare(this.width, levelSpec.width) == 0 && Float.compare(this.height, levelSpec.height) == 0 && Float.compare(this.sink, levelSpec.sink) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with Float.hashCode(gravity) times 31, folds dim through height in with nested
        // q3.a_2.a calls, then adds Float.hashCode(sink); a field added to equals belongs here
        // too.
        return Float.hashCode(this.sink) + q3.a_2.a(this.height, q3.a_2.a(this.width, q3.a_2.a(this.vitality, q3.a_2.a(this.count, q3.a_2.a(this.dim, Float.hashCode(this.gravity) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        float gravity = this.gravity;
        float dim = this.dim;
        float count = this.count;
        float vitality = this.vitality;
        float width = this.width;
        float height = this.height;
        float sink = this.sink;
        // For example: Level(g=1.0, dim=0.5, cnt=3.0, vitality=2.0, w=4.0, h=4.0, sink=0.1).
        StringBuilder sb = new StringBuilder("Level(g=");
        sb.append(gravity);
        sb.append(", dim=");
        sb.append(dim);
        sb.append(", cnt=");
        sb.append(count);
        sb.append(", vitality=");
        sb.append(vitality);
        sb.append(", w=");
        sb.append(width);
        sb.append(", h=");
        sb.append(height);
        sb.append(", sink=");
        sb.append(sink);
        sb.append(")");
        return sb.toString();
    }
}
