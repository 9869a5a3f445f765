// Stand-in for androidx.media3.extractor.ts.TsExtractor(mode, flags, parserFactory, adjuster, payloadReaderFactory, searchBytes)
// as TsExtractor.FACTORY builds it; the callers pass (flags, parserFactory, adjuster, payloadReaderFactory).
package ts

import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.media3.extractor.ts.TsExtractor as RealTsExtractor

fun TsExtractor(flags: Int, parserFactory: SubtitleParser.Factory, adjuster: TimestampAdjuster, payloadReaderFactory: TsPayloadReader.Factory) =
    RealTsExtractor(RealTsExtractor.MODE_SINGLE_PMT, flags, parserFactory, adjuster, payloadReaderFactory, RealTsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES)
