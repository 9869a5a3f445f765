/*
 * Names two animation styles, Ripple and Rising.
 */
package app.ui;

public enum AnimationType {
    Ripple,
    Rising;

    private AnimationType() {
    }
}
