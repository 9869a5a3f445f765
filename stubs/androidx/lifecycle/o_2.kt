// Stand-in for androidx.lifecycle.Lifecycle.State.
package androidx.lifecycle

typealias o_2 = Lifecycle.State
