package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

/**
 * Extractor factory that yields only FLAC extractors.
 */
public final class FlacExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // The URI and response header overload delegates to the interface default with this factory.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }
}
