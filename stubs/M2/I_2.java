// Stand-in for an unidentified library record with four ordered int fields a, b, c, d (its only use is the two
// orderings in SortKeyComparator, kinds 6 and 7).
package M2;

public final class I_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public I_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
