/*
 * The index picks the behavior. Indexes 0 and 1 read the list element at the numeric argument and
 * return null. Any other index calls each element with the argument and returns Unit.
 */
package app.ui

class ListDispatchLambda(
    val index: Int,
    val list: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(ts: Any?): Any? {
        when (index) {
            0 -> {
                list[(ts as Number).toInt()]
                return null
            }
            1 -> {
                list[(ts as Number).toInt()]
                return null
            }
            else -> {
                // Elements run in list order. An element that isn't a function fails with
                // ClassCastException.
                for (i in list.indices) {
                    val batchGroup =
                        @Suppress("UNCHECKED_CAST")
                        list[i] as (Any?) -> Any?
                    batchGroup.invoke(ts)
                }
                return Unit
            }
        }
    }
}
