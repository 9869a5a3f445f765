// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy (minified z.s_2, internal), named only by Kotlin
// callers: its public face MeasurePolicy.
package z

typealias s_2 = androidx.compose.ui.layout.MeasurePolicy
