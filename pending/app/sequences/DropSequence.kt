/*
 * A sequence that skips the first count elements of another one; drop merges the counts into one
 * layer unless their sum overflows.
 */
package app.sequences

import app.collections.DropSequenceIterator

// 作用：跳过前 count 个元素的序列
public class DropSequence<T>(
    public val sequence: Sequence<T>,
    public val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        // 作用：检查计数不能为负数
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    // 作用：在当前跳过数量上继续跳过 n 个元素
    // 说明：相加溢出为负数时改为包装当前序列。
    public override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0)
            // Example: count 2147483647 plus n 1 wraps to a negative number, so this sequence is
            // wrapped in a new one that skips 1 more.
            DropSequence(this, n)
        else
            DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = DropSequenceIterator(this)
}
