/*
 * Immutable value that pairs a Preferences screen with its title and caption.
 */
package app.ui

internal data class GridItem(val screen: Preferences, val title: String, val caption: String)
