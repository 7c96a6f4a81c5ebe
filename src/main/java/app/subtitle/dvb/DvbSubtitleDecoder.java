/*
 * Decodes DVB subtitle buffers with a single DvbSubtitleParser built from the stream's
 * initialization data. Each decoded result is wrapped in a DvbSubtitle.
 */
package app.subtitle.dvb;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {

    private final DvbSubtitleParser decoder;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // Needs at least one initialization entry of four or more bytes. Its first two unsigned
        // 16-bit values give the subtitle page id, then the ancillary page id.
        ParsableByteArray initData = new ParsableByteArray(initializationData.get(0));
        int subtitlePageId = initData.readUnsignedShort();
        int ancillaryPageId = initData.readUnsignedShort();
        decoder = new DvbSubtitleParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected Subtitle decode(byte[] data,
                                   int size, boolean reset) {
        // The parser keeps state between buffers, so it is cleared only when reset is requested.
        if (reset) {
            decoder.reset();
        }
        return new DvbSubtitle(decoder.decode(data, size));
    }

}
