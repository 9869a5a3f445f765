// Stand-in for a merged name (minified m5.a_2): f/g = buildSerialDescriptor (g with the default builder),
// d = PrimitiveSerialDescriptor(name, STRING) (kind constant-folded away), a = Compose Canvas(modifier, onDraw).
package m5;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {}

    public static SerialDescriptor f(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, Function1 builder) {
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder);
    }

    public static SerialDescriptor g(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, b -> kotlin.Unit.INSTANCE);
    }

    public static r5.g0_2 d(String serialName) {
        return new r5.g0_2(SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING.INSTANCE));
    }

    public static void a(Modifier modifier, Function1 onDraw, R.q_2 composer, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(d0.q_2.real(modifier), onDraw, composer, changed);
    }
}
