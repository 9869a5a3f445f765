// Stand-in for androidx.compose.ui.layout.MeasurePolicy.
package A0

typealias J_2 = androidx.compose.ui.layout.MeasurePolicy
