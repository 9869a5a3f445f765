/*
 * Load progress states; ordinal() follows declaration order, so IDLE is 0 and FAILED is 3.
 */
package app.ui;

public enum LoadState {
    IDLE,
    CREATING,
    DONE,
    FAILED;

    private LoadState() {
    }
}
