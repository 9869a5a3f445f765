// Stand-in for androidx.compose.foundation.lazy.LazyItemScope (minified a_2), named only by Kotlin callers.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
