// Stand-in for androidx.compose.ui.layout.Placeable.
package A0

typealias T_2 = androidx.compose.ui.layout.Placeable
