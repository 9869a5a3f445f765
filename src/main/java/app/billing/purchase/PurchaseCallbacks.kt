/*
 * Implements several callback interfaces in one class, and kind picks each method's behaviour.
 * These cover extractor arrays, label formatting or clock wrapping, player listener events and
 * purchase updates. A purchase update keeps only valid purchases and launches acknowledgement for
 * unacknowledged ones. It then updates the active plan and premium state through BillingManager.
 */
package app.billing.purchase

import base.Mapper
import collect.ArrayBackedList
import collect.ListDefaults
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import common.PlayerTimeoutException
import androidx.media3.extractor.wav.WavExtractor as StreamExtractor
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory as ExtractorFactory
import kotlinx.coroutines.launch
import media.FlagsEvent
import media.ListenerEvent
import androidx.media3.common.util.Clock as Source
import androidx.media3.common.util.TimestampAdjuster
import payload.PayloadReaderFactory
import playback.PlaybackError
import androidx.media3.common.FlagSet
import androidx.media3.common.Label as KeyValue
import androidx.media3.common.Player.Events as PlayerEvents
import androidx.media3.common.Player.Listener as PlayerListener
import subtitle.ParserFactories
import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.PsExtractor
import ts.TsExtractor
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector as SourceWrapper

/**
 * Merged callbacks; [kind] selects what each method does.
 */
class PurchaseCallbacks(
    val kind: Int,
) : PurchasesUpdatedListener,
    Mapper,
    ExtractorFactory,
    ListenerEvent,
    FlagsEvent {

    /**
     * The second argument is ignored; only kind is kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, marker: Any?) : this(kind)

    /**
     * Kinds 2 to 6 each return one specific container extractor; any other kind, including 0 and
     * 1, gets the stream extractor.
     */
    override fun createExtractors(): Array<Extractor> = when (kind) {
        2 -> arrayOf<Extractor>(Ac3Extractor())
        3 -> arrayOf<Extractor>(Ac4Extractor())
        4 -> arrayOf<Extractor>(AdtsExtractor())
        5 -> arrayOf<Extractor>(PsExtractor())
        // Builds the TS extractor from the default parser factories, a timestamp adjuster with
        // offset 0 and a payload reader factory over an empty list.
        6 -> {
            val timestampAdjuster = TimestampAdjuster(0L)
            val emptyIterator = ListDefaults.EMPTY_ITERATOR
            val payloadReaderFactory = PayloadReaderFactory(ArrayBackedList.EMPTY)
            val parserFactory = ParserFactories.DEFAULT
            arrayOf<Extractor>(TsExtractor(1, parserFactory, timestampAdjuster, payloadReaderFactory))
        }
        else -> arrayOf<Extractor>(StreamExtractor())
    }

    /**
     * Kind 1 formats a label as "key: value"; every other kind wraps the input clock in an
     * analytics collector, so the input must be that type or the cast throws.
     */
    override fun apply(input: Any?): Any = when (kind) {
        1 -> {
            val entry = input as KeyValue
            "${entry.key}: ${entry.value}"
        }
        else -> SourceWrapper(input as Source)
    }

    /**
     * Only kind 12 acts, passing the flags to the listener wrapped as player events; other kinds
     * do nothing.
     */
    override fun dispatch(listener: Any?, flags: FlagSet) {
        when (kind) {
            12 -> (listener as PlayerListener).onEvents(PlayerEvents(flags))
            else -> Unit
        }
    }

    /**
     * Kind 11 reports a release timeout as a playback error built with codes 2 and 1003. Kind 13
     * forwards a playback event, and other kinds do nothing.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            11 -> {
                val playerListener = listener as PlayerListener
                val error = PlayerTimeoutException("Player release timed out.")
                playerListener.onPlayerError(PlaybackError(2, 1003, error))
            }
            13 -> (listener as PlayerListener).onPlaybackEvent()
            else -> Unit
        }
    }

    /**
     * Non-OK results and null lists are ignored entirely, so premium state and plan stay as they
     * were.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            val validPurchases = list.filter { BillingManager.isValidPurchase(it) }
            validPurchases.filter { !it.isAcknowledged }.forEach { purchase ->
                val client = BillingManager.billingClient ?: return@forEach
                BillingManager.scope.launch {
                    AcknowledgePurchaseJob(client, purchase)()
                }
            }
            // The plan is recomputed before the branches below. Take a list holding only one
            // pending, invalid purchase and no cached entitlement. The plan is set from an empty
            // list here, then the pending check returns and premium stays as it was.
            BillingManager.setActivePlan(BillingManager.findActivePlan(validPurchases))
            // Any valid purchase grants premium, and each one is passed to handlePurchase. With
            // none, premium is revoked only if no entitlement is cached and nothing in the raw
            // list is pending.
            if (validPurchases.isNotEmpty()) {
                BillingManager.setPremium(true)
                validPurchases.forEach { BillingManager.handlePurchase(it) }
            } else if (!BillingManager.isEntitlementCached()) {
                // A pending purchase keeps the current state.
                if (list.any { it.purchaseState == Purchase.PurchaseState.PENDING }) {
                    return
                }
                BillingManager.setPremium(false)
                BillingManager.setActivePlan(null)
            }
        }
    }
}
