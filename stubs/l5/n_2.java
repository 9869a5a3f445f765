// Stand-in for kotlinx.coroutines.internal.MainDispatcherLoader (minified l5.n_2): a = dispatcher (Dispatchers.Main).
package l5;

public final class n_2 {
    public static final kotlinx.coroutines.MainCoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getMain();

    private n_2() {}
}
