// Stand-in for kotlinx.serialization.internal.StringSerializer (minified r5.p0_2, an object): a = INSTANCE.
package r5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object p0_2 : KSerializer<String> by String.serializer() {
    @JvmField
    val a: KSerializer<String> = String.serializer()
}
