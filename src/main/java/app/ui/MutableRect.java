/*
 * Mutable rectangle held as four edges that can be clipped in place to another rectangle and
 * tested for having no area.
 */
package app.ui;

public final class MutableRect {
    public final int kind;
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Uses kind 1 with every edge at 0, which makes an empty rectangle; only kind 1 lists its
     * edges in toString.
     */
    public MutableRect() {
        this.kind = 1;
    }

    public MutableRect(float left, float top, float right, float bottom) {
        this.kind = 0;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * (0,0,10,10) clipped by (5,5,20,20) becomes (5,5,10,10); clipped by (20,0,30,10) it gets left
     * 20 and right 10, so isEmpty returns true.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "MutableRect(" + a.a_2.G(this.left) + ", " + a.a_2.G(this.top) + ", " + a.a_2.G(this.right) + ", " + a.a_2.G(this.bottom) + ')';
            default:
                return super.toString();
        }
    }
}
