/*
 * Maps AiMsg to a four-element structure with id, role, content and ts at indices 0 to 3.
 * Deserialize gathers elements in any order until the index is -1, marks each in a bit mask, and
 * passes the mask and values to the AiMsg constructor. Serialize writes all four in index order,
 * then closes the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object AiMsgSerializer : r5.D_2<AiMsg> {
    /**
     * The order of these calls fixes the indices that both deserialize and serialize use.
     */
    override val descriptor: p5.g_2 = r5.c0_2("com.lordalor.app.ui.AiMsg", this, 4).apply {
        l("id", false)
        l("role", false)
        l("content", false)
        l("ts", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(r5.p0_2.a, r5.p0_2.a, r5.p0_2.a, r5.P_2.a)

    override fun deserialize(decoder: q5.c_2): AiMsg {
        val descriptor = this.descriptor
        val composite = decoder.c(descriptor)
        // Bit per decoded element; the constructor reports the missing ones.
        var seen = 0
        var id: String? = null
        var role: String? = null
        var content: String? = null
        // If ts never arrives, 0 is passed here and bit 8 stays clear.
        var ts = 0L
        var running = true
        // Example: if only id and ts arrive, seen becomes 1 or 8 = 9, and role and content stay
        // null.
        while (running) {
            val firstIndex = composite.d(descriptor)
            if (firstIndex == -1) {
                running = false
            } else if (firstIndex == 0) {
                id = composite.p(descriptor, 0)
                seen = seen or 1
            } else if (firstIndex == 1) {
                role = composite.p(descriptor, 1)
                seen = seen or 2
            } else if (firstIndex == 2) {
                content = composite.p(descriptor, 2)
                seen = seen or 4
            } else if (firstIndex == 3) {
                ts = composite.m(descriptor, 3)
                seen = seen or 8
            } else {
                // Any index other than -1 through 3 aborts decoding.
                throw UnknownFieldException(firstIndex)
            }
        }
        composite.b(descriptor)
        return AiMsg(seen, id, role, content, ts)
    }

    override fun serialize(encoder: q5.d_2, value: AiMsg) {
        val descriptor = this.descriptor
        val composite = encoder.c(descriptor)
        composite.C(descriptor, 0, value.id)
        composite.C(descriptor, 1, value.role)
        composite.C(descriptor, 2, value.content)
        composite.o(descriptor, 3, value.ts)
        composite.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = r5.a0_2.b
}
