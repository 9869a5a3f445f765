// Stand-in for LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl (a private object): b = maxLineSpan.
package B

object x_2 {
    private val scope = Class.forName("androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider\$LazyGridItemSpanScopeImpl")

    @JvmStatic
    val b: Int
        get() = scope.getMethod("getMaxLineSpan").also { it.isAccessible = true }
            .invoke(scope.getField("INSTANCE").get(null)) as Int
}
