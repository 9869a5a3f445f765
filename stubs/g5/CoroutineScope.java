// Stand-in for kotlinx.coroutines.CoroutineScope (readable alias of g5.x_2).
package g5;

public interface CoroutineScope extends x_2 {
}
