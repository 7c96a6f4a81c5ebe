/*
 * Tracks an integer position, the position before the last update, and drag input for a pager.
 * updatePosition shifts current to previous before calling the onPositionChanged hook, so each
 * crossing query compares only the last two updates. A limit, kept in threshold, comes from scale
 * times total via setTotal or setScale, or is set directly by setCount. Subclasses override
 * onPositionChanged and onDragMove to react.
 */
package ui.pager;

import android.graphics.PointF;

public class PagerState {
    private int position = 0;
    private int previousPosition = 0;
    private int total;
    protected int threshold = 0;
    private int startPosition = 0;
    private float offsetX;
    private float offsetY;
    private PointF downPoint = new PointF();
    private PointF lastPoint = new PointF();
    private float scale = 1.2f;
    private float ratio = 1.7f;
    private int fixedTotal = -1;
    private int endThreshold = 0;
    private boolean dragging = false;

    public final void updatePosition(int newPosition) {
        previousPosition = position;
        position = newPosition;
        onPositionChanged(newPosition, previousPosition);
    }

    protected void onPositionChanged(int newPosition, int oldPosition) {

    }

    public void setTotal(int t) {
        total = t;
        recalculateLimit();
    }

    protected void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Sets threshold directly. A later setTotal replaces it with scale times total.
     */
    public void setCount(int k) {
        scale = total * 1.0f / k;
        threshold = k;
    }

    public void setScale(float s) {
        scale = s;
        // Truncated product. For example, total 100 and s 1.2 give 120.
        threshold = (int) (total * s);
    }

    /**
     * Copies only the positions and total. Threshold, fixedTotal, scale, ratio and drag state keep
     * their own values.
     */
    public void copyFrom(PagerState other) {
        position = other.position;
        previousPosition = other.previousPosition;
        total = other.total;
    }

    /**
     * The delta is measured from the previous move, not the drag start, because downPoint is
     * updated after each call.
     */
    public final void moveTo(float x, float y) {
        onDragMove(x, y, x - downPoint.x, y - downPoint.y);
        downPoint.set(x, y);
    }

    protected void onDragMove(float x, float y, float deltaX, float deltaY) {
        // Vertical movement is divided by ratio. With the default 1.7, a deltaY of 17 gives an
        // offsetY of 10.
        setOffset(deltaX, deltaY / ratio);
    }

    public void startDrag(float x, float y) {
        dragging = true;
        // Snapshot used by hasChanged to compare against the position when the drag began.
        startPosition = position;
        downPoint.set(x, y);
        lastPoint.set(x, y);
    }

    public void endDrag() {
        dragging = false;
    }

    public void setFixedTotal(int total) {
        fixedTotal = total;
    }

    public void setRatio(float r) {
        ratio = r;
    }

    public boolean reachedEnd() {
        return position >= endThreshold;
    }

    public void recordEndPosition() {
        endThreshold = position;
    }

    public boolean returnedToStart() {
        return previousPosition != 0 && isAtStart();
    }

    public boolean leftStart() {
        return previousPosition == 0 && isAwayFromStart();
    }

    public boolean crossedTotal() {
        return previousPosition < total && position >= total;
    }

    public boolean crossedThreshold() {
        // True only on the update that crosses the limit. With limit 120, moving from 110 to 125
        // is true, and a following update to 130 is false.
        return previousPosition < getLimit() && position >= getLimit();
    }

    public boolean isAwayFromStart() {
        return position > 0;
    }

    public boolean hasChanged() {
        return position != startPosition;
    }

    public boolean isAt(int target) {
        return position == target;
    }

    public boolean isAtStart() {
        return position == 0;
    }

    public boolean isPastTotal() {
        return position > getTotal();
    }

    public boolean reachedLimit() {
        return position >= getLimit();
    }

    public boolean isDragging() {
        return dragging;
    }

    public float getProgress() {
        // Uses the raw total, not fixedTotal. A zero total returns 0 rather than dividing by zero.
        return total == 0 ? 0.0f : position * 1.0f / total;
    }

    public boolean isUnset(int value) {
        return value < 0;
    }

    public int getPosition() {
        return position;
    }

    public float getDeltaX() {
        // lastPoint is set only in startDrag, so these give total displacement since the drag
        // began.
        return downPoint.x - lastPoint.x;
    }

    public float getDeltaY() {
        return downPoint.y - lastPoint.y;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public int getTotal() {
        // A negative fixedTotal, which is the default -1, falls back to total.
        return fixedTotal < 0 ? total : fixedTotal;
    }

    public int getLimit() {
        return threshold;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public float getRatio() {
        return ratio;
    }

    protected void recalculateLimit() {
        threshold = (int) (scale * total);
    }
}
