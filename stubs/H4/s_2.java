// Stand-in for the R8-merged iterator holding kotlin.collections.AbstractList.IteratorImpl (minified H4.s_2);
// the first argument is the merged-class id.
package H4;

import java.util.Iterator;
import java.util.List;

public final class s_2 implements Iterator<Object> {
    private final Iterator<?> it;

    public s_2(int classId, List<?> list) { it = list.iterator(); }

    @Override public boolean hasNext() { return it.hasNext(); }

    @Override public Object next() { return it.next(); }
}
