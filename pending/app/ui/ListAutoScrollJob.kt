/*
 * A suspend block that acts only on a non-empty items list. On the first run it sets isRunning and
 * makes the A.H_2.j call on the scroller. Once isRunning is already true, it makes the A.H_2.f
 * call instead, but only while shouldContinue is true. create copies the captured fields into a
 * fresh instance, and invoke starts that copy at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ListAutoScrollJob(
	val items: List<*>,
	val scroller: A.H_2,
	val isRunning: R.Y_2<Boolean>,
	val shouldContinue: R.Y_2<Boolean>,
	completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label: Int = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val running = this.isRunning
		val proceed = this.shouldContinue
		return ListAutoScrollJob(items, scroller, running, proceed, completion as Continuation<Any?>)
	}

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		return (create(p1, p2) as ListAutoScrollJob).invokeSuspend(Result.success(Unit))
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		val state = label
		val finished = Unit
		// Labels 1 and 2 mark a resume after the suspended scroller call; either one only rethrows
		// a failure and then finishes.
		if (state != 0) {
			if (state != 1) {
				if (state != 2) {
					throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				result.getOrThrow()
				return finished
			}
			result.getOrThrow()
			return finished
		}
		result.getOrThrow()
		val list = items
		if (!list.isEmpty()) {
			val running = isRunning
			if (!running.value) {
				// The flag is set before suspending, so any later launch takes the second branch.
				running.value = true
				// Both branches use the same target: X4.a_2.K over the list, plus 3.
				val target = X4.a_2.K(list) + 3
				label = 1
				if (A.H_2.j(
						scroller,
						target,
						this
					) !== COROUTINE_SUSPENDED
				) {
					return finished
				}
				return COROUTINE_SUSPENDED
			}
			if (!shouldContinue.value) {
				return finished
			}
			val target = X4.a_2.K(list) + 3
			label = 2
			if (A.H_2.f(
					scroller,
					target,
					this
				) !== COROUTINE_SUSPENDED
			) {
				return finished
			}
			return COROUTINE_SUSPENDED
		}
		return finished
	}
}
