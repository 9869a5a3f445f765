// Stand-in for androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory(0, closedCaptionFormats) (flags trimmed by the callers).
package payload

import androidx.media3.common.Format
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory

@Suppress("UNCHECKED_CAST")
fun PayloadReaderFactory(closedCaptionFormats: List<*>) = DefaultTsPayloadReaderFactory(0, closedCaptionFormats as List<Format>)
