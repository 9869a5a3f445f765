/*
 * Four feedback levels, each with an optional label. TAP alone has a null label, so readers of
 * label must handle null.
 */
package app.ui;

public enum FeedbackLevel {
    TAP(null),
    LIGHT("说了半句，也算数"),
    HEAVY("忍了好几秒才松手"),
    FULL("全给你了");

    public static final FeedbackLevelCompanion Companion = new FeedbackLevelCompanion();
    public final String label;

    FeedbackLevel(String label) {
        this.label = label;
    }
}
