/*
 * Serializable response that holds one integer ttl. Its constructor receives a bitmask of the
 * fields that were present and refuses to build an instance when ttl is missing. Equality, hashing
 * and the text form all depend only on ttl.
 */
package com.lordalor.app.data;

import kotlinx.serialization.Serializable;

@Serializable
public final class TtlResp {
    public static final TtlResp$Companion Companion = new TtlResp$Companion();
    public final int ttl;

    public TtlResp(int seen, int ttl) {
        // Bit 0 of seen records that ttl was decoded; for example, seen = 1 keeps the value, and
        // seen = 0 takes the error path.
        if (1 == (seen & 1)) {
            this.ttl = ttl;
            return;
        }
        // The throw null that follows ends the constructor if this reporting call returns, so an
        // instance with an unset ttl is never built.
        r5.a0_2.j(seen, 1, TtlRespSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TtlResp)) {
            return false;
        }
        TtlResp other = (TtlResp) obj;
        if (this.ttl != other.ttl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal ttl values give equal hashes, which matches equals.
        return Integer.hashCode(this.ttl);
    }

    @Override
    public final String toString() {
        return "TtlResp(ttl=" + this.ttl + ")";
    }
}
