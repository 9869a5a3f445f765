// Stand-in for guava's RegularImmutableList (package-private there): EMPTY = ImmutableList.of().
package collect;

import com.google.common.collect.ImmutableList;

@SuppressWarnings("rawtypes")
public final class ArrayBackedList {
    public static final ImmutableList EMPTY = ImmutableList.of();

    private ArrayBackedList() {}
}
