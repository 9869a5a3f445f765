package app.functional

import androidx.compose.runtime.Composer

/** Outlined steps of the decompiled composable bodies (the unbind dialog's text and its layout nodes). */
object ComposeRecomposeHelper {
    /** The three parts of a sentence, joined. */
    @JvmStatic fun concat(first: String, second: String, third: String): String = first + second + third

    /** The Compose node-update step: remember the composite key hash, then apply it with setter. */
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: C0.h_2) =
        q3.a_2.j(hash, composer, applied, setter)
}
