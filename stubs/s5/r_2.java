// Stand-in for the kotlinx.serialization.json.JsonNames annotation (minified s5.r_2): names().
package s5;

public interface r_2 extends java.lang.annotation.Annotation {
    String[] names();
}
