/*
 * Value that pairs two color longs, main and blend; equality is checked through k0.w_2.d and text
 * is formatted through k0.w_2.j.
 */
package app.ui;

public final class TagHues {
    public final long main;
    public final long blend;

    public TagHues(long m, long mono) {
        main = m;
        blend = mono;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagHues)) {
            return false;
        }
        TagHues that = (TagHues) other;
        // main is compared first, and a mismatch there returns false before blend is checked.
        if (!k0.w_2.d(main, that.main)) {
            return false;
        }
        if (!k0.w_2.d(blend, that.blend)) {
            return false;
        }

        return true;
    }


    @Override
    public final int hashCode() {
        int base = k0.w_2.h;
        // The hash is blend's Long.hashCode plus 31 times main's, taken from the raw longs, while
        // equals goes through k0.w_2.d.
        return Long.hashCode(blend) + ( Long.hashCode(main) * 31 );

    }


    @Override
    public final String toString() {
        // Output looks like TagHues(main=..., blend=...), with each long formatted by k0.w_2.j.
        String mainS = k0.w_2.j(main);
        String monoS = k0.w_2.j(blend);
        return A1.f0_2.v(
                "TagHues(main=",
                mainS,
                ", blend=",
                monoS,
                ")"
        );

    }
}
