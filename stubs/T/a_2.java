// Stand-in for androidx.lifecycle.ViewModelProvider: ctor(store, factory), x = get(modelClass). (R8 merged
// compose's DrawResult into the same class; that role's one use site now names DrawResult itself.)
package T;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class a_2 {
    private final ViewModelProvider provider;

    public a_2(ViewModelStore store, ViewModelProvider.Factory factory) {
        provider = new ViewModelProvider(store, factory);
    }

    public <V extends ViewModel> V x(Class<V> modelClass) {
        return provider.get(modelClass);
    }
}
