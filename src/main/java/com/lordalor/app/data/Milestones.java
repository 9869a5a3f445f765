/*
 * Finds the next day-count milestone for a counter of days. The result is the first fixed
 * milestone above the count, or, past the last one, the next multiple of 1000, together with the
 * days still to go.
 */
package com.lordalor.app.data;

import java.util.List;

public abstract class Milestones {
    public static final List milestones = X4.a_2.O(new Integer[]{100, 200, 365, 520, 730, 1000, 1314, 2000, 3000, 5200});

    public static NextMilestone nextMilestone(int days) {
        // Negative counts are treated as zero, so -5 days gives target 100 with 100 remaining.
        int d = Math.max(days, 0);
        Integer num = null;
        for (Object obj : milestones) {
            if (((Number) obj).intValue() > d) {
                num = (Integer) obj;
                break;
            }
        }
        int target;
        if (num != null) {
            target = num.intValue();
        } else {
            // Past the last fixed milestone: aim for the next full thousand
            target = Math.max(1, (d / 1000) + 1) * 1000;
        }
        // remaining is clamped to at least 1, but on both paths target is already above d.
        return new NextMilestone(target, Math.max(1, target - d));
    }
}
