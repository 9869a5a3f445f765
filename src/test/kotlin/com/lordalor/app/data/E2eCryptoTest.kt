/*
 * Checks the key envelope for a couple: a data key wrapped for one partner's public key opens with
 * that partner's private key but not a stranger's, and a diary sealed under the key opens with the
 * unwrapped copy but not with a different key.
 */
package com.lordalor.app.data

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class E2eCryptoTest {
    @Test
    fun diaryWrittenByOnePartnerOpensForTheOtherThroughTheEnvelope() {
        val partner = E2eCrypto.generateKeyPair()
        val stranger = E2eCrypto.generateKeyPair()
        // A fixed 32-byte data key, so every run seals with the same key.
        val dek = ByteArray(32) { it.toByte() }
        val partnerKey = E2eCrypto.encodePublicKey(partner.public)!!
        // the wire form of a public key is the uncompressed 65-byte point
        assertEquals(65, Base64.getDecoder().decode(partnerKey).size)
        val envelope = E2eCrypto.wrapDek(partnerKey, dek)!!
        // decryptDek returns null when the envelope was not made for the given private key.
        assertNull(E2eCrypto.decryptDek(envelope, stranger.private))

        val stored = MessageCrypto.encryptDiary("今天去看海", "seed", E2eCrypto.toBase64(dek))!!
        assertTrue(stored.startsWith("enc:v4:"))
        val opened = E2eCrypto.decryptDek(envelope, partner.private)!!
        assertEquals("今天去看海", MessageCrypto.decryptDiary(stored, "seed", "seed", E2eCrypto.toBase64(opened)))
        assertNotEquals("今天去看海", MessageCrypto.decryptDiary(stored, "seed", "seed", E2eCrypto.toBase64(ByteArray(32))))
    }
}
