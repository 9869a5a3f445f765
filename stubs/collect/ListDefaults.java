// Stand-in for guava's ImmutableList.EMPTY_ITR (private there): the iterator of the empty ImmutableList.
package collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

public final class ListDefaults {
    public static final UnmodifiableListIterator<Object> EMPTY_ITERATOR = ImmutableList.of().listIterator();

    private ListDefaults() {}
}
