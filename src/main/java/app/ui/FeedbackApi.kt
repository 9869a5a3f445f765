/*
 * Provides haptic feedback and authenticated calls to campaign and referral endpoints. Each
 * vibration method looks up the device vibrator through getVibrator, picks an effect by SDK level,
 * and wraps everything in runCatching so that a missing vibrator or a failure is silently ignored.
 * The FromApp variants use AppContextHolder.app in place of a caller's context. Each network
 * method sends its request through APIClient.request with a 30-second timeout and auth enabled,
 * then parses the returned bytes as JSON on the Default dispatcher.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.AppContextHolder
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.EmptyJSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

internal object FeedbackApi {
    fun vibrateWaveform(context: Context) {
        runCatching {
            // runCatching is inline, so this return exits vibrateWaveform itself when no vibrator
            // is found.
            val vibrator = context.getVibrator() ?: return
            // Timings 0,22,40,22 ms with amplitudes 0,180,0,180 give two 22 ms pulses at amplitude
            // 180 with a 40 ms gap; a repeat index of -1 plays the pattern once.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, 22, 40, 22),
                    intArrayOf(0, 180, 0, 180),
                    -1
                )
            )
        }
    }

    @JvmStatic fun vibrateWaveformFromApp() = vibrateWaveform(AppContextHolder.app)

    /** The haptic of a saved form. */
    fun refresh(context: Context) = vibrateWaveform(context)

    @JvmStatic fun vibrateTick(context: Context) {
        runCatching {
            val vibrator = context.getVibrator() ?: return
            // Q and later get the predefined tick; older devices get an 18 ms one-shot at
            // amplitude 90.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(18, 90))
            }
        }
    }

    @JvmStatic fun vibrateTickFromApp() = vibrateTick(AppContextHolder.app)

    @JvmStatic fun vibrateClick(context: Context) {
        runCatching {
            val vibrator = context.getVibrator() ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            } else {
                // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device picks the
                // strength of this 50 ms pulse.
                vibrator.vibrate(VibrationEffect.createOneShot(50, -1))
            }
        }
    }

    /**
     * On S and later the default vibrator comes from VibratorManager. A failed lookup or cast
     * throws inside runCatching and becomes null.
     */
    fun Context.getVibrator(): Vibrator? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }.getOrNull()

    suspend fun fetchCampaigns(): CampaignsResponse {
        val raw = APIClient.request(
            path = "campaigns/active",
            method = "GET",
            body = null,
            query = listOf("platform" to "android", "version" to "1.2.14"),
            timeoutSeconds = 30L,
            auth = true
        )
        // Response decoding runs on the default dispatcher
        return withContext(Dispatchers.Default) {
            // A body that does not match CampaignsResponse throws a serialization exception to the
            // caller.
            APIClient.json.decodeFromString<CampaignsResponse>(raw.decodeToString())
        }
    }

    suspend fun syncCampaign(id: String): CampaignSyncResponse {
        // The id goes into the path as given.
        val encodedId = id
        val path = "campaigns/${encodedId}/sync"
        // EmptyJSON is encoded to a JsonElement, so the POST carries a JSON body rather than none.
        val payload = APIClient.json.encodeToJsonElement(EmptyJSON.serializer(), EmptyJSON)
        val raw = APIClient.request(
            path = path,
            method = "POST",
            body = payload,
            query = emptyList(),
            timeoutSeconds = 30L,
            auth = true
        )
        return withContext(Dispatchers.Default) {
            APIClient.json.decodeFromString<CampaignSyncResponse>(raw.decodeToString())
        }
    }

    suspend fun postCampaignEvent(id: String, type: String) {
        val path = "campaigns/${id}/events"
        // Each call sends exactly one event, wrapped in the list the body type holds.
        val body = CampaignEventBody(events = listOf(CampaignEvent(kind = type)))
        val raw = APIClient.request(
            path = path,
            method = "POST",
            body = APIClient.json.encodeToJsonElement(CampaignEventBody.serializer(), body),
            query = emptyList(),
            timeoutSeconds = 30L,
            auth = true
        )
        // The parsed result is discarded; parsing only makes a non-JSON response throw.
        withContext(Dispatchers.Default) {
            APIClient.json.parseToJsonElement(raw.decodeToString())
        }
    }

    suspend fun applyReferral(code: String) {
        val body = ReferralApplyBody(code = code)
        val raw = APIClient.request(
            path = "referral/apply",
            method = "POST",
            body = APIClient.json.encodeToJsonElement(ReferralApplyBody.serializer(), body),
            query = emptyList(),
            timeoutSeconds = 30L,
            auth = true
        )
        // As with events, the response is parsed only so that invalid JSON throws.
        withContext(Dispatchers.Default) {
            APIClient.json.parseToJsonElement(raw.decodeToString())
        }
    }
}
