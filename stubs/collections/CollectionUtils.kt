// Stand-in alias for Kotlin stdlib helpers as the code names them (collections.CollectionUtils):
// coerceIn = RangesKt.coerceIn on floats, listOf = CollectionsKt.listOf of an array.
package collections

object CollectionUtils {
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic fun <T> listOf(items: Array<T>): List<T> = items.toList()
}
