/*
 * A suspend block that passes content to CategoryRefresher.refresh once and finishes with Unit.
 * label is set to 1 before the call, so a resume after suspension only rethrows any failure and
 * returns. Any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import com.lordalor.app.data.CategoryRefresher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class DiaryLoadJob(
	val content: String,
	completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label: Int = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		return DiaryLoadJob(content, completion as Continuation<Any?>)
	}

	/**
	 * Each launch goes through create, so it runs on a fresh copy that starts at label 0.
	 */
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		return (create(p1, p2) as DiaryLoadJob).invokeSuspend(Result.success(Unit))
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		if (label != 0) {
			if (label != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			result.getOrThrow()
		} else {
			result.getOrThrow()
			val refresher = CategoryRefresher
			label = 1
			if (refresher.refresh(
					content,
					this
				) === COROUTINE_SUSPENDED) {
				return COROUTINE_SUSPENDED
			}
		}
		return Unit
	}
}
