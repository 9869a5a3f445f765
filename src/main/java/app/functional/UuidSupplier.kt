/*
 * Supplies strings on demand. The companion keeps three shared instances, and only
 * UUID_GENERATOR_REF returns a value, a fresh UUID on each call.
 */
package app.functional

import java.util.UUID

// kind 0 生成随机 UUID 字符串，其余返回 null
class UuidSupplier(private val kind: Int) : () -> String? {
    companion object {
        val UUID_GENERATOR_REF  = UuidSupplier(kind = 0)
        val NULL_SUPPLIER_REF   = UuidSupplier(kind = 1)
        val NULL_SUPPLIER_ALT   = UuidSupplier(kind = 2)
    }

    override fun invoke(): String? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }
}
