/*
 * Packs many unrelated two-argument actions into one function object whose kind, fixed at
 * construction, picks the action on each invoke. Most kinds render a composable, passing p1 as the
 * Composer and ignoring p2. The rest add a savings goal to AppStore, read a note's id, fold
 * coroutine context elements into a string or a combined context, or look up kotlinx serializers
 * for a class and its type arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import R.Composer
import androidx.compose.runtime.updateChangedFlags
import app.icons.AppTheme
import app.icons.PaperComponents.AnimatedGradientBackground as drawBackdrop
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.Interaction as Note
import com.lordalor.app.data.SavingsGoal
import java.util.UUID
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

class DispatchLambda(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The arity argument is dropped, so only kind decides the behavior.
     */
    constructor(arity: Int, kind: Int) : this(kind)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Composable kinds pass updateChangedFlags(1) as their flags, except kind 18, which passes
        // updateChangedFlags(7).
        return when (kind) {
            0 -> PaywallSource(updateChangedFlags(1), p1 as Composer)
            1 -> ChatInput(updateChangedFlags(1), p1 as Composer)
            2 -> SettingsPlanCard(updateChangedFlags(1), p1 as Composer)
            3 -> EncryptingIndicator(updateChangedFlags(1), p1 as Composer)
            4 -> NoAnimation(updateChangedFlags(1), p1 as Composer)
            5 -> VerificationAnimation(updateChangedFlags(1), p1 as Composer)
            6 -> FadeInIndicator(updateChangedFlags(1), p1 as Composer)
            7 -> DecryptingIndicator(updateChangedFlags(1), p1 as Composer)
            8 -> FadeOutIndicator(updateChangedFlags(1), p1 as Composer)
            9 -> SyncingIndicator(updateChangedFlags(1), p1 as Composer)
            10 -> EmptyAnimation(updateChangedFlags(1), p1 as Composer)
            11 -> HugeGlyphBack(updateChangedFlags(1), p1 as Composer)
            12 -> LabelCrystalSource(updateChangedFlags(1), p1 as Composer)
            13 -> {
                val title = p1 as String
                val amount = p2 as Double
                // A goal is created only for a non-empty title and a finite amount in (0, 1e9].
                // For example, 500.0 passes, while 0.0, NaN or 2e9 are dropped silently. The
                // branch returns Unit either way.
                if (title.length != 0 && amount.isFinite() && amount > 0.0 && amount <= 1e9) {
                    // Each new goal gets a fresh random id and starts with 0.0 saved.
                    val goal = SavingsGoal(UUID.randomUUID().toString(), title, amount, 0.0)
                    // The goals list is replaced with a new one rather than changed in place; then
                    // the revision is bumped and the goal is synced, in that order.
                    AppStore.goals = AppStore.goals + goal
                    AppStore.bumpRevision()
                    CategoryRefresher.syncGoal(goal)
                }
                Unit
            }
            14 -> LoadingIndicator(updateChangedFlags(1), p1 as Composer)
            15 -> CryptoExpRow(updateChangedFlags(1), p1 as Composer)
            16 -> WaitingContent(updateChangedFlags(1), p1 as Composer)
            17 -> CryptoExpHeader(updateChangedFlags(1), p1 as Composer)
            18 -> SectionHeader(updateChangedFlags(7), p1 as Composer)
            19 -> ScreenNavigator(updateChangedFlags(1), p1 as Composer)
            20 -> {
                // Only p2 is read here; p1 is ignored.
                val note = p2 as Note
                note.id
            }
            21 -> HomeScreen(updateChangedFlags(1), p1 as Composer)
            22 -> drawBackdrop(updateChangedFlags(1), p1 as Composer)
            23 -> {
                // Joins the elements of a coroutine context for toString
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // The first element gets no separator: folding A and then B over "" gives "A",
                // then "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            24 -> {
                // Adds one element to a coroutine context, keeping the interceptor last
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first means an element with the same key is replaced
                // instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // The interceptor is moved to the end: [A, I] plus B gives ((A, B), I), and
                    // [I] plus B gives (B, I).
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            25 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                // Type arguments are resolved against an empty module, so contextual serializers
                // are never found. The !! turns a null result into a NullPointerException.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }
            26 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                val serializer = clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
                // This is the same lookup as kind 25, but a found serializer is made to accept
                // null as well; a missing one stays null.
                serializer?.let { (it as KSerializer<Any>).nullable }
            }
            27 -> {
                val composer = p1 as Composer
                // The body is skipped only when the low two bits of p2 equal 2 and the composer
                // reports skipping. For example, 6 skips, while 7 or 0 runs the body.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LabelCrystalSource(0, composer)
                }
                Unit
            }
            else -> {
                // Any kind above 27, or any negative kind, ends up here, with the same skip test
                // as kind 27.
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppTheme.Background(false, composer, 48)
                }
                Unit
            }
        }
    }
}
