/*
 * Lists five status levels, each with a display label. SINGLE carries null instead of text, so
 * callers reading label must allow for null.
 */
package app.ui;

public enum SingleStatus {

    SINGLE(null),
    AGAIN("又来一颗"),
    SPEEDING("心跳有点快"),
    RACING("TA 的手机在震"),
    WILD("想疯了，真的");

    public static final SingleStatusCompanion Companion = new SingleStatusCompanion();

    public final String label;

    SingleStatus(String label) {
        this.label = label;
    }

}
