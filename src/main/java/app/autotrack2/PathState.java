/*
 * Keeps one counter per nesting level in a single array, up to 256 levels deep.
 */
package app.autotrack2;

// Fixed-depth stack of per-level counters
public class PathState {
	private final int[] counts = new int[256];
	private int depth = 0;

	/**
	 * Returns the new level's index with its counter reset to zero. Callers check isFull first,
	 * because a push at depth 256 indexes past the array.
	 */
	public int push() {
		int index = this.depth++;
		this.counts[index] = 0;
		return index;
	}

	public void pop() {
		if (--this.depth < 0) {
			throw new ArrayIndexOutOfBoundsException(this.depth);
		}
	}

	public int get(int index) {
		return this.counts[index];
	}

	public boolean isFull() {
		return this.counts.length == this.depth;
	}

	public void increment(int index) {
		++this.counts[index];
	}
}
