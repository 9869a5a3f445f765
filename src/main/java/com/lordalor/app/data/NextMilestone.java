/*
 * Immutable pair of a milestone target day count and the days left to reach it, with equality,
 * hashing and the text form all based on both values.
 */
package com.lordalor.app.data;

public final class NextMilestone {
    public final int target;
    public final int remaining;

    public NextMilestone(int target, int remaining) {
        this.target = target;
        this.remaining = remaining;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextMilestone)) {
            return false;
        }
        NextMilestone other = (NextMilestone) obj;
        if (this.target != other.target) {
            return false;
        }
        return this.remaining == other.remaining;
    }

    @Override
    public final int hashCode() {
        // Combines the values as 31 * target + remaining; for example, target 100 and remaining 40
        // give 3140.
        return Integer.hashCode(this.remaining) + ((Integer.hashCode(this.target)) * 31);
    }

    @Override
    public final String toString() {
        int target = this.target;
        int remaining = this.remaining;
        // Prints, for example, Next(target=100, remaining=40).
        return "Next(target=" + target + ", remaining=" + remaining + ")";
    }
}
