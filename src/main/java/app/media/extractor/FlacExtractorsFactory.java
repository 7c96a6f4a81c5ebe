package app.media.extractor;

import android.net.Uri;

import b5.n_2;
import b5.o_2;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

/**
 * Extractor factory that yields only FLAC extractors.
 */
public final class FlacExtractorsFactory implements o_2 {

    @Override
    public final Extractor[] a() {
        return FlacExtractor.b();
    }

    @Override
    public Extractor[] b(Uri uri, Map responseHeaders) {
        // The URI and response header overload delegates to n_2.a with this factory.
        return n_2.a(this, uri, responseHeaders);
    }
}
