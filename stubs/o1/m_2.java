// Stand-in for androidx.core.view.MenuProvider (minified o1.m_2).
package o1;

public interface m_2 extends androidx.core.view.MenuProvider {
}
