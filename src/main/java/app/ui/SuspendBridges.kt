package app.ui

import android.content.Context
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

// Kotlin callers call these decompiled suspend lambdas as plain suspend functions: each runs its lambda in the caller's
// coroutine, started through create() so the lambda receives its scope and completion in the faces it casts to.
suspend fun SaveImageToGallery(context: Context, item: Interaction): Boolean = runLambda(SaveImageToGallery(context, item, null))

suspend fun ContextLoader(context: Context): Any? = runLambda(ContextLoader(context, null))

@Suppress("UNCHECKED_CAST")
private suspend fun <T> runLambda(block: Any): T = coroutineScope {
    suspendCoroutine { c -> (block as suspend CoroutineScope.() -> T).createCoroutine(this, c).resume(Unit) }
}

/** The capsule letter opening: a short double pulse. */
fun markShown(context: Context) = FeedbackApi.vibrateWaveform(context)

/** The data export lists interactions under this name. */
val AppStore.notes: List<Interaction> get() = interactions

/** Writes the data export: its untyped lists are encoded by each item's own serializer. */
val exportJson = Json {
    prettyPrint = true
    serializersModule = SerializersModule { contextual(Any::class, ExportItemSerializer) }
}

private object ExportItemSerializer : KSerializer<Any> {
    override val descriptor = ContextualSerializer(Any::class).descriptor

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) =
        encoder.encodeSerializableValue(serializer(value.javaClass) as KSerializer<Any>, value)

    override fun deserialize(decoder: Decoder): Any = throw SerializationException("the data export is written only")
}
