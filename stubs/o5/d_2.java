// Stand-in for kotlinx.coroutines.sync.MutexImpl (minified o5.d_2): new d_2() = Mutex().
package o5;

public class d_2 extends kotlinx.coroutines.sync.MutexImpl implements a_2 {
    public d_2() { super(false); }
}
