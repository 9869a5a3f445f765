/*
 * Supplies a value chosen by kind each time a() runs. Kinds 0 to 8 return R.e_2 values or
 * H4.Unit.a. Kind 9 assembles the icon named "Gift" from hand-written point lists, and kinds 10 to
 * 16 parse path strings with app.icons.PathIcons.fromPathData. Kind 17 and later build named icons
 * through app.icons.IconFactory.create. kind is fixed at construction, so an instance always takes
 * the same branch.
 */
package app.ui;

import com.lordalor.app.data.AuthSessionManager;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public final class IconProvider implements V4.a_2 {
    /**
     * Any value outside 0 to 28, including negative values, falls to the default branch and yields
     * the Drafts icon.
     */
    public final int kind;

    public IconProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        // Read only by case 3, as the fallback when no phone value is stored.
        String string = "";
        switch (this.kind) {
            case 0:
                // Cases 0 and 5 make the identical R.e_2.J(0L) call, and cases 1, 2 and 6 make the
                // identical R.e_2.I(0) call.
                return R.e_2.J(0L);
            case 1:
                return R.e_2.I(0);
            case 2:
                return R.e_2.I(0);
            case 3:
                AuthSessionManager authSessionManager = AuthSessionManager.INSTANCE;
                // The phone value is read at each call, and a null value is replaced by string
                // before it is passed with R.S_2.m to R.e_2.K.
                String valueOrNull = (String) com.lordalor.app.data.AuthSessionManager.phone.getValue();
                return R.e_2.K(valueOrNull != null ? valueOrNull : string, R.S_2.m);
            case 4:
                return R.e_2.K("", R.S_2.m);
            case 5:
                return R.e_2.J(0L);
            case 6:
                return R.e_2.I(0);
            case 7:
                // Reading DateFormats.formatter only makes the JVM initialize DateFormats if that
                // has not happened yet; the value is dropped and the case returns H4.Unit.a.
                DateTimeFormatter formatter = DateFormats.formatter;
                return H4.Unit.a;
            case 8:
                return R.e_2.K(null, R.S_2.m);
            case 9:
                // Builds "Gift" from four lists. Each list starts with one q0.p_2 pair, continues
                // with q0.o_2 pairs or, in the last list, six-value q0.m_2 entries, and ends with
                // the shared q0.l_2.c.
                q0.e_2 pathBuilder = new q0.e_2("Gift", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                long color = k0.w_2.c;
                k0.Z_2 brush = new k0.Z_2(color);
                int defaultValue = q0.I_2.a;
                ArrayList list = new ArrayList<>(32);
                // The first list's corners span (5,11) to (19,20), 14 by 9 units; the second spans
                // x 3 to 21 at heights 7 to 10; the third is a 2-wide band from x 11 to 13 between
                // heights 7 and 20.
                list.add(new q0.p_2(5.0f, 11.0f));
                list.add(new q0.o_2(19.0f, 11.0f));
                list.add(new q0.o_2(19.0f, 20.0f));
                list.add(new q0.o_2(5.0f, 20.0f));
                q0.l_2 close = q0.l_2.c;
                list.add(close);
                // Each list is added with its own k0.Z_2 made from the same colour k0.w_2.c and
                // identical trailing arguments, so the four parts differ only in their points.
                q0.e_2.a(pathBuilder, list, brush, null, 0.0f, 0, 0, 4.0f, 14336);
                k0.Z_2 brush2 = new k0.Z_2(color);
                ArrayList list2 = new ArrayList<>(32);
                list2.add(new q0.p_2(3.0f, 7.0f));
                list2.add(new q0.o_2(21.0f, 7.0f));
                list2.add(new q0.o_2(21.0f, 10.0f));
                list2.add(new q0.o_2(3.0f, 10.0f));
                list2.add(close);
                q0.e_2.a(pathBuilder, list2, brush2, null, 0.0f, 0, 0, 4.0f, 14336);
                k0.Z_2 brush3 = new k0.Z_2(color);
                ArrayList list3 = new ArrayList<>(32);
                list3.add(new q0.p_2(11.0f, 7.0f));
                list3.add(new q0.o_2(13.0f, 7.0f));
                list3.add(new q0.o_2(13.0f, 20.0f));
                list3.add(new q0.o_2(11.0f, 20.0f));
                list3.add(close);
                q0.e_2.a(pathBuilder, list3, brush3, null, 0.0f, 0, 0, 4.0f, 14336);
                k0.Z_2 brush4 = new k0.Z_2(color);
                ArrayList list4 = new ArrayList<>(32);
                list4.add(new q0.p_2(12.0f, 7.0f));
                // The curve entries start from (12,7), reach (12,5.2) after two entries and return
                // to (12,7) after four; their x values mirror around 12, for example 9.3 and 14.7
                // each lie 2.7 away.
                list4.add(new q0.m_2(10.2f, 7.0f, 8.8f, 5.7f, 9.3f, 4.4f));
                list4.add(new q0.m_2(9.8f, 3.1f, 11.2f, 3.8f, 12.0f, 5.2f));
                list4.add(new q0.m_2(12.8f, 3.8f, 14.2f, 3.1f, 14.7f, 4.4f));
                list4.add(new q0.m_2(15.2f, 5.7f, 13.8f, 7.0f, 12.0f, 7.0f));
                list4.add(close);
                q0.e_2.a(pathBuilder, list4, brush4, null, 0.0f, 0, 0, 4.0f, 14336);
                return pathBuilder.b();
            case 10:
                return app.icons.PathIcons.fromPathData("People",
                        "M16 11c1.66 0 2.99-1.34 2.99-3S17.66 5 16 5c-1.66 0-3 1.34-3 3s1.34 3 3 3zm-8 0c1.66 0 2.99-1.34 2.99-3S9.66 5 8 5C6.34 5 5 6.34 5 8s1.34 3 3 3zm0 2c-2.33 0-7 1.17-7 3.5V19h14v-2.5c0-2.33-4.67-3.5-7-3.5zm8 0c-.29 0-.62.02-.97.05 1.16.84 1.97 1.97 1.97 3.45V19h6v-2.5c0-2.33-4.67-3.5-7-3.5z");
            case 11:
                return app.icons.PathIcons.fromPathData("Chat", "M20 2H4c-1.1 0-2 .9-2 2v18l4-4h14c1.1 0 2-.9 2-2V4c0-1.1-.9-2-2-2z");
            case 12:
                return app.icons.PathIcons.fromPathData("Grid", "M3 3h8v8H3V3zm10 0h8v8h-8V3zM3 13h8v8H3v-8zm10 0h8v8h-8v-8z");
            case 13:
                return app.icons.PathIcons.fromPathData("Contrast",
                        "M12 2C6.48 2 2 6.48 2 12s4.48 10 10 10 10-4.48 10-10S17.52 2 12 2zm0 18V4c4.41 0 8 3.59 8 8s-3.590 8-8 8z".replace("3.590", "3.59"));
            case 14:
                return app.icons.PathIcons.fromPathData("Volume",
                        "M3 9v6h4l5 5V4L7 9H3zm13.5 3c0-1.77-1.02-3.29-2.5-4.03v8.05c1.48-.73 2.5-2.25 2.5-4.02zM14 3.23v2.06c2.89.86 5 3.54 5 6.71s-2.11 5.85-5 6.71v2.06c4.01-.91 7-4.49 7-8.77s-2.99-7.86-7-8.77z");
            case 15:
                return app.icons.PathIcons.fromPathData("Shield", "M12 1L3 5v6c0 5.55 3.84 10.74 9 12 5.16-1.26 9-6.45 9-12V5l-9-4z");
            case 16:
                return app.icons.PathIcons.fromPathData("Doc",
                        "M14 2H6c-1.1 0-1.99.9-1.99 2L4 20c0 1.1.89 2 1.99 2H18c1.1 0 2-.9 2-2V8l-6-6zm2 16H8v-2h8v2zm0-4H8v-2h8v2zm-3-5V3.5L18.5 9H13z");
            case 17:
                // Cases 17 to 28 and the default pair an icon name with a builder object built
                // from an int; one builder type recurs with different ints, such as
                // app.icons.IconStyleOne with 0, 5, 6 and 11.
                return app.icons.IconFactory.create("AccountCircle", new UiActionDispatcher(25));
            case 18:
                return app.icons.IconFactory.create("Cloud", new app.icons.IconBuilder(8));
            case 19:
                return app.icons.IconFactory.create("Add", new app.icons.IconStyleOne(6));
            case 20:
                return app.icons.IconFactory.create("ContentCopy", new app.icons.IconStyleOne(5));
            case 21:
                return app.icons.IconFactory.create("Cookie", new UiActionDispatcher(29));
            case 22:
                return app.icons.IconFactory.create("Crown", new app.icons.IconStyleOne(0));
            case 23:
                return app.icons.IconFactory.create("DarkMode", new app.icons.IconStyleTwo(3));
            case 24:
                return app.icons.IconFactory.create("Dashboard", new app.icons.IconStyleOne(11));
            case 25:
                return app.icons.IconFactory.create("Delete", new app.icons.IconBuilder(15));
            case 26:
                return app.icons.IconFactory.create("Description", new UiActionDispatcher(23));
            case 27:
                return app.icons.IconFactory.create("Download", new UiActionDispatcher(26));
            case 28:
                return app.icons.IconFactory.create("BackHand", new app.icons.IconBuilder(0));
            default:
                return app.icons.IconFactory.create("Drafts", new UiActionDispatcher(27));
        }
    }
}
