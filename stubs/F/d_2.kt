// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape (minified F.d_2), named only by Kotlin callers.
package F

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape
