/*
 * Serializable response with a single ok flag. Equality, hash code and text form all depend on
 * that flag alone.
 */
package app.ui;

import kotlinx.serialization.Serializable;

import com.lordalor.app.ui.OkResponse$Companion;

// 只带 ok 标志的响应；缺省时 ok 为 true。
@Serializable
public final class OkResponse {
    public static final OkResponse$Companion Companion = new OkResponse$Companion();
    public final boolean ok;

    /**
     * Bit 0 of n tells whether ok was supplied. With the bit clear, ok is true whatever ans is:
     * n=0, ans=false gives true, while n=1, ans=false gives false.
     */
    public OkResponse(final int n, final boolean ans) {
        if ((n & 0b1) == 0) {
            this.ok = true;
        } else {
            this.ok = ans;
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResponse)) {
            return false;
        }
        final boolean ok = this.ok;
        final boolean ok2 = ((OkResponse) obj).ok;
        return ok == ok2;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    @Override
    public final String toString() {
        return "OkResponse(ok=" + this.ok + ")";
    }
}
