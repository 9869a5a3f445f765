// Stand-in for the R8 bucket of runtime singletons (minified R.S_2): m = structuralEqualityPolicy().
package R;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class S_2 {
    public static final SnapshotMutationPolicy<Object> m = SnapshotStateKt.structuralEqualityPolicy();
}
