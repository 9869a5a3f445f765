/*
 * Extension helpers that build sequences on FilteringSequence and TakeWhileOrMapSequence, whose
 * mode number picks the iterator, plus readers for the first element and for a list.
 */
package app.sequences

import app.generators.GeneratorSequence

// 作用：返回过滤序列的第一个元素，没有元素时返回 null
public fun <T> FilteringSequence<T>.firstOrNull(): T? {
    val iterator = FilteringIterator(this)
    if (!iterator.hasNext()) {
        return null
    }
    return iterator.next()
}

/**
 * A null seed returns EmptySequence, so nextFunction is never called; otherwise the seed is
 * supplied through a lambda.
 */
public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    return when {
        seed == null -> EmptySequence
        else -> GeneratorSequence({ seed }, nextFunction)
    }
}

// 作用：先转换每个元素，再去掉结果为 null 的元素
public fun <T, R> Sequence<T>.mapNotNull(transform: (T) -> R?): FilteringSequence<Any?> {
    // Mode 1 makes TakeWhileOrMapSequence iterate with TransformingIterator.
    val transformed = TakeWhileOrMapSequence(this, transform, 1)
    return FilteringSequence(transformed, false, { it == null })
}

public fun <T> Sequence<T>.takeWhile(predicate: (T) -> Boolean): TakeWhileOrMapSequence<T, Boolean> {
    return TakeWhileOrMapSequence(this, predicate, 0)
}

/**
 * Zero and one elements return emptyList and listOf without allocating an ArrayList.
 */
public fun <T> Sequence<T>.toList(): List<T> {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val element = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(element)
    }
    val list = ArrayList<T>()
    list.add(element)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
