// Stand-in for kotlin.random.Random (minified Y4.d_2): i = Random.Default, d = nextInt(until).
package Y4;

import kotlin.random.Random;

public final class d_2 extends Random {
    public static final d_2 i = new d_2(Random.Default);

    private final Random real;

    private d_2(Random real) { this.real = real; }

    public int d(int until) { return real.nextInt(until); }

    @Override public int nextBits(int bitCount) { return real.nextBits(bitCount); }
}
