/*
 * Two constants, PHONE and CODE, with ordinals 0 and 1.
 */
package app.ui;

public enum LoginMethod {
    PHONE,
    CODE
}
