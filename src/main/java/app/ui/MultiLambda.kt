/*
 * Chooses one of twenty single-argument behaviours by kind, with target as the captured value and
 * p1 as the call argument. Both are cast to whatever each branch expects, so a mismatched pair
 * throws ClassCastException. The branches do unrelated work: comparing dates, starting a payment,
 * registering a lifecycle observer, drawing strokes, building label text, and making toString
 * pieces that guard against self-reference. Others update app state after a call, or build and
 * fill serialization descriptors. Any kind outside 0–18 takes the final branch.
 */
package app.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.billing.purchase.PaymentState
import app.billing.purchase.WxPayCoroutine
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.Interaction
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement

class MultiLambda(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val handle = target as EffectHandle
                return C.x_2(5, handle)
            }

            1 -> {
                val limit = target as LocalDate
                val date = p1 as LocalDate
                // The comparison is strict, so a date equal to limit gives false.
                return date.isBefore(limit)
            }

            2 -> {
                val activity = target as Activity?
                val plan = p1 as String
                // With no activity nothing happens, and no callback is made.
                if (activity != null) {
                    val callback = PaymentResultAction(activity, 1)
                    // While a payment is already in progress, the request is dropped without a
                    // callback, so repeated taps start only one payment.
                    if (!(PaymentState.inProgress.value as Boolean)) {
                        // A failure while asking the SDK counts as "not installed".
                        val installed = runCatching {
                            (PaymentState.wxApi.value as IWXAPI).isWXAppInstalled
                        }.getOrDefault(false)
                        if (!installed) {
                            val message = PaymentState.message
                            message.value = "未检测到微信，请先安装微信后再试"
                            // The failure reaches the user twice: through shared state and through
                            // the callback with false and the same text.
                            callback.invoke(false, message.value as String)
                        } else {
                            // The in-progress flag is raised before the launch, so a second call
                            // arriving meanwhile returns early. The message is cleared and the
                            // callback stored before the launch as well.
                            PaymentState.inProgress.value = true
                            PaymentState.message.value = null
                            PaymentState.resultCallback = callback
                            PaymentState.scope.launch(block = WxPayCoroutine(plan, null))
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val owner = target as LifecycleOwner
                val observer = ScreenLifecycleObserver()
                // The observer is added before the result is built, and that same instance is
                // passed on with the owner.
                owner.lifecycle.addObserver(observer)
                return C.Y_2(owner, 6, observer)
            }

            4 -> {
                val strokes = target as b0.q_2
                val drawScope = p1 as m0.d_2
                val iterator = strokes.listIterator() as C0.q_2
                while (iterator.hasNext()) {
                    val stroke = iterator.next() as PhotoStroke
                    val path = k0.Q_2.i()
                    // Points are stored normalized and scaled to the canvas size here.
                    stroke.points.forEachIndexed { index, point ->
                        val offset = point.packedValue
                        // x and y are each the product of one value taken from drawScope and one
                        // component of the packed offset.
                        val x = j0.e_2.d(drawScope.e()) * j0.b_2.e(offset)
                        val y = j0.e_2.b(drawScope.e()) * j0.b_2.f(offset)
                        // The first point of each stroke goes through a different path call than
                        // all later points.
                        if (index == 0) {
                            path.g(x, y)
                        } else {
                            path.f(x, y)
                        }
                    }
                    // Stroke width is multiplied by the same drawScope value as x, so it scales
                    // the same way the points do.
                    val width = j0.e_2.d(drawScope.e()) * stroke.width
                    m0.d_2.U(drawScope, path, stroke.color.value.toLong(), 0.0f, m0.h_2(width, 0.0f, 1, 0, null, 26), 52)
                }
                return Unit
            }

            5 -> {
                val item = target as EmojiOption
                val receiver = p1 as J0.k_2
                J0.u_2.d(receiver, "表情：" + item.label)
                return Unit
            }

            6 -> {
                // Builds the same text as the kind 5 branch, but for EmojiChoice instead of
                // EmojiOption.
                val item = target as EmojiChoice
                val receiver = p1 as J0.k_2
                J0.u_2.d(receiver, "表情：" + item.label)
                return Unit
            }

            7 -> {
                val collection = target as AbstractCollection<*>
                // Comparing by identity with the collection itself stops a self-containing
                // collection from recursing without end when printed. Null elements print as
                // "null".
                return if (p1 === collection) "(this Collection)" else p1.toString()
            }

            8 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                // Key and value are each checked against the map. For example, a map holding
                // itself as a value prints that entry as key=(this Map).
                val keyText = if (key === map) "(this Map)" else key.toString()
                val value = entry.value
                val valueText = if (value !== map) value.toString() else "(this Map)"
                return keyText + "=" + valueText
            }

            9 -> {
                val cache = target as Z2.e_2
                cache.r = true
                return Unit
            }

            10 -> {
                val callback = target as ProfileEditDialogParams
                val token = p1 as String?
                if (token != null) {
                    AppStore.setProfile(AppStore.getProfile().copy(token = token))
                    // The revision is bumped only after the new profile is written.
                    AppStore.bumpRevision()
                }
                callback.invoke(token != null)
                return Unit
            }

            11 -> {
                val job = target as Job
                // If the job is not in pendingJobs, nothing changes.
                CategoryRefresher.pendingJobs.remove(job)
                return Unit
            }

            12 -> {
                val interaction = target as Interaction
                val error = p1 as Exception
                // Only ApiExceptions that pass shouldShowError reach ErrorState; other exceptions
                // are not shown here.
                if (error is ApiException && CategoryRefresher.shouldShowError(error)) {
                    ErrorState.setMessage(error.displayMessage)
                }
                // Photo paths are rewritten for every error, whatever its type, from the current
                // list and this interaction's id.
                AppStore.setPhotoPaths(
                    I4.F_2.n0(
                        AppStore.getPhotoPaths(),
                        interaction.id,
                    )
                )
                return Unit
            }

            13 -> {
                return (target as W.k_2).c(p1 as Int)
            }

            14 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element order fixes the indices: type is 0 and value is 1. For a base class Foo,
                // the value element's name is kotlinx.serialization.Polymorphic<Foo>.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    m5.a_2.g(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        p5.i_2.b,
                        emptyArray(),
                    ),
                )
                // Annotations are replaced with an empty list, not appended to.
                builder.annotations = emptyList()
                return Unit
            }

            15 -> {
                val descriptor = target as p5.h_2
                val index = p1 as Int
                // Builds one "name: text" line for an index from two parallel arrays. An index
                // past either array throws.
                return descriptor.f[index] + ": " + descriptor.g[index].b()
            }

            16 -> {
                val descriptor = target as r5.c0_2
                val index = p1 as Int
                // Same format as kind 15, but the second part comes from j(index) instead of an
                // array.
                return descriptor.e[index] + ": " + descriptor.j(index).b()
            }

            17 -> {
                val serializer = target as r5.q0_2
                val builder = p1 as ClassSerialDescriptorBuilder
                // Indices follow the call order: first is 0, second 1, third 2. They are taken
                // from serializer fields a, b and c in turn.
                builder.element("first", serializer.a.descriptor)
                builder.element("second", serializer.b.descriptor)
                builder.element("third", serializer.c.descriptor)
                return Unit
            }

            18 -> {
                val encoder = target as t5.l_2
                val node = p1 as JsonElement
                // The key is w0's result cast to String, so a non-string result throws before
                // anything is written.
                encoder.L(I4.m_2.w0(encoder.a_4) as String, node)
                return Unit
            }

            else -> {
                val ref = target as kotlin.jvm.internal.D_2
                val node = p1 as JsonElement
                // The node overwrites whatever the captured reference held before.
                ref.g = node
                return Unit
            }
        }
    }
}
