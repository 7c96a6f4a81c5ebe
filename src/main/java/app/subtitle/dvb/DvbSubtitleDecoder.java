package app.subtitle.dvb;

import c6.f_2;
import c6.g_2;

import java.util.List;

import m6.b0_2;

/**
 * DVB subtitle decoder; the page ids come from the first initialization data entry.
 */
public final class DvbSubtitleDecoder extends f_2 {

    private final DvbSubtitleParser decoder;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // Only the first initialization entry is read; an empty list throws.
        b0_2 initData = new b0_2(initializationData.get(0));
        // The subtitle page id is read first and the ancillary page id second, so the order of
        // these reads matters.
        int subtitlePageId = initData.N();
        int ancillaryPageId = initData.N();
        decoder = new DvbSubtitleParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected g_2 z(byte[] data,
                                   int size, boolean reset) {
        // Parser state is cleared before decoding when reset is requested, so no earlier state
        // carries into this packet.
        if (reset) {
            decoder.reset();
        }
        return new DvbSubtitle(decoder.decode(data, size));
    }

}
