// Stand-in alias for rememberComposableLambda (= Z.f_2.b).
package composables;

public final class ComposableLambdaFactory {
    public static Z.a_2 composableLambda(int key, Object block, androidx.compose.runtime.Composer composer) { return Z.f_2.b(key, block, composer); }
}
