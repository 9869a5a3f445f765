// Stand-in for androidx.compose.animation.AnimatedVisibilityScope.
package s

typealias r_2 = androidx.compose.animation.AnimatedVisibilityScope
