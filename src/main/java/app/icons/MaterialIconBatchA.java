/*
 * Builds one named icon per index. a() maps index to an icon name and to a drawer from
 * IconStyleOne, IconStyleTwo, IconBuilder or UiActionDispatcher, then passes both to
 * ThemeOptionSetter.createIcon. The two switches are parallel tables, so a case number must mean
 * the same icon in both.
 */
package app.icons;

import app.ui.UiActionDispatcher;

public final class MaterialIconBatchA implements V4.a_2 {
    /**
     * Expected range is 0 to 29. Any other value falls to the default branch of both switches and
     * builds the same icon as 29 instead of failing.
     */
    public final int index;

    public MaterialIconBatchA(int index) {

        this.index = index;
    }

    @Override
    public final Object a() {

        // Example: index 3 yields the name Ellipsis paired with UiActionDispatcher(15). Adding,
        // removing or reordering an entry means editing the same case in both switches, or names
        // and drawers stop matching.
        String name = switch (index) {
            case 0 -> "Edit";
            case 1 -> "AddCircle";
            case 2 -> "EditCalendar";
            case 3 -> "Ellipsis";
            case 4 -> "EmojiEvents";
            case 5 -> "Favorite";
            case 6 -> "FavoriteCircle";
            case 7 -> "FavoriteSolid";
            case 8 -> "Female";
            case 9 -> "Book";
            case 10 -> "GroupOff";
            case 11 -> "Help";
            case 12 -> "History";
            case 13 -> "AddLink";
            case 14 -> "Hotel";
            case 15 -> "Image";
            case 16 -> "Info";
            case 17 -> "InvertColors";
            case 18 -> "IosShare";
            case 19 -> "Link";
            case 20 -> "CalendarMonth";
            case 21 -> "ListAlt";
            case 22 -> "LocalCafe";
            case 23 -> "LocalFireDepartment";
            case 24 -> "Lock";
            case 25 -> "AddPhotoAlternate";
            case 26 -> "Logout";
            case 27 -> "Mail";
            case 28 -> "Male";
            // This default serves index 29 and every out-of-range index, negative ones included.
            default -> "MarkEmailRead";
        };
        // A new drawer object is constructed on each call to a(). The same drawer class recurs
        // under several indices with different constructor arguments.
        var drawer = switch (index) {
            case 0 -> (new IconStyleTwo(2));
            case 1 -> (new IconStyleOne(4));
            case 2 -> (new IconStyleTwo(23));
            case 3 -> (new UiActionDispatcher(15));
            case 4 -> (new IconStyleOne(29));
            case 5 -> (new IconStyleOne(15));
            case 6 -> (new IconStyleOne(24));
            case 7 -> (new IconStyleTwo(20));
            case 8 -> (new IconBuilder(9));
            case 9 -> (new UiActionDispatcher(12));
            case 10 -> (new IconStyleTwo(19));
            case 11 -> (new IconStyleOne(19));
            case 12 -> (new IconStyleOne(27));
            case 13 -> (new IconStyleTwo(26));
            case 14 -> (new IconStyleOne(3));
            case 15 -> (new IconStyleOne(28));
            case 16 -> (new IconStyleOne(22));
            case 17 -> (new IconBuilder(6));
            case 18 -> (new IconStyleTwo(18));
            case 19 -> (new UiActionDispatcher(20));
            case 20 -> (new IconStyleTwo(9));
            case 21 -> (new IconBuilder(14));
            case 22 -> (new IconStyleOne(10));
            case 23 -> (new IconStyleOne(23));
            case 24 -> (new IconStyleTwo(12));
            case 25 -> (new UiActionDispatcher(21));
            case 26 -> (new IconStyleOne(14));
            case 27 -> (new IconBuilder(4));
            case 28 -> (new UiActionDispatcher(28));
            default -> (new IconBuilder(13));
        };
        return ThemeOptionSetter.createIcon(name, drawer);
    }
}
