package app.sequences

// 作用：按 mode 选择行为的序列
// 说明：mode 为 0 时 function 是谓词，其余情况下是转换函数；两种情况各用自己的迭代器。
public class TakeWhileOrMapSequence<T, R>(
    public val sequence: Sequence<T>,
    public val function: (T) -> R,
    public val mode: Int
) : Sequence<Any?> {

    /**
     * Mode 0 uses FilteringIterator. Any other mode, such as the 1 passed by mapNotNull, uses
     * TransformingIterator.
     */
    override fun iterator(): Iterator<Any?> = when (mode) {
        0 -> FilteringIterator(this)
        else -> TransformingIterator(this)
    }
}
