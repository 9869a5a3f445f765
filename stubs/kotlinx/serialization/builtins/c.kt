// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable (minified top-level c).
package kotlinx.serialization.builtins

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
fun c(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
