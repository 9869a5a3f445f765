// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver (minified Q0.h_2), named only by Kotlin callers.
package Q0

typealias h_2 = androidx.compose.ui.text.font.FontFamily.Resolver
