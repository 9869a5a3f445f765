// Stand-in for the JSON library's JsonException(message) (minified kotlinx.serialization.i_2); that constructor is
// closed in this library version, so it extends JsonException's parent SerializationException.
package kotlinx.serialization;

public class i_2 extends SerializationException {
    public i_2(String message) { super(message); }
}
