// Stand-in for kotlinx.serialization.descriptors.ContextDescriptor (minified p5.b_2): withContext(original, kClass).
package p5;

import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class b_2 extends g_2.W {
    public b_2(SerialDescriptor original, KClass<?> kClass) {
        super(kotlinx.serialization.descriptors.ContextAwareKt.withContext(original, kClass));
    }
}
