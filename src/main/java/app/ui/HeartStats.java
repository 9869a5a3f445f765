/*
 * An immutable value holding four counts: mine and partner totals plus each side's count for
 * today. equals, hashCode and toString all work field by field.
 */
package app.ui;

public final class HeartStats {
    public final int mine;
    public final int partner;
    public final int mineToday;
    public final int partnerToday;

    public HeartStats(int mine, int partner, int mineToday, int partnerToday) {
        this.mine = mine;
        this.partner = partner;
        this.mineToday = mineToday;
        this.partnerToday = partnerToday;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartStats)) {
            return false;
        }
        HeartStats heartStats = (HeartStats) obj;
        // Fields are compared in declaration order, and all four must match for equality.
        if (this.mine != heartStats.mine) {
            return false;
        }
        if (this.partner != heartStats.partner) {
            return false;
        }
        if (this.mineToday != heartStats.mineToday) {
            return false;
        }
        return this.partnerToday == heartStats.partnerToday;
    }

    @Override
    public final int hashCode() {
        // Starts from mine's hash times 31, passes partner and then mineToday through t.i_2.a with
        // 31, and adds partnerToday's hash last. Equal objects therefore hash alike.
        return Integer.hashCode(this.partnerToday) + t.i_2.a(this.mineToday, t.i_2.a(this.partner, Integer.hashCode(this.mine) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // q3.a_2.h is given mine, partner and the first three label strings. mineToday and
        // partnerToday are then appended with the closing parenthesis.
        return q3.a_2.h(this.mine, this.partner, "HeartStats(mine=", ", partner=", ", mineToday=").append(this.mineToday)
                .append(", partnerToday=").append(this.partnerToday).append(")").toString();
    }

}
