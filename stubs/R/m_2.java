// Stand-in for androidx.compose.runtime.Composer.Companion (minified R.m_2): a = Composer.Empty.
package R;

public final class m_2 {
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
