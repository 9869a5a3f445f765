// Stand-in holder for androidx.media3.extractor.text.SubtitleParser.Factory: DEFAULT = Factory.UNSUPPORTED (TsExtractor's default).
package subtitle;

import androidx.media3.extractor.text.SubtitleParser;

public final class ParserFactories {
    public static final SubtitleParser.Factory DEFAULT = SubtitleParser.Factory.UNSUPPORTED;

    private ParserFactories() {}
}
