/*
 * Builds a fixed set of icon tokens once, when the class is first initialized, and exposes them
 * through getters and named fields. The static block passes a provider object (an IconProvider or
 * one of the MaterialIconBatch classes, each built with an index) to H4.a_2.d and stores the
 * result in a tokenNN field. Getters read a token with getValue() and cast the result to q0.g_2.
 * The named Lazy fields reuse the same token objects, while the ImageVector fields read token
 * values during class initialization, so they depend on textual order: the static block must run
 * before them.
 */
package app.icons;

import app.ui.IconProvider;

public abstract class DesignTokens {
    /**
     * Each tokenNN is assigned only in the static block, and the number in its name does not
     * follow the provider index: token28 wraps MaterialIconBatchA(5) and token08 wraps
     * MaterialIconBatchC(25).
     */
    public static final H4.o_2 token01;
    public static final H4.o_2 token02;
    public static final H4.o_2 token03;
    public static final H4.o_2 token04;
    public static final H4.o_2 token05;
    public static final H4.o_2 token06;
    public static final H4.o_2 token07;
    public static final H4.o_2 token08;
    public static final H4.o_2 token09;
    public static final H4.o_2 token10;
    public static final H4.o_2 token11;
    public static final H4.o_2 token12;
    public static final H4.o_2 token13;
    public static final H4.o_2 token14;
    public static final H4.o_2 token15;
    public static final H4.o_2 token16;
    public static final H4.o_2 token17;
    public static final H4.o_2 token18;
    public static final H4.o_2 token19;
    public static final H4.o_2 token20;
    public static final H4.o_2 token21;
    public static final H4.o_2 token22;
    public static final H4.o_2 token23;
    public static final H4.o_2 token24;
    public static final H4.o_2 token25;
    public static final H4.o_2 token26;
    public static final H4.o_2 token27;
    public static final H4.o_2 token28;
    public static final H4.o_2 token29;
    public static final H4.o_2 token30;
    public static final H4.o_2 token31;
    public static final H4.o_2 token32;
    public static final H4.o_2 token33;
    public static final H4.o_2 token34;
    public static final H4.o_2 token35;
    public static final H4.o_2 token36;
    public static final H4.o_2 token37;
    public static final H4.o_2 token38;
    public static final H4.o_2 token39;
    public static final H4.o_2 token40;
    public static final H4.o_2 token41;
    public static final H4.o_2 token42;
    public static final H4.o_2 token43;
    public static final H4.o_2 token44;
    public static final H4.o_2 token45;
    public static final H4.o_2 token46;
    public static final H4.o_2 token47;
    public static final H4.o_2 token48;
    public static final H4.o_2 token49;
    public static final H4.o_2 token50;
    public static final H4.o_2 token51;
    public static final H4.o_2 token52;
    public static final H4.o_2 token53;
    public static final H4.o_2 token54;
    public static final H4.o_2 token55;
    public static final H4.o_2 token56;
    public static final H4.o_2 token57;
    public static final H4.o_2 token58;
    public static final H4.o_2 token59;
    public static final H4.o_2 token60;
    public static final H4.o_2 token61;
    public static final H4.o_2 token62;
    public static final H4.o_2 token63;
    public static final H4.o_2 token64;
    public static final H4.o_2 token65;
    public static final H4.o_2 token66;
    public static final H4.o_2 token67;
    public static final H4.o_2 token68;
    public static final H4.o_2 token69;
    public static final H4.o_2 token70;
    public static final H4.o_2 token71;
    public static final H4.o_2 token72;
    public static final H4.o_2 token73;

    /**
     * Reads token28, the token defaultIcon also wraps; getValue() returns Object, so a value of
     * another type makes the cast throw ClassCastException.
     */
    public static q0.g_2 getTokenB() {
        return (q0.g_2)token28.getValue();
    }

    /**
     * Reads token29, whose value's a field is also copied into partnerIcon at class
     * initialization.
     */
    public static q0.g_2 getTokenC() {
        return (q0.g_2)token29.getValue();
    }

    /**
     * Reads token08, the same token aiIcon reads.
     */
    public static q0.g_2 getTokenH() {
        return (q0.g_2)token08.getValue();
    }

    /**
     * Reads token11, which scheduleIcon, calendarIcon and dateIcon also use, so all four go
     * through one token object.
     */
    public static q0.g_2 getTokenK() {
        return (q0.g_2)token11.getValue();
    }

    /**
     * Reads token63, the token getSendIcon also reads.
     */
    public static q0.g_2 getTokenK0() {
        return (q0.g_2)token63.getValue();
    }

    public static q0.g_2 getTokenM() {
        return (q0.g_2)token13.getValue();
    }

    /**
     * Reads token40, the token lockedIcon takes its ImageVector from.
     */
    public static q0.g_2 getTokenN() {
        return (q0.g_2)token40.getValue();
    }

    public static q0.g_2 getTokenP() {
        return (q0.g_2)token16.getValue();
    }

    public static q0.g_2 getTokenS() {
        return (q0.g_2)token45.getValue();
    }

    public static q0.g_2 getTokenT() {
        return (q0.g_2)token46.getValue();
    }

    public static q0.g_2 getTokenU0() {
        return (q0.g_2)token73.getValue();
    }

    public static q0.g_2 getTokenV() {
        return (q0.g_2)token48.getValue();
    }

    /**
     * Reads token23, the token getDeleteIcon, and through it deleteIcon, also use.
     */
    public static q0.g_2 getTokenW() {
        return (q0.g_2)token23.getValue();
    }

    /**
     * Reads token26, the same token getEditIcon reads.
     */
    public static q0.g_2 getTokenZ() {
        return (q0.g_2)token26.getValue();
    }

    static {
        // Runs before every field declared below it, because Java runs static blocks and static
        // field initializers in textual order; each provider is built from its own class and
        // index, and no class and index pair is constructed twice in this block.
        token01 = H4.a_2.d(new IconProvider(17));
        token02 = H4.a_2.d(new IconProvider(19));
        token03 = H4.a_2.d(new MaterialIconBatchA(1));
        H4.a_2.d(new MaterialIconBatchA(13));
        token04 = H4.a_2.d(new MaterialIconBatchA(25));
        token05 = H4.a_2.d(new MaterialIconBatchB(7));
        token06 = H4.a_2.d(new MaterialIconBatchB(19));
        H4.a_2.d(new MaterialIconBatchC(1));
        token07 = H4.a_2.d(new MaterialIconBatchC(13));
        token08 = H4.a_2.d(new MaterialIconBatchC(25));
        token09 = H4.a_2.d(new IconProvider(28));
        token10 = H4.a_2.d(new MaterialIconBatchA(9));
        token11 = H4.a_2.d(new MaterialIconBatchA(20));
        token12 = H4.a_2.d(new MaterialIconBatchB(1));
        token13 = H4.a_2.d(new MaterialIconBatchB(12));
        token14 = H4.a_2.d(new MaterialIconBatchB(23));
        token15 = H4.a_2.d(new MaterialIconBatchC(4));
        token16 = H4.a_2.d(new MaterialIconBatchC(15));
        token17 = H4.a_2.d(new MaterialIconBatchC(26));
        token18 = H4.a_2.d(new IconProvider(18));
        token19 = H4.a_2.d(new IconProvider(20));
        token20 = H4.a_2.d(new IconProvider(21));
        token21 = H4.a_2.d(new IconProvider(22));
        token22 = H4.a_2.d(new IconProvider(23));
        H4.a_2.d(new IconProvider(24));
        token23 = H4.a_2.d(new IconProvider(25));
        H4.a_2.d(new IconProvider(26));
        token24 = H4.a_2.d(new IconProvider(27));
        token25 = H4.a_2.d(new IconProvider(29));
        token26 = H4.a_2.d(new MaterialIconBatchA(0));
        H4.a_2.d(new MaterialIconBatchA(2));
        token27 = H4.a_2.d(new MaterialIconBatchA(3));
        H4.a_2.d(new MaterialIconBatchA(4));
        token28 = H4.a_2.d(new MaterialIconBatchA(5));
        H4.a_2.d(new MaterialIconBatchA(6));
        token29 = H4.a_2.d(new MaterialIconBatchA(7));
        token30 = H4.a_2.d(new MaterialIconBatchA(8));
        token31 = H4.a_2.d(new MaterialIconBatchA(10));
        H4.a_2.d(new MaterialIconBatchA(11));
        token32 = H4.a_2.d(new MaterialIconBatchA(12));
        token33 = H4.a_2.d(new MaterialIconBatchA(14));
        token34 = H4.a_2.d(new MaterialIconBatchA(15));
        token35 = H4.a_2.d(new MaterialIconBatchA(16));
        token36 = H4.a_2.d(new MaterialIconBatchA(17));
        token37 = H4.a_2.d(new MaterialIconBatchA(18));
        token38 = H4.a_2.d(new MaterialIconBatchA(19));
        H4.a_2.d(new MaterialIconBatchA(21));
        H4.a_2.d(new MaterialIconBatchA(22));
        token39 = H4.a_2.d(new MaterialIconBatchA(23));
        token40 = H4.a_2.d(new MaterialIconBatchA(24));
        H4.a_2.d(new MaterialIconBatchA(26));
        token41 = H4.a_2.d(new MaterialIconBatchA(27));
        token42 = H4.a_2.d(new MaterialIconBatchA(28));
        token43 = H4.a_2.d(new MaterialIconBatchA(29));
        token44 = H4.a_2.d(new MaterialIconBatchB(0));
        token45 = H4.a_2.d(new MaterialIconBatchB(2));
        token46 = H4.a_2.d(new MaterialIconBatchB(3));
        token47 = H4.a_2.d(new MaterialIconBatchB(4));
        H4.a_2.d(new MaterialIconBatchB(5));
        token48 = H4.a_2.d(new MaterialIconBatchB(6));
        token49 = H4.a_2.d(new MaterialIconBatchB(8));
        token50 = H4.a_2.d(new MaterialIconBatchB(9));
        token51 = H4.a_2.d(new MaterialIconBatchB(10));
        token52 = H4.a_2.d(new MaterialIconBatchB(11));
        token53 = H4.a_2.d(new MaterialIconBatchB(13));
        token54 = H4.a_2.d(new MaterialIconBatchB(14));
        H4.a_2.d(new MaterialIconBatchB(15));
        token55 = H4.a_2.d(new MaterialIconBatchB(16));
        token56 = H4.a_2.d(new MaterialIconBatchB(17));
        token57 = H4.a_2.d(new MaterialIconBatchB(18));
        token58 = H4.a_2.d(new MaterialIconBatchB(20));
        H4.a_2.d(new MaterialIconBatchB(21));
        token59 = H4.a_2.d(new MaterialIconBatchB(22));
        H4.a_2.d(new MaterialIconBatchB(24));
        token60 = H4.a_2.d(new MaterialIconBatchB(25));
        H4.a_2.d(new MaterialIconBatchB(26));
        H4.a_2.d(new MaterialIconBatchB(27));
        token61 = H4.a_2.d(new MaterialIconBatchB(28));
        token62 = H4.a_2.d(new MaterialIconBatchB(29));
        H4.a_2.d(new MaterialIconBatchC(0));
        token63 = H4.a_2.d(new MaterialIconBatchC(2));
        token64 = H4.a_2.d(new MaterialIconBatchC(3));
        H4.a_2.d(new MaterialIconBatchC(5));
        token65 = H4.a_2.d(new MaterialIconBatchC(6));
        H4.a_2.d(new MaterialIconBatchC(7));
        H4.a_2.d(new MaterialIconBatchC(8));
        token66 = H4.a_2.d(new MaterialIconBatchC(9));
        token67 = H4.a_2.d(new MaterialIconBatchC(10));
        token68 = H4.a_2.d(new MaterialIconBatchC(11));
        token69 = H4.a_2.d(new MaterialIconBatchC(12));
        H4.a_2.d(new MaterialIconBatchC(14));
        token70 = H4.a_2.d(new MaterialIconBatchC(16));
        token71 = H4.a_2.d(new MaterialIconBatchC(17));
        token72 = H4.a_2.d(new MaterialIconBatchC(18));
        token73 = H4.a_2.d(new MaterialIconBatchC(19));
        H4.a_2.d(new MaterialIconBatchC(20));
        H4.a_2.d(new MaterialIconBatchC(21));
        H4.a_2.d(new MaterialIconBatchC(22));
        H4.a_2.d(new MaterialIconBatchC(23));
        H4.a_2.d(new MaterialIconBatchC(24));
    }

    // Named icons read by the screens, each the token built from the icon of that name.
    public static final kotlin.Lazy<q0.g_2> memoirIcon = lazyIcon(token47);
    public static final kotlin.Lazy<q0.g_2> capsuleIcon = lazyIcon(token41);
    public static final kotlin.Lazy<q0.g_2> periodIcon = lazyIcon(token72);
    /**
     * scheduleIcon and calendarIcon wrap the same token11 object, so both give whatever that one
     * token yields.
     */
    public static final kotlin.Lazy<q0.g_2> scheduleIcon = lazyIcon(token11);
    public static final kotlin.Lazy<q0.g_2> calendarIcon = lazyIcon(token11);
    public static final kotlin.Lazy<q0.g_2> reportIcon = lazyIcon(token69);
    public static final kotlin.Lazy<q0.g_2> quizIcon = lazyIcon(token59);
    public static final kotlin.Lazy<q0.g_2> bucketIcon = lazyIcon(token14);
    public static final kotlin.Lazy<q0.g_2> savingsIcon = lazyIcon(token61);
    /**
     * Wraps token28, the token getTokenB reads.
     */
    public static final kotlin.Lazy<q0.g_2> defaultIcon = lazyIcon(token28);
    public static final kotlin.Lazy<q0.g_2> backgroundIcon = lazyIcon(token34);
    public static final kotlin.Lazy<q0.g_2> cameraIcon = lazyIcon(token56);
    public static final kotlin.Lazy<q0.g_2> photoIcon = lazyIcon(token57);
    public static final kotlin.Lazy<q0.g_2> restoreIcon = lazyIcon(token60);
    /**
     * Unlike the Lazy fields above, this field and the ones below call getValue() while the class
     * initializes; that works only because the static block has already assigned token23, token40,
     * token44, token43, token29 and token54, and moving them above it would read null and throw
     * NullPointerException.
     */
    public static final androidx.compose.ui.graphics.vector.ImageVector deleteIcon = getDeleteIcon().a;
    /**
     * Same value as getTokenN().a at initialization, since both read token40.
     */
    public static final androidx.compose.ui.graphics.vector.ImageVector lockedIcon = ((q0.g_2) token40.getValue()).a;
    /**
     * Holds the a field of token44's value, read once at class initialization; being final, it
     * keeps that reference afterwards.
     */
    public static final androidx.compose.ui.graphics.vector.ImageVector openableIcon = ((q0.g_2) token44.getValue()).a;
    public static final androidx.compose.ui.graphics.vector.ImageVector sealedIcon = ((q0.g_2) token43.getValue()).a;
    /**
     * Reads the same token as getTokenC().
     */
    public static final androidx.compose.ui.graphics.vector.ImageVector partnerIcon = ((q0.g_2) token29.getValue()).a;
    public static final androidx.compose.ui.graphics.vector.ImageVector selfIcon = ((q0.g_2) token54.getValue()).a;

    /**
     * Reinterprets a token as kotlin.Lazy<q0.g_2> without copying it; the cast through Lazy<?> is
     * checked at runtime, so a token that does not implement kotlin.Lazy throws ClassCastException
     * during class initialization, while the element type is checked only when a caller reads and
     * casts a value.
     */
    @SuppressWarnings("unchecked")
    private static kotlin.Lazy<q0.g_2> lazyIcon(H4.o_2 token) {
        return (kotlin.Lazy<q0.g_2>) (kotlin.Lazy<?>) token;
    }

    /**
     * Read by deleteIcon's initializer as well as by callers; it uses token23, the same token as
     * getTokenW.
     */
    public static q0.g_2 getDeleteIcon() {
        return (q0.g_2) token23.getValue();
    }

    public static q0.g_2 getEditIcon() {
        return (q0.g_2) token26.getValue();
    }

    public static q0.g_2 diaryIcon() {
        return (q0.g_2) token10.getValue();
    }

    public static q0.g_2 aiIcon() {
        return (q0.g_2) token08.getValue();
    }

    public static q0.g_2 dateIcon() {
        return (q0.g_2) token11.getValue();
    }

    /**
     * Reads token63, the same token as getTokenK0.
     */
    public static q0.g_2 getSendIcon() {
        return (q0.g_2) token63.getValue();
    }
}
