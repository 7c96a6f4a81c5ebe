/*
 * Finds views in a hierarchy that match a path of PathNode selectors and passes every view reached
 * at the end of the path to the handler. match tests the first node against the given root view
 * itself, or its descendants when matchMode is 1. collectMatches then consumes one remaining node
 * per level of children. The shared PathState keeps one match counter per path level: each level
 * pushes a slot, findMatch bumps it for every view meeting the node's criteria, and node.index
 * picks the nth such match. Because that state belongs to the instance, every push must be
 * followed by its pop before the call returns.
 */
package app.autotrack;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.logging.Logger;
import viewpath.PathNode;
import app.autotrack2.PathState;

public class ViewPathMatcher {
    private static final String TAG = "i";
    /**
     * As used here, this is a stack of per-level match counters. push opens a slot and returns its
     * index, get and increment read and bump that slot, pop closes it, and isFull reports that no
     * more levels fit.
     */
    private final PathState depthTracker = new PathState();

    /**
     * Returns the first view in depth-first order that matches node and whose match count at this
     * level equals node.index. An index of -1 accepts any match. With matchMode 1, all descendants
     * share the same counter. Example: with index 2, the first two matches bump the counter to 1
     * and then 2, and the third match sees 2 and is returned.
     */
    private View findMatch(PathNode node, View view, int targetDepth) {
        // Read before incrementing, so it holds the number of earlier matches at this level.
        int currentDepth = this.depthTracker.get(targetDepth);

        if (this.matchesNode(node, view)) {
            this.depthTracker.increment(targetDepth);
            // A view that matches but has the wrong count still falls through, so its children can
            // be searched below.
            if (node.index == -1 || node.index == currentDepth) {
                return view;
            }
        }

        // Searches the whole subtree when the node allows descendants to match
        if (node.matchMode == 1 && view instanceof ViewGroup) {

            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);
                // The same targetDepth slot is passed down, so matches inside nested groups count
                // toward the same index.
                View result = findMatch(node, child, targetDepth);
                if (result != null) {
                    return result;
                }
            }

        }
        return null;
    }

    /**
     * Walks from the runtime class up through its superclasses comparing canonical names, so
     * naming any ancestor class counts as a match. Interfaces are not checked. Reaching Object
     * without a match returns false.
     */
    private static boolean isInstanceOf(Object subject, String parentClassName) {
        Class trueClass;

        // An anonymous or local class has a null canonical name, so it never matches here.
        for (trueClass = subject.getClass(); !parentClassName.equals(trueClass.getCanonicalName()); trueClass = trueClass.getSuperclass()) {
            if (trueClass == Object.class) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every criterion that is set must hold: the class name, including superclasses; the view id
     * unless it is -1; the exact content description; and the tag string. Null criteria are
     * skipped, so a node with none set matches any view.
     */
    private boolean matchesNode(PathNode node, View view) {
        String className = node.viewClassName;
        if (className != null && !isInstanceOf(view, className)) {
            return false;
        } else if (-1 != node.viewId && view.getId() != node.viewId) {
            return false;
        } else {
            String contentDescription = node.contentDescription;
            if (contentDescription != null && !contentDescription.equals(view.getContentDescription())) {
                return false;
            } else {

                String tag = node.tag;
                if (tag != null) {
                    // The value compared is the string stored under VIEW_HASH_KEY, which
                    // ViewPathUtil.tagViewHashes fills with a content hash, not the view's plain
                    // tag.
                    Object viewTag = view.getTag(com.hat.autotrack.util.TrackConstants.Tags.VIEW_HASH_KEY);
                    if (viewTag != null && tag.equals(viewTag.toString())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Consumes the head node at this level. Each child that matches it, searching deeper when
     * matchMode is 1, is recursed into with the remaining nodes. An empty path means view itself
     * is a result. A non-group view that still has nodes left yields nothing.
     */
    private void collectMatches(View view, List<PathNode> path, MatchedViewHandler visitor) {
        if (path.isEmpty()) {

            visitor.onViewMatched(view);
        } else if (view instanceof ViewGroup) {

            if (this.depthTracker.isFull()) {
                Logger.warn(TAG, "Path is too deep, will not match");
                return;
            } else {
                ViewGroup group = (ViewGroup) view;
                PathNode node = path.get(0);
                // subList is a view backed by path, so path must not be structurally changed while
                // a match is running.
                List<PathNode> remainder = path.subList(1, path.size());
                int childCount = group.getChildCount();
                // push and pop must stay paired; an early return between them would leave a
                // slot held.
                int initialDepth = this.depthTracker.push();

                int i;
                View child;
                for (i = 0; i < childCount; ++i) {
                    child = group.getChildAt(i);
                    child = findMatch(node, child, initialDepth);
                    if (child != null) {
                        collectMatches(child, remainder, visitor);
                    }

                    // With a fixed index, scanning stops once the counter has passed it, because
                    // later siblings can no longer be the chosen match. Example: with index 0, the
                    // first match raises the counter to 1, which is greater than 0, so the loop
                    // breaks.
                    if (node.index >= 0) {
                        if (this.depthTracker.get(initialDepth) > node.index) {
                            break;
                        }
                    }
                }
                this.depthTracker.pop();
            }
        }
    }

    /**
     * Entry point. Unlike collectMatches, an empty path does nothing here rather than reporting
     * the root view. Only the first view findMatch returns is followed, so with matchMode 1 any
     * other matching descendants of the root are not used.
     */
    public void match(View view, List<PathNode> path, MatchedViewHandler visitor) {
        if (!path.isEmpty()) {

            if (this.depthTracker.isFull()) {
                Logger.warn(TAG, "There appears to be a concurrency issue in the pathfinding code. Path will not be matched.");
                return;
            } else {

                PathNode node = path.get(0);
                List<PathNode> remainder = path.subList(1, path.size());
                View next;

                // The slot serves only this root search and is popped right away; collectMatches
                // pushes its own slots for deeper levels.
                next = this.findMatch(node, view, this.depthTracker.push());
                this.depthTracker.pop();

                if (next != null) {
                    this.collectMatches(next, remainder, visitor);
                }

            }
        }
    }
}
