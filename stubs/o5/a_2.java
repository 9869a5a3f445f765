// Stand-in for kotlinx.coroutines.sync.Mutex (minified o5.a_2).
package o5;

public interface a_2 extends kotlinx.coroutines.sync.Mutex {
}
