package com.lordalor.app.data

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class E2eCryptoTest {
    @Test
    fun envelopeOpensOnlyForItsRecipient() {
        val partner = E2eCrypto.generateKeyPair()
        val stranger = E2eCrypto.generateKeyPair()
        val dek = ByteArray(32) { it.toByte() }
        val envelope = E2eCrypto.wrapDek(E2eCrypto.encodePublicKey(partner.public)!!, dek)!!
        assertArrayEquals(dek, E2eCrypto.decryptDek(envelope, partner.private))
        assertNull(E2eCrypto.decryptDek(envelope, stranger.private))
        // the wire form of a public key is the uncompressed 65-byte point
        assertEquals(65, Base64.getDecoder().decode(E2eCrypto.encodePublicKey(partner.public)).size)
    }
}
