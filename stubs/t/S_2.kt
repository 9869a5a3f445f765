// Stand-in for androidx.compose.animation.core.SnapSpec (minified t.S_2), named only by Kotlin callers.
package t

typealias S_2<T> = androidx.compose.animation.core.SnapSpec<T>
