// Stand-in for kotlinx.serialization.json.internal.JsonNamesMapKt (minified t5.j): j = namingStrategy.
package t5;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;

public final class j {
    private j() {}

    public static JsonNamingStrategy j(SerialDescriptor descriptor, Json json) {
        return kotlinx.serialization.json.internal.JsonNamesMapKt.namingStrategy(descriptor, json);
    }
}
