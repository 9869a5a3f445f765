// Stand-in for androidx.activity.ComponentActivity as MainActivity (with FragmentActivity merged in) uses it:
// savedStateRegistry.c = registerSavedStateProvider, onStateNotSaved = FragmentActivity's hook, and the merged
// contract class A1.M registered into a launcher with the minified launch member (f.c_2).
package c;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.savedstate.SavedStateRegistry;

public class m_2 extends ComponentActivity {
    public final Registry savedStateRegistry = new Registry();

    public final class Registry {
        public void c(String key, SavedStateRegistry.SavedStateProvider provider) {
            getSavedStateRegistry().registerSavedStateProvider(key, provider);
        }
    }

    public void onStateNotSaved() {
    }

    public final f.c_2 registerForActivityResult(A1.M contract, ActivityResultCallback<Boolean> callback) {
        return new f.c_2(registerForActivityResult((ActivityResultContract<String, Boolean>) contract, callback));
    }
}
