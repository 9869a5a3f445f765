/*
 * Third icon table. For index 0 to 26, a() picks a name and a new drawer and returns
 * ThemeOptionSetter.createIcon(name, drawer), like the sibling batches. Index 27 instead yields a
 * new v5.r_2 and index 28 yields null. Any other index throws kotlinx.serialization.f_2, so this
 * batch, unlike the others, fails on out-of-range input.
 */
package app.icons;

import app.ui.UiActionDispatcher;

public final class MaterialIconBatchC implements V4.a_2 {
    /**
     * Callers must handle a null result for 28 and an exception for any index outside 0 to 28.
     */
    public final int index;

    public MaterialIconBatchC(int index) {

        this.index = index;
    }

    @Override
    public final Object a() {

        // indices 27 and 28 do not build icons
        if (index == 27) {
            return new v5.r_2();
        }
        if (index == 28) {
            return null;
        }
        // The early returns above must stay ahead of these switches, because both default branches
        // throw and 27 and 28 would otherwise reach them.
        String name = switch (index) {
            case 0 -> "Security";
            case 1 -> "ArrowForward";
            case 2 -> "Send";
            case 3 -> "SentimentDissatisfied";
            case 4 -> "ChevronLeft";
            case 5 -> "SentimentNeutral";
            case 6 -> "SentimentSatisfied";
            case 7 -> "SentimentVerySatisfied";
            case 8 -> "Settings";
            case 9 -> "Sms";
            case 10 -> "Spa";
            case 11 -> "TouchApp";
            case 12 -> "TrendingUp";
            case 13 -> "ArrowUp";
            case 14 -> "Verified";
            case 15 -> "ChevronRight";
            case 16 -> "VolumeUp";
            case 17 -> "VolunteerActivism";
            case 18 -> "WaterDrop";
            case 19 -> "WbSunny";
            case 20 -> "WorkspacePremium";
            // Waterdrop here and WaterDrop at 18 differ only in letter case, as do Emojievents and
            // Photolibrary against EmojiEvents and PhotoLibrary in the other batches. Each is a
            // distinct string with its own drawer.
            case 21 -> "Waterdrop";
            case 22 -> "Emojievents";
            case 23 -> "Star";
            case 24 -> "Photolibrary";
            case 25 -> "AutoAwesome";
            case 26 -> "Circle";
            // After the early returns, this is reached only by negative indices or indices above
            // 28.
            default -> throw new kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
        };
        // Example: index 13 yields ArrowUp with UiActionDispatcher(22), and index 26 yields Circle
        // with IconStyleTwo(0).
        var drawer = switch (index) {
            case 0 -> (new IconBuilder(12));
            case 1 -> (new IconStyleTwo(4));
            case 2 -> (new UiActionDispatcher(13));
            case 3 -> (new IconStyleTwo(24));
            case 4 -> (new IconStyleTwo(15));
            case 5 -> (new IconBuilder(19));
            case 6 -> (new IconStyleTwo(6));
            case 7 -> (new IconStyleOne(26));
            case 8 -> (new IconStyleTwo(16));
            case 9 -> (new IconStyleTwo(28));
            case 10 -> (new IconStyleTwo(22));
            case 11 -> (new IconStyleTwo(29));
            case 12 -> (new IconStyleTwo(27));
            case 13 -> (new UiActionDispatcher(22));
            case 14 -> (new IconBuilder(1));
            case 15 -> (new IconStyleTwo(11));
            case 16 -> (new IconStyleOne(25));
            case 17 -> (new UiActionDispatcher(17));
            case 18 -> (new IconStyleOne(12));
            case 19 -> (new IconStyleOne(20));
            case 20 -> (new IconStyleOne(2));
            case 21 -> (new UiActionDispatcher(14));
            case 22 -> (new IconStyleTwo(17));
            case 23 -> (new IconStyleOne(9));
            case 24 -> (new IconStyleTwo(10));
            case 25 -> (new IconStyleOne(21));
            case 26 -> (new IconStyleTwo(0));
            default -> throw new kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
        };
        return ThemeOptionSetter.createIcon(name, drawer);
    }
}
