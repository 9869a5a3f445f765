package com.lordalor.app.data

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** A MutableState view of a value kept elsewhere (reads and writes go to [read] and [write]). */
internal class StateRef<T>(private val read: () -> T, private val write: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = read()
        set(v) = write(v)
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = write
}

/** The same for an Int kept elsewhere. */
internal class IntStateRef(private val read: () -> Int, private val write: (Int) -> Unit) : MutableIntState {
    override var intValue: Int
        get() = read()
        set(v) = write(v)
    override fun component1(): Int = intValue
    override fun component2(): (Int) -> Unit = write
}
