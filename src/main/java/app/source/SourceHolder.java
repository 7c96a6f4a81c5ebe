/*
 * Wraps one SourceGroup.Entry as a SourceProvider and holds it in a final field.
 */
package app.source;

import app.media.SourceGroup;

public final class SourceHolder implements SourceProvider {
    private final SourceGroup.Entry source;

    public SourceHolder(SourceGroup.Entry source) {
        this.source = source;
    }
}
