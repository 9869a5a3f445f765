// Stand-in for kotlinx.coroutines.CoroutineScope (minified g5.x_2).
package g5;

public interface x_2 extends kotlinx.coroutines.CoroutineScope {
}
