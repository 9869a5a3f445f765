// Stand-in for androidx.compose.ui.materializeModifier: public in ComposedModifierKt but hidden from Kotlin callers.
@file:JvmName("MaterializeModifierKt")
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materializeModifier(modifier: Modifier): Modifier = d0.a_2.c(this, modifier)
