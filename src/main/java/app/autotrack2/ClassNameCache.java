/*
 * An LruCache that computes a class's canonical name on a cache miss and keeps at most maxSize
 * entries, evicting the least recently used.
 */
package app.autotrack2;

import android.util.LruCache;

public class ClassNameCache extends LruCache {
	public ClassNameCache(int maxSize) {
		super(maxSize);
	}

	protected String canonicalNameOf(Class type) {
		return type.getCanonicalName();
	}

	@Override
	protected Object create(Object key) {
		return this.canonicalNameOf((Class) key);
	}
}
