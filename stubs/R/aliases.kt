// Stand-ins for runtime types only Kotlin callers name: R.j0_2 = CompositionLocalMap, R.O0_2 = ProvidableCompositionLocal.
package R

typealias j0_2 = androidx.compose.runtime.CompositionLocalMap
typealias O0_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
