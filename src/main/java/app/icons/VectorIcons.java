/*
 * Holds shared icon definitions. Seven static fields each hold H4.a_2.d applied to an IconProvider
 * with argument 10 through 16, set once during class initialisation. buildVectorIcon builds a
 * q0.g_2 from a group name and a path-data string.
 */
package app.icons;

import app.ui.IconProvider;

public abstract class VectorIcons {

    public static final H4.o_2 lazyIcon10 = H4.a_2.d(new IconProvider(10));
    public static final H4.o_2 lazyIcon11 = H4.a_2.d(new IconProvider(11));
    public static final H4.o_2 lazyIcon12 = H4.a_2.d(new IconProvider(12));
    public static final H4.o_2 lazyIcon13 = H4.a_2.d(new IconProvider(13));
    public static final H4.o_2 lazyIcon14 = H4.a_2.d(new IconProvider(14));
    public static final H4.o_2 lazyIcon15 = H4.a_2.d(new IconProvider(15));
    public static final H4.o_2 lazyIcon16 = H4.a_2.d(new IconProvider(16));

    /**
     * Every call creates a new builder and result. The path string is parsed by q0.I_2.a and added
     * as the only path, together with a k0.Z_2 built from k0.w_2.c.
     */
    public static q0.g_2 buildVectorIcon(String groupName, String pathData) {

        q0.e_2 builder = new q0.e_2(groupName, 24.0f, 24.0f, 24.0f, 24.0f, 0L,
                0, false, 224);
        q0.e_2.a(builder, q0.I_2.a(pathData), new k0.Z_2(k0.w_2.c), null,
                0.0F, 0, 0, 0.0F, 16374);
        return builder.b();
    }

}
