// Stand-in for androidx.compose.material3.TextFieldColors (minified O.R2_2), named only by Kotlin callers.
package O

typealias R2_2 = androidx.compose.material3.TextFieldColors
