// Stand-in for androidx.recyclerview.widget.GapWorker.Task (package-private there, out of reach): the fields its
// comparator reads, under the callers' names (view, immediate, viewVelocity, distanceToItem).
package prefetch;

import androidx.recyclerview.widget.RecyclerView;

public class PrefetchTask {
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
