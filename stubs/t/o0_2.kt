// Stand-in for androidx.compose.animation.core.TweenSpec (minified t.o0_2), named only by Kotlin callers.
package t

typealias o0_2<T> = androidx.compose.animation.core.TweenSpec<T>
