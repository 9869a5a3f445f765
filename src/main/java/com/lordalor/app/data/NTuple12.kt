/*
 * Holds twelve untyped values in order; as a data class it supports equality and destructuring by
 * position.
 */
package com.lordalor.app.data

data class NTuple12(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val ninth: Any?,
    val tenth: Any?,
    val eleventh: Any?,
    val twelfth: Any?
)
