/*
 * Enum with a single constant, ACCOUNT, which SettingsLambda maps to a top-bar title.
 */
package app.ui;

public enum SettingsSection {
    ACCOUNT
}
