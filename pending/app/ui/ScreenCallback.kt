/*
 * Acts as a single-argument callback whose job depends on which constructor built it. The first
 * constructor sets kind to 0 and stores a coroutine scope plus eight states; invoking it casts the
 * argument to a String and passes everything to sendUserMessage. The second constructor sets kind
 * to 1 and stores a lifecycle owner, a player controller, a session and several states; invoking
 * it registers a LifecycleSaveObserver and returns a PlayerDisposable. The fields are loosely
 * typed so both shapes fit, and invoke casts them back for its kind.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class ScreenCallback : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 is the message-sending shape, and any other value takes the
     * lifecycle branch. The constructors only ever set 0 or 1.
     */
    private val kind: Int
    private val owner: Any?
    private val textState: MutableState<*>
    private val draftState: MutableState<*>
    private val linkState: MutableState<*>
    private val loadingState: MutableState<*>
    /**
     * Typed Any? because kind 0 stores a MutableState here while kind 1 stores a PlayerController;
     * timeState mixes a MutableState and a PlayerSession the same way.
     */
    private val errorState: Any?
    private val timeState: Any?
    private val visibleState: MutableState<*>
    private val flagState: MutableState<*>

    constructor(
        textState: MutableState<*>,
        draftState: MutableState<*>,
        linkState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        timeState: MutableState<*>,
        visibleState: MutableState<*>,
        flagState: MutableState<*>,
        owner: CoroutineScope
    ) {
        this.kind = 0
        this.owner = owner
        this.textState = textState
        this.draftState = draftState
        this.linkState = linkState
        this.loadingState = loadingState
        this.errorState = errorState
        this.timeState = timeState
        this.visibleState = visibleState
        this.flagState = flagState
    }

    constructor(
        owner: LifecycleOwner,
        textState: MutableState<*>,
        errorState: PlayerController,
        timeState: PlayerSession,
        draftState: MutableState<*>,
        linkState: MutableState<*>,
        visibleState: MutableLongState,
        loadingState: MutableState<*>,
        flagState: R.d0_2
    ) {
        this.kind = 1
        this.owner = owner
        this.textState = textState
        this.errorState = errorState
        this.timeState = timeState
        this.draftState = draftState
        this.linkState = linkState
        this.visibleState = visibleState
        this.loadingState = loadingState
        this.flagState = flagState
    }

    override fun invoke(param0: Any?): Any? {
        when (kind) {
            0 -> {
                // A kind-0 callback must receive a String, or this cast throws ClassCastException.
                val message: String = param0 as String
                sendUserMessage(
                    owner as CoroutineScope,
                    textState,
                    draftState,
                    linkState,
                    loadingState,
                    errorState as MutableState<*>,
                    timeState as MutableState<*>,
                    visibleState,
                    flagState,
                    message
                )
                return Unit
            }
            else -> {
                val lifecycleOwner: LifecycleOwner = owner as LifecycleOwner
                val controller = errorState as PlayerController
                val session = timeState as PlayerSession
                // Kind 1 stored a MutableLongState in visibleState and an R.d0_2 in flagState, so
                // these casts only hold for instances built by the second constructor.
                val positionState = visibleState as R.e0_2
                val indexState = flagState as R.d0_2
                val observer: LifecycleSaveObserver = LifecycleSaveObserver(
                    textState as R.Y_2<Any?>,
                    controller,
                    session,
                    draftState as R.Y_2<Any?>,
                    linkState as R.Y_2<Any?>,
                    positionState,
                    loadingState as R.Y_2<Any?>,
                    indexState,
                )
                // The observer is registered before the disposable is built, so the
                // PlayerDisposable receives an observer that is already attached to this
                // lifecycle.
                lifecycleOwner.getLifecycle().addObserver(observer)
                // Unlike kind 0, this branch returns a value: a PlayerDisposable holding the same
                // observer, session, controller and states.
                return PlayerDisposable(
                    androidx.lifecycle.u_2.a(lifecycleOwner),
                    observer,
                    session,
                    controller,
                    draftState as R.MutableState<Any?>,
                    linkState as R.MutableState<Any?>,
                    positionState,
                    loadingState as R.MutableState<Any?>,
                )
            }

        }

    }
}
