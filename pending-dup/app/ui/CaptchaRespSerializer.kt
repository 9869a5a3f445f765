/*
 * Converts CaptchaResp to and from a two-field structure of strings: captchaId at index 0 and svg
 * at index 1. serialize writes both fields in index order. deserialize reads elements in whatever
 * order the decoder gives them, records each one read in a bitmask, and passes that mask to the
 * CaptchaResp constructor with the two values. A field that is never read stays null.
 */
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object CaptchaRespSerializer : GeneratedSerializer<CaptchaResp> {
  /**
   * The element count of 2 matches the two addElement calls, and both fields are marked as not
   * optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lordalor.app.ui.CaptchaResp", this, 2).apply {
    addElement("captchaId", false)
    addElement("svg", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

  override fun serialize(encoder: Encoder, `value`: CaptchaResp) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)

    output.encodeStringElement(descriptor, 0, value.captchaId)
    output.encodeStringElement(descriptor, 1, value.svg)

    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): CaptchaResp {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var captchaId: String? = null
    var svg: String? = null
    // 已读取字段的位掩码
    var seen = 0
    var readAll = true
    while (readAll) {
      // The decoder returns -1 when the structure ends, which stops the loop; any index other than
      // 0, 1 or -1 throws UnknownFieldException.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          captchaId = input.decodeStringElement(descriptor, 0)
          // Bit 1 marks captchaId and bit 2 marks svg, so input with only svg gives seen = 2 and
          // leaves captchaId null.
          seen = seen or 1
        }
        1 -> {
          svg = input.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        -1 -> readAll = false
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // The mask goes in the middle argument, between the two decoded values.
    return CaptchaResp(captchaId, seen, svg)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
