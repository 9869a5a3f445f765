// Stand-in for androidx.compose.ui.unit.LayoutDirection.
package X0

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
