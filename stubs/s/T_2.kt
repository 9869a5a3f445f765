// Stand-in for androidx.compose.animation.TransitionData built through its defaults constructor; only scale is given.
package s

class T_2(fade: Any?, slide: Any?, changeSize: Any?, @JvmField val scale: N_2?, veil: Any?, mask: Int)
