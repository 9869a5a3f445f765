/*
 * Second table of named icons, also indexed 0 to 29. a() picks a name and a freshly constructed
 * drawer for index and returns ThemeOptionSetter.createIcon(name, drawer). Both values come from
 * parallel switches that must stay in step case by case.
 */
package app.icons;

import app.ui.UiActionDispatcher;

public final class MaterialIconBatchB implements V4.a_2 {
    /**
     * Values outside 0 to 29 are not rejected. Both switches fall to default, giving Schedule with
     * IconBuilder(16), the same result as index 29.
     */
    public final int index;

    public MaterialIconBatchB(int index) {

        this.index = index;
    }

    @Override
    public final Object a() {

        // Example: index 12 gives CheckCircle with IconStyleTwo(13), while index 1 gives Check
        // with UiActionDispatcher(16).
        String name = switch (index) {
            case 0 -> "MarkEmailUnread";
            case 1 -> "Check";
            case 2 -> "Mic";
            case 3 -> "Keyboard";
            case 4 -> "MenuBook";
            case 5 -> "MilitaryTech";
            case 6 -> "NightsStay";
            case 7 -> "Alarm";
            case 8 -> "NorthEast";
            case 9 -> "Palette";
            case 10 -> "Pause";
            case 11 -> "Payments";
            case 12 -> "CheckCircle";
            case 13 -> "People";
            case 14 -> "Person";
            case 15 -> "PersonAdd";
            case 16 -> "PersonRemove";
            case 17 -> "PhotoCamera";
            case 18 -> "PhotoLibrary";
            case 19 -> "ArrowBack";
            case 20 -> "Play";
            case 21 -> "Print";
            case 22 -> "QuestionAnswer";
            case 23 -> "Checklist";
            case 24 -> "ReceiptLong";
            case 25 -> "Refresh";
            case 26 -> "Repeat";
            case 27 -> "Restaurant";
            case 28 -> "Savings";
            default -> "Schedule";
        };
        // Each call to a() constructs a new drawer. An entry is fixed by the pair of class and
        // constructor argument, since classes repeat across indices.
        var drawer = switch (index) {
            case 0 -> (new IconBuilder(10));
            case 1 -> (new UiActionDispatcher(16));
            case 2 -> (new IconStyleOne(13));
            case 3 -> (new UiActionDispatcher(24));
            case 4 -> (new IconBuilder(17));
            case 5 -> (new IconStyleOne(16));
            case 6 -> (new IconStyleOne(8));
            case 7 -> (new IconBuilder(2));
            case 8 -> (new IconStyleOne(17));
            case 9 -> (new IconBuilder(11));
            case 10 -> (new IconStyleOne(18));
            case 11 -> (new IconBuilder(7));
            case 12 -> (new IconStyleTwo(13));
            case 13 -> (new IconStyleTwo(5));
            case 14 -> (new UiActionDispatcher(18));
            case 15 -> (new IconStyleTwo(1));
            case 16 -> (new IconStyleTwo(25));
            case 17 -> (new IconBuilder(21));
            case 18 -> (new IconStyleOne(1));
            case 19 -> (new IconStyleTwo(14));
            case 20 -> (new IconStyleOne(7));
            case 21 -> (new IconStyleTwo(21));
            case 22 -> (new IconBuilder(20));
            case 23 -> (new IconStyleTwo(8));
            case 24 -> (new IconBuilder(5));
            case 25 -> (new UiActionDispatcher(19));
            case 26 -> (new IconStyleTwo(7));
            case 27 -> (new IconBuilder(18));
            case 28 -> (new IconBuilder(3));
            default -> (new IconBuilder(16));
        };
        return ThemeOptionSetter.createIcon(name, drawer);
    }
}
