/*
 * Runs one of six actions chosen by tag, each branch casting the two captured values to the types
 * it expects. Tag 0 toggles select-all over a list of interactions and tag 1 deletes one
 * interaction and clears a confirmation state. Tag 2 launches a SuspendAction, tag 3 builds an
 * r5.y_2 filled with enum constant names and tag 4 returns the result of m5.a_2.f. Any other tag
 * builds a map from alternative element names to element indices.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.icons.SwitchLambda
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * first and second are untyped, so a tag paired with the wrong kinds of values fails with a
 * ClassCastException only when invoked.
 */
class ActionLambda3(
    private val first: Any,
    private val tag: Int,
    private val second: Any
) : () -> Any {
    override fun invoke(): Any {
        when (tag) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = first as List<Interaction>
                @Suppress("UNCHECKED_CAST")
                val selected = second as MutableState<Set<String>>
                // Only counts are compared: with 3 rows and 3 ids selected the set is cleared, and
                // with 2 selected it becomes all 3 row ids.
                selected.value = if (selected.value.size == rows.size) emptySet() else rows.map { it.id }.toSet()
                return Unit
            }
            1 -> {
                val it = first as Interaction
                @Suppress("UNCHECKED_CAST")
                val confirm = second as MutableState<Any?>
                AppStore.deleteInteraction(it)
                FeedbackApi.vibrateWaveformFromApp()
                // The confirmation state is cleared only after the delete and the vibration
                // return, so if either throws it stays set.
                confirm.value = null
                return Unit
            }
            2 -> {
                val nodeA = first as A.H_2
                val scope = second as CoroutineScope
                // The index passed on is m minus one, floored at 0: an m of 3 gives 2, and an m of
                // 0 gives 0.
                scope.launch(block = SuspendAction(nodeA, (nodeA.h().m - 1).coerceAtLeast(0), null))
                return Unit
            }
            3 -> {
                val closestEnum = first as r5.z_2
                val serialName = second as String
                @Suppress("UNCHECKED_CAST")
                val values = closestEnum.b as Array<Enum<*>>
                return r5.y_2(serialName, values.size).apply {
                    // Each constant is added by name, in declaration order, with false as the
                    // second argument.
                    values.forEach { v -> l(v.name, false) }
                }
            }
            4 -> {
                val message = first as String
                val closestEnum = second as r5.z_2
                return m5.a_2.f(message, p5.j.e, emptyArray<p5.g_2>(), SwitchLambda(closestEnum))
            }
            else -> {
                val descriptor = first as p5.g_2
                val builder = second as kotlinx.serialization.json.Json
                // Maps every alternative element name to its index; a name used twice is rejected.
                val correctors = LinkedHashMap<String, Int>()
                t5.j.j(descriptor, builder)
                val propertiesStart = descriptor.d()
                repeat(propertiesStart) { index ->
                    descriptor.i(index).filterIsInstance<s5.r_2>().singleOrNull()?.names()?.forEach { alias ->
                        val entityName = if (descriptor.c() == p5.i_2.c) "enum value" else "property"
                        if (correctors.containsKey(alias)) {
                            throw kotlinx.serialization.i_2("The suggested name '$alias' for $entityName ${descriptor.e(index)} is already one of the names for $entityName ${descriptor.e(correctors.getValue(alias))} in $descriptor")
                        }
                        correctors[alias] = index
                    }
                }
                // With no names found, emptyMap is returned instead of the LinkedHashMap.
                return if (correctors.isEmpty()) emptyMap<String, Int>() else correctors
            }
        }
    }
}
