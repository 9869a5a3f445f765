/*
 * Compares two values in one of many ways, chosen by kind. Each branch casts both arguments to the
 * type it expects, so a kind used with the wrong element type throws ClassCastException. Several
 * branches sort in descending order by swapping the operands or subtracting right from left. Kinds
 * 12 and 16 build new instances of this class and use them internally: kind 12 uses kinds 15 and
 * 16 to pick each list's maxima, and kind 16 is also its tie-breaker.
 */
package comparators

import C0.F_2
import H1.r_2
import J0.p_2
import J0.s_2
import M2.I_2
import R.L
import X3.w_2
import X3.y_2
import java.util.Collections

/**
 * Any kind outside 0 to 18 falls through to the ByteArray ordering in the else branch.
 */
class SortKeyComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        // Descending order, because o2's b is compared against o1's b.
        0  -> (o2 as A2.e_2).b.compareTo((o1 as A2.e_2).b)
        1  -> {
            val lhs = o1 as F_2
            val rhs = o2 as F_2
            val lAttr = lhs.E.r.E
            val rAttr = rhs.E.r.E

            // The nested E attribute decides the order, and t() only breaks ties between equal
            // attributes.
            val res = if (lAttr == rAttr) {
                lhs.t().compareTo(rhs.t())
            } else {
                lAttr.compareTo(rAttr)
            }
            res
        }
        // A missing entry under s_2.n counts as 0.0f, so missing versus 2.5 gives 0.0 < 2.5, which
        // is negative; a present value that is not a Number throws.
        2  -> (o1 as p_2).d.g[s_2.n].let { v -> (if (v == null) 0.0f else v as Number).toFloat() }
            .compareTo(
                (o2 as p_2).d.g[s_2.n].let { v -> (if (v == null) 0.0f else v as Number).toFloat() }
            )
        3  -> {
            val lhs = o1 as I2.e_2
            val rhs = o2 as I2.e_2
            lhs.a.b.compareTo(rhs.a.b)
        }
        4  -> (o1 as I2.d_2).b.compareTo((o2 as I2.d_2).b)
        // Orders by the difference i minus g; for example, i=10, g=4 gives 6, and i=5, g=3 gives
        // 2, so the result is 6 − 2 = 4 and the first sorts after the second.
        5  -> {
            val lhs = o1 as H4.j
            val rhs = o2 as H4.j
            ((lhs.i as Number).toInt() - (lhs.g as Number).toInt() - ((rhs.i as Number).toInt() - (rhs.g as Number).toInt()))
        }
        6  -> {
            val lhs = o1 as I_2
            val rhs = o2 as I_2
            // b descending, then c and d ascending
            var cmp = rhs.b.compareTo(lhs.b)
            if (cmp == 0) {
                cmp = lhs.c.compareTo(rhs.c)
                if (cmp == 0) {
                    cmp = lhs.d.compareTo(rhs.d)
                }
            }
            cmp
        }
        7  -> {
            val lhs = o1 as I_2
            val rhs = o2 as I_2
            // a, c and d all descending
            var cmp = rhs.a.compareTo(lhs.a)
            if (cmp == 0) {
                cmp = rhs.c.compareTo(lhs.c)
                if (cmp == 0) {
                    cmp = rhs.d.compareTo(lhs.d)
                }
            }
            cmp
        }
        8  -> (o1 as L).b.compareTo((o2 as L).b)
        // Subtracting left from right makes larger j values sort first.
        9  -> (o2 as r_2).j - (o1 as r_2).j
        10 -> {
            val lhs = o1 as Int
            val rhs = o2 as Int
            // The value −1 always sorts before every other value, and all other values sort
            // ascending; for example, [3, −1, 1] becomes [−1, 1, 3].
            if (lhs == -1) {
                if (rhs == -1) 0 else -1
            } else if (rhs == -1) {
                1
            } else {
                lhs - rhs
            }
        }
        // Only each list's first element is compared, so an empty list throws
        // IndexOutOfBoundsException.
        11 -> {
            val l = o1 as List<*>
            val r = o2 as List<*>
            (l[0] as X1.h_2).m.compareTo((r[0] as X1.h_2).m)
        }
        12 -> {
            val l = o1 as List<*>
            val r = o2 as List<*>
            // Collections.max throws NoSuchElementException on an empty list, so both lists must
            // be non-empty.
            val lm = Collections.max(l, SortKeyComparator(15)) as X1.p_2
            val rm = Collections.max(r, SortKeyComparator(15)) as X1.p_2
            val lPref = Collections.max(l, SortKeyComparator(16)) as X1.p_2
            val rPref = Collections.max(r, SortKeyComparator(16)) as X1.p_2
            // Three comparisons are fed in order into the chain started by w_2.f and read out by
            // e(): the maxima under kind 15, then the list sizes, then the maxima under kind 16.
            w_2.f(X1.p_2.c(lm, rm))
                .a(l.size, r.size)
                .b(lPref, rPref, SortKeyComparator(16))
                .e()
        }
        13 -> {
            val l = o1 as List<*>
            val r = o2 as List<*>
            // Uses the natural-order maximum, so every element must be Comparable.
            val lMax = Collections.max(l as List<Comparable<Any>>) as X1.g_2
            val rMax = Collections.max(r as List<Comparable<Any>>) as X1.g_2
            lMax.c(rMax)
        }
        14 -> {
            val l = o1 as List<*>
            val r = o2 as List<*>
            val lFirst = l[0] as X1.m_2
            val rFirst = r[0] as X1.m_2
            lFirst.c(rFirst)
        }
        15 -> {
            val lp = o1 as X1.p_2
            val rp = o2 as X1.p_2
            X1.p_2.c(lp, rp)
        }
        16 -> {
            val l = o1 as X1.p_2
            val r = o2 as X1.p_2
            val lop = l

            // The order depends only on the left element's l and o flags; the right element's
            // flags are never read.
            val ord = if (l.l && l.o) X1.q_2.i else X1.q_2.i.a()
            val endA = l.r
            val endB = r.r
            // The r fields are compared first, and the q fields second, both using the same ord.
            y_2.a.b(endA, endB, ord).b(lop.q, r.q, ord).e()
        }
        17 -> {
            val l = o1 as Y1.m_2
            val r = o2 as Y1.m_2
            // Ascending by a, computed by subtraction.
            l.a - r.a
        }
        18 -> {
            val l = o1 as Y1.m_2
            val r = o2 as Y1.m_2
            l.c.compareTo(r.c)
        }
        else -> {
            val l = o1 as ByteArray
            val r = o2 as ByteArray
            // Shorter arrays sort first. For equal lengths, the first differing pair decides as a
            // signed difference, so [1, 5] versus [1, 3] gives 2, and −1 sorts before 1.
            if (l.size != r.size) {
                l.size - r.size
            } else {
                l.zip(r).firstNotNullOfOrNull { (a, b) -> if (a != b) a - b else null } ?: 0
            }
        }
    }
}
