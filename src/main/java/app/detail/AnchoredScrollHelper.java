/*
 * Pins a view, and optionally a second view, while a NestedScrollView scrolls past them, and puts
 * them back on the way up. The constructor registers the scroll listener and walks the parent
 * chains once. That walk finds the ancestors whose offsets place each view within the scroll
 * content. Every scroll event then runs onScrolled, which fades the overlay, moves the views
 * between their in-page containers and the pinned container, slides the pinned content away as the
 * anchor view nears, and finally forwards the event to the Callback.
 */
package app.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class AnchoredScrollHelper {
    Callback callback;
    /**
     * Set by onStuck and cleared by onUnstuck, so onStuck fires once per stretch of positive
     * offsets rather than on every event.
     */
    boolean stuck;
    /**
     * True while movableView sits in stickyContainer; scrollToStickyTop does nothing while it is
     * false.
     */
    boolean stickyAtTop;

    private View movableView;
    private View secondaryView;
    private NestedScrollView scrollView;
    private View overlay;
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;
    /**
     * Holds bottomContainer and each ancestor above it up to the scroll view's direct child; their
     * summed getY values give bottomContainer's offset in the scroll content.
     */
    private List parents = new ArrayList<>();
    private LinearLayout stickyContainer;
    private View anchorView;
    /**
     * A field initialiser runs before the constructor body, so the listener already exists when
     * the constructor registers it.
     */
    protected NestedScrollView.OnScrollChangeListener scrollListener = (v, x, y, oldX, oldY) -> AnchoredScrollHelper.this.onScrolled(v, x, y, oldX, oldY);
    private View topChild;

    public AnchoredScrollHelper(NestedScrollView nestedScrollView, View overlay, View movableView,
                                ViewGroup secondaryView, View anchorView, LinearLayout stickyContainer, Callback callback) {
        this.scrollView = nestedScrollView;
        this.scrollView.setOnScrollChangeListener(scrollListener);
        this.overlay = overlay;
        this.callback = callback;
        this.movableView = movableView;
        this.secondaryView = secondaryView;
        this.anchorView = anchorView;
        this.stickyContainer = stickyContainer;

        // Leaves topChild as the ancestor whose parent is the scroll view's direct child, so
        // topChild.getY() is an offset in the scroll content. Both ancestor chains must reach the
        // scroll view, or the walk meets a null parent.
        View parent = (View) movableView.getParent();
        this.topContainer = (LinearLayout) parent;
        while (true) {
            this.topChild = parent;
            parent = (View) this.topChild.getParent();
            if (parent.getParent() == scrollView) {
                if (secondaryView == null) return;
                parent = (View) secondaryView.getParent();
                bottomContainer = (LinearLayout) parent;
                if (parent != null) {
                    this.parents.add(parent);
                }
                while (true) {
                    parent = (View) parent.getParent();
                    if (parent != null) {
                        this.parents.add(parent);
                    }
                    if (parent.getParent() == scrollView) break;
                }
                return;
            }
        }
    }

    private void onStuck() {
        this.callback.onStuck();
        stuck = true;
    }

    private void onUnstuck() {
        this.callback.onUnstuck();
        stuck = false;
    }

    private void onScrolled(NestedScrollView v, int x, int y, int oldX, int oldY) {
        if (y > 0) {
            float alpha;
            // For example, y = 250 gives alpha 0.5.
            if (y / 5000 > 1) {
                alpha = 1;
            } else {
                alpha = y / 500f;
            }
            overlay.setAlpha(alpha);
            if (!stuck) onStuck();
        } else {
            overlay.setAlpha(0f);
            onUnstuck();
        }

        // Sticks once the view's top meets the overlay's bottom: with topChild.getY() at 600, an
        // overlay 150 high and no padding, this holds for y >= 450.
        if (y >= topChild.getY() - overlay.getHeight() + topContainer.getPaddingTop()) {
            if (movableView.getParent() != this.stickyContainer) {
                // Fixes topContainer at the height it had with the view inside, so removing the
                // view does not pull the content below it upward.
                topContainer.getLayoutParams().height = movableView.getMeasuredHeight() + topContainer.getPaddingTop()
                        + topContainer.getPaddingBottom();
                stickyContainer.getLayoutParams().height = movableView.getMeasuredHeight();
                topContainer.removeView(movableView);
                // Leaves movableView as the only child of the pinned container.
                stickyContainer.removeAllViews();
                stickyContainer.addView(movableView);
                stickyAtTop = true;
            }
        } else if (movableView.getParent() != topContainer){
                stickyContainer.removeView(movableView);
                // topContainer is cleared before the view comes back, so it is expected to hold
                // nothing but movableView.
                topContainer.removeAllViews();
                topContainer.addView(movableView);
                topContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                stickyContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                stickyAtTop = false;
        }

        if (secondaryView != null) {
            int bottomY = 0;
            for (Object view : parents) {
                bottomY += (((View) view).getY());
            }
            // The same meeting-point test as above, using the summed ancestor offsets as the
            // container's position.
            if (y >= bottomY - overlay.getHeight() + bottomContainer.getPaddingTop()) {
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

        // Once the anchor view comes within the pinned height of the overlay, the pinned content
        // scrolls up by the overshoot. With the anchor at 2000, an overlay of 150 and a pinned
        // height of 100, scrolling starts at y = 1750. At y = 1790 the content scrolls 40, and
        // past y = 1850 it holds at 100, further capped by movableView's height.
        if (y >= anchorView.getY() - overlay.getHeight() - stickyContainer.getHeight()) {
            int scrollY;
            if (y - (anchorView.getY() - overlay.getHeight() - stickyContainer.getHeight()) > stickyContainer.getHeight()) {
                scrollY = stickyContainer.getHeight();
            } else {
                scrollY = (int) (y - (anchorView.getY() - overlay.getHeight() - stickyContainer.getHeight()));
            }
            stickyContainer.scrollTo(0, Math.min(scrollY, movableView.getMeasuredHeight()));
        } else {
            this.stickyContainer.scrollTo(0, 0);
        }
        // Forwarded last, so the callback sees the views already moved.
        this.callback.onScrolled(v, x, y, oldX, oldY);
    }

    public void scrollToStickyTop() {
        if (stickyAtTop) {
            // Scrolls to the offset where topChild's top sits just under the overlay, without
            // adding topContainer's padding.
            scrollView.smoothScrollTo(0, (int) (topChild.getY() - overlay.getHeight()));
        }
    }

    public boolean isStickyAtTop() {
        return stickyAtTop;
    }

    public interface Callback {
        void onStuck();
        void onUnstuck();
        void onScrolled(NestedScrollView view, int x, int y, int oldX, int oldY);
    }
}
