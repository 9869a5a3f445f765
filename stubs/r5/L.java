// Stand-in for kotlin.reflect.KType (minified r5.L): b = classifier.
package r5;

public interface L extends kotlin.reflect.KType {
    default kotlin.reflect.KClassifier b() { return getClassifier(); }
}
