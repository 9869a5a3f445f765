// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks (the fragment host; FragmentActivity was merged
// into MainActivity). n = the host's FragmentManager, o = the host activity.
package A1;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.core.app.ActivityCompat;
import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.OnMultiWindowModeChangedProvider;
import androidx.core.app.OnPictureInPictureModeChangedProvider;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.content.OnConfigurationChangedProvider;
import androidx.core.content.OnTrimMemoryProvider;
import androidx.core.util.Consumer;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import com.lordalor.app.MainActivity;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Unlike the library's HostCallbacks, this class does not implement FragmentOnAttachListener, so
 * the fragment manager never calls the activity's onAttachFragment when a fragment attaches.
 */
public class C_2 extends FragmentHostCallback<MainActivity> implements OnConfigurationChangedProvider, OnTrimMemoryProvider,
        OnMultiWindowModeChangedProvider, OnPictureInPictureModeChangedProvider, ViewModelStoreOwner, OnBackPressedDispatcherOwner,
        ActivityResultRegistryOwner, SavedStateRegistryOwner, MenuHost {
    public final MainActivity o;
    public final S_2 n;

    public C_2(MainActivity activity) {
        super(activity, activity, new Handler(), 0);
        o = activity;
        n = new S_2(this, getFragmentManager());
    }

    @Override public Lifecycle getLifecycle() { return o.getFragmentLifecycle(); }
    @Override public ViewModelStore getViewModelStore() { return o.getViewModelStore(); }
    @Override public OnBackPressedDispatcher getOnBackPressedDispatcher() { return o.getOnBackPressedDispatcher(); }
    @Override public ActivityResultRegistry getActivityResultRegistry() { return o.getActivityResultRegistry(); }
    @Override public SavedStateRegistry getSavedStateRegistry() { return o.getSavedStateRegistry(); }
    @Override public void onDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { o.dump(prefix, fd, writer, args); }
    @Override public boolean onShouldSaveFragmentState(Fragment fragment) { return !o.isFinishing(); }
    @Override public LayoutInflater onGetLayoutInflater() { return o.getLayoutInflater().cloneInContext(o); }
    @Override public MainActivity onGetHost() { return o; }
    @Override public void onSupportInvalidateOptionsMenu() { o.invalidateMenu(); }
    @Override public boolean onShouldShowRequestPermissionRationale(String permission) { return ActivityCompat.shouldShowRequestPermissionRationale(o, permission); }
    @Override public boolean onHasWindowAnimations() { return o.getWindow() != null; }
    @Override public View onFindViewById(int id) { return o.findViewById(id); }

    @Override
    public int onGetWindowAnimations() {
        Window w = o.getWindow();
        return w == null ? 0 : w.getAttributes().windowAnimations;
    }

    @Override
    public boolean onHasView() {
        Window w = o.getWindow();
        return w != null && w.peekDecorView() != null;
    }

    @Override public void addOnConfigurationChangedListener(Consumer<Configuration> l) { o.addOnConfigurationChangedListener(l); }
    @Override public void removeOnConfigurationChangedListener(Consumer<Configuration> l) { o.removeOnConfigurationChangedListener(l); }
    @Override public void addOnTrimMemoryListener(Consumer<Integer> l) { o.addOnTrimMemoryListener(l); }
    @Override public void removeOnTrimMemoryListener(Consumer<Integer> l) { o.removeOnTrimMemoryListener(l); }
    @Override public void addOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> l) { o.addOnMultiWindowModeChangedListener(l); }
    @Override public void removeOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> l) { o.removeOnMultiWindowModeChangedListener(l); }
    @Override public void addOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeChangedInfo> l) { o.addOnPictureInPictureModeChangedListener(l); }
    @Override public void removeOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeChangedInfo> l) { o.removeOnPictureInPictureModeChangedListener(l); }
    @Override public void addMenuProvider(MenuProvider p) { o.addMenuProvider(p); }
    @Override public void addMenuProvider(MenuProvider p, LifecycleOwner owner) { o.addMenuProvider(p, owner); }
    @Override public void addMenuProvider(MenuProvider p, LifecycleOwner owner, Lifecycle.State state) { o.addMenuProvider(p, owner, state); }
    @Override public void removeMenuProvider(MenuProvider p) { o.removeMenuProvider(p); }
    @Override public void invalidateMenu() { o.invalidateMenu(); }
}
