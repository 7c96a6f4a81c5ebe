/*
 * Immutable pair of a timeUs value and a position, with ZERO as the shared all-zero value.
 * Equality compares both fields and requires the exact same class, so subclass instances never
 * equal it.
 */
package app.timing;

public final class PlaybackPosition {
    public static final PlaybackPosition ZERO;
    public final long timeUs;
    public final long position;

    static {
        ZERO = new PlaybackPosition(0L, 0L);
    }

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null && PlaybackPosition.class == other.getClass()) {
                PlaybackPosition positionOther = (PlaybackPosition) other;
                return this.timeUs == positionOther.timeUs && this.position == positionOther.position;
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        // Each long is cast to int before mixing, so high bits are dropped and overflow wraps. For
        // example, timeUs 2 and position 5 give 2*31+5 = 67.
        return (int) this.timeUs * 31 + (int) this.position;
    }

    public String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
