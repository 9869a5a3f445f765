// Stand-in for a merged kotlinx.serialization.internal facade (minified r5.a0_2): g = isInterface,
// b = EMPTY_SERIALIZER_ARRAY, j = throwMissingFieldException, e = hashCodeImpl.
package r5;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class a0_2 {
    public static final KSerializer<?>[] b = kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private a0_2() {}

    public static boolean g(KClass<?> kClass) { return kotlinx.serialization.internal.PlatformKt.isInterface(kClass); }

    public static void j(int seen, int goldenMask, SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static int e(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParams);
    }
}
