/*
 * Pairs a view with its id and position. The screenshot starts null and alpha starts at 1 until
 * callers set them.
 */
package app.autotrack2;

import android.view.View;

public class TrackedView {
	public final String viewId;
	public final View view;
	public ScreenshotCapture screenshot;
	public float alpha;
	public final int position;

	public TrackedView(String viewId, View view, int position) {
		this.viewId = viewId;
		this.view = view;
		this.screenshot = null;
		this.alpha = 1f;
		this.position = position;
	}
}
