// Stand-in for kotlinx.serialization.json.internal.AbstractJsonTreeEncoder (minified t5.l_2; private in the
// library): L = putElement, a_4 = the tag stack.
package t5;

import java.util.ArrayList;
import kotlinx.serialization.json.JsonElement;

public abstract class l_2 {
    public final ArrayList<String> a_4 = new ArrayList<>();

    public abstract void L(String key, JsonElement element);
}
