// Stand-in for androidx.loader.app.LoaderManagerImpl.LoaderViewModel (package-private there): c = FACTORY,
// b = mLoaders (j = size, i = values, g = keys). Nothing in the app starts a loader, so it holds none.
package G1;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 extends ViewModel {
    public static final ViewModelProvider.Factory c = new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new a_2();
        }
    };

    public final Loaders b = new Loaders(new SparseArrayCompat<>());

    public static final class Loaders {
        public final int j;
        public final Object[] i;
        public final int[] g;

        Loaders(SparseArrayCompat<Object> loaders) {
            j = loaders.size();
            i = new Object[j];
            g = new int[j];
            for (int n = 0; n < j; n++) {
                i[n] = loaders.valueAt(n);
                g[n] = loaders.keyAt(n);
            }
        }
    }
}
