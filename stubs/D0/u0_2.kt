// Stand-in for androidx.compose.ui.platform.ComposeView (minified D0.u0_2), named only by Kotlin callers.
package D0

typealias u0_2 = androidx.compose.ui.platform.ComposeView
