// Stand-in for kotlinx.serialization.internal.LongSerializer (minified r5.P_2): a = INSTANCE.
package r5;

import kotlinx.serialization.KSerializer;

public final class P_2 {
    public static final KSerializer<Long> a = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE);

    private P_2() {}
}
