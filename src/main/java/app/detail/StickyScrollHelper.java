/*
 * Pins a view, and optionally a second view, into a pinned container as a NestedScrollView scrolls
 * past them, and moves them back on the way up. The constructor registers the scroll listener and
 * records each view's chain of ancestors; the summed offsets of a chain locate its container
 * within the scroll content. onScrolled runs on every scroll event: it fades the overlay, moves
 * the views, clamps the pinned content's scroll as the anchor view nears, and then forwards the
 * event to the Callback. resetHeights lets the containers measure again after their content
 * changes.
 */
package app.detail;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollHelper {
    Callback callback;
    /**
     * Set by stick and cleared by unstick, so stick fires once per stretch of positive offsets
     * rather than on every event.
     */
    boolean stuck;

    private View movableView;
    private View secondaryView;
    private NestedScrollView scrollView;
    private View overlay;
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;
    /**
     * topContainer and every ancestor up to the scroll view's direct child; summing their getY
     * values gives topContainer's offset in the scroll content.
     */
    private List topParents = new ArrayList<>();
    /**
     * The same chain for bottomContainer; it stays empty when there is no secondary view.
     */
    private List bottomParents = new ArrayList<>();
    private LinearLayout stickyContainer;
    private View anchorView;
    /**
     * movableView's measured height when it last moved into the pinned container. It is zero until
     * then, which keeps the pinned content unscrolled.
     */
    private int stickyHeight;
    protected NestedScrollView.OnScrollChangeListener scrollListener = (v, x, y, oldX, oldY) -> StickyScrollHelper.this.onScrolled(v, x, y, oldX, oldY);

    public StickyScrollHelper(NestedScrollView nestedScrollView, View overlay, ViewGroup movableView,
                              ViewGroup secondaryView, View anchorView, LinearLayout stickyContainer, Callback callback) {
        this.scrollView = nestedScrollView;
        this.scrollView.setOnScrollChangeListener(scrollListener);
        this.overlay = overlay;
        this.callback = callback;
        this.movableView = movableView;
        this.secondaryView = secondaryView;
        this.anchorView = anchorView;
        this.stickyContainer = stickyContainer;

        // Both views' ancestor chains must reach the scroll view, or the walk meets a null parent.
        View parent = (View) movableView.getParent();
        topContainer = (LinearLayout) parent;
        if (parent != null) {
            topParents.add(parent);
        }
        while (true) {
            if (parent.getParent() == scrollView) {
                if (secondaryView == null) return;
                parent = (View) secondaryView.getParent();
                bottomContainer = (LinearLayout) parent;
                if (parent != null) {
                    bottomParents.add(parent);
                }
                while (true) {
                    parent = (View) parent.getParent();
                    if (parent != null) {
                        bottomParents.add(parent);
                    }
                    if (parent.getParent() == scrollView) break;
                }
                return;
            }
            parent = (View) parent.getParent();
            if (parent != null) {
                topParents.add(parent);
            }
        }
    }

    private void stick() {
        this.callback.onStuck();
        stuck = true;
    }

    private void unstick() {
        this.callback.onUnstuck();
        stuck = false;
    }

    private void onScrolled(NestedScrollView v, int x, int y, int oldX, int oldY) {
        int topY = 0;
        if (y > 0) {
            float alpha;
            // For example, y = 250 gives alpha 0.5.
            if (y / 5000 > 1) {
                alpha = 1;
            } else {
                alpha = y / 500f;
            }
            this.overlay.setAlpha(alpha);
            if (!stuck) stick();
        } else {
            this.overlay.setAlpha(0f);
            unstick();
        }

        // Read once and shared by all three thresholds below.
        int overLayHeight = this.overlay.getHeight();
        for (Object view : topParents) {
            topY += (((View) view).getY());
        }
        // Sticks when the container's top meets the overlay's bottom: chain offsets 0, 550 and 50
        // sum to 600, so with an overlay 150 high and no padding this holds for y >= 450.
        if (y >= topY - overLayHeight + topContainer.getPaddingTop()) {
            if (movableView.getParent() != stickyContainer) {
                // 把view放到 stick容器中
                topContainer.removeView(movableView);
                // Fixes topContainer at the height it had with the view inside, so the content
                // below it does not jump up when the view leaves.
                topContainer.getLayoutParams().height = movableView.getMeasuredHeight() + topContainer.getPaddingTop()
                        + topContainer.getPaddingBottom();
                stickyContainer.getLayoutParams().height = movableView.getMeasuredHeight();
                stickyHeight = movableView.getMeasuredHeight();
                topContainer.removeView(movableView);
                stickyContainer.addView(movableView);
            }
        } else {
            // Heights are not restored on this path: topContainer keeps its fixed height and the
            // pinned container keeps its last height until resetHeights runs.
            if (movableView.getParent() != topContainer) {
                stickyContainer.removeView(movableView);
                topContainer.addView(movableView);
            }
        }

        if (secondaryView != null) {
            int bottomY = 0;
            for (Object view : bottomParents) {
                bottomY += (((View) view).getY());
            }
            // The same meeting-point test, using the summed bottomParents offsets.
            if (y >= bottomY - overLayHeight + bottomContainer.getPaddingTop()) {
                if (secondaryView.getParent() != stickyContainer) {
                    bottomContainer.removeView(secondaryView);
                    bottomContainer.getLayoutParams().height = secondaryView.getMeasuredHeight() + bottomContainer.getPaddingTop()
                            + bottomContainer.getPaddingBottom();
                    // The pinned container grows to hold both views, with the secondary view added
                    // below movableView.
                    stickyContainer.getLayoutParams().height =
                            secondaryView.getMeasuredHeight() + movableView.getMeasuredHeight();
                    stickyContainer.addView(secondaryView);
                }
            } else {
                if (secondaryView.getParent() != bottomContainer) {
                    stickyContainer.removeView(secondaryView);
                    stickyContainer.getLayoutParams().height = movableView.getMeasuredHeight();
                    bottomContainer.addView(secondaryView);
                }
            }
        }

        // For a positive overshoot the add and the subtract cancel, so the result is the overshoot
        // clamped between 0 and stickyHeight. With stickyHeight 100, an overshoot of 40 scrolls
        // 40, -10 becomes 0, and 300 becomes 100.
        float y_toScroll = y - (anchorView.getY() - overLayHeight - stickyContainer.getHeight());
        if (y_toScroll > 0) {
            y_toScroll += stickyHeight;
        }
        y_toScroll -= stickyHeight;
        if (y_toScroll < 0) {
            y_toScroll = 0;
        }
        if (y_toScroll > stickyHeight) {
            y_toScroll = stickyHeight;
        }
        stickyContainer.scrollTo(0, (int) y_toScroll);
        // Forwarded last, so the callback sees the views already moved.
        this.callback.onScrolled(v, x, y, oldX, oldY);
    }

    /**
     * Puts the containers back on wrap-content. After the next global layout, each in-page
     * container is fixed again to its view's newly measured height plus padding.
     */
    public void resetHeights() {
        if (stickyContainer != null) {
            stickyContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (topContainer != null) {
            topContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The listener removes itself, so it runs only once per call.
            topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    topContainer.getLayoutParams().height = movableView.getMeasuredHeight() + topContainer.getPaddingTop()
                            + topContainer.getPaddingBottom();
                    topContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        if (bottomContainer != null) {
            bottomContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomContainer.getLayoutParams().height =
                            secondaryView.getMeasuredHeight() + bottomContainer.getPaddingTop()
                                    + bottomContainer.getPaddingBottom();
                    bottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public interface Callback {
        void onStuck();
        void onUnstuck();
        void onScrolled(NestedScrollView view, int x, int y, int oldX, int oldY);
    }
}
