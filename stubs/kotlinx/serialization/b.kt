// Stand-in for kotlinx.serialization.SerializersKt.serializerOrNull(KClass) (minified top-level b).
package kotlinx.serialization

import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
fun b(kClass: KClass<*>): KSerializer<*>? = kClass.serializerOrNull()
