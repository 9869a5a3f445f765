/*
 * Enum with two constants, SENT and COOLDOWN, and no fields or behaviour.
 */
package app.ui;

public enum SendStatus {
    SENT,
    COOLDOWN
}
