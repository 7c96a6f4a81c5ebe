/*
 * Builds a text path that locates a view through its chain of ancestors. getViewPath climbs from
 * the view toward the root. At each level it writes the simple class name and a position segment
 * chosen by the parent's type: adapter position, expandable group or child, RecyclerView position,
 * ViewPager page, or plain child index. It also adds the resource id name when one resolves. The
 * top of the window, or a view AnalyticsTracker marks as a path root, contributes its root segment
 * instead. computeViewHash gives order-independent content hashes that tagViewHashes stores on
 * ViewPager pages, where ViewPathMatcher compares them.
 */
package app.autotrack;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPathUtil {

    /**
     * Resolves the name through ViewUtils, which returns null for ids outside the app's own
     * resources. Views without a resolvable name therefore get an empty suffix. Example: an id
     * named title gives ",id=title".
     */
    public static String getIdSuffix(View view) {
        String resName = ViewUtils.getResourceName(view);
        if (!TextUtils.isEmpty(resName)) {
            return ",id=" + resName;
        }
        return "";
    }

    /**
     * AdapterView is tested first. The RecyclerView and ViewPager tests go through ViewTypeChecks,
     * so they answer false when those classes were not found at load. Example: the third child of
     * a LinearLayout gives "index=2".
     */
    public static String getChildPosition(View view, ViewGroup parent) {
        if (parent instanceof AdapterView) {
            return getAdapterPath((AdapterView) parent, view);
        } else if(ViewTypeChecks.isRecyclerView(parent)) {
            return getRecyclerPath(parent, view);
        } else if(ViewTypeChecks.isViewPager(parent)) {
            return getViewPagerPath(parent, view);
        } else {
            return "index=" + parent.indexOfChild(view);
        }
    }

    /**
     * Converts the flat list position into a packed position and branches on its type. Type 2
     * (PACKED_POSITION_TYPE_NULL) is treated as a header or footer. Types 0 and 1 are groups and
     * children, and any other type gives "error".
     */
    public static String getExpandableChildPath(View child, ExpandableListView parent) {
        int flatChildPosition = parent.getPositionForView(child);
        long packedPosition = parent.getExpandableListPosition(flatChildPosition);
        int packedPositionType = ExpandableListView.getPackedPositionType(packedPosition);
        String pathPosition = "";
        if (packedPositionType == 2) {
            if (flatChildPosition < parent.getHeaderViewsCount()) {
                pathPosition = "header=" + flatChildPosition;
            } else {
                // Example: count 10 with 2 headers and flat position 9 gives 9 - (10 - 2) =
                // "footer=1".
                pathPosition = "footer=" + (flatChildPosition - (parent.getCount() - parent.getHeaderViewsCount()));
            }
        } else if (packedPositionType != 0 && packedPositionType != 1) {
            pathPosition = "error";
        } else {
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            // A child index of -1 marks a group row, which reports only its group, e.g. "group=3".
            if(childPosition == -1) {
                pathPosition = "group=" + groupPosition;
            } else {
                pathPosition = "group=" + groupPosition + ",child=" + childPosition;
            }
        }
        return pathPosition;
    }

    /**
     * A non-expandable adapter view reports its flat position, e.g. "position=4". The result is -1
     * (INVALID_POSITION) when the view is not part of the list.
     */
    public static String getAdapterPath(AdapterView parent, View child) {
        String pathPosition = "";
        if (parent instanceof ExpandableListView) {
            pathPosition = getExpandableChildPath(child, (ExpandableListView) parent);
        } else {
            pathPosition = "position=" + parent.getPositionForView(child);
        }
        return pathPosition;
    }

    /**
     * Writes the same segment to both builders. viewPath grows leaf-first with trailing slashes,
     * while fullPath gets the segment prepended so it reads root-first. Only fullPath is returned
     * by getViewPath.
     */
    private static void appendPathSegment(View view, StringBuilder viewPath, StringBuilder fullPath, String className, String segment) {
        viewPath.append(className + "[" + segment + getIdSuffix(view) + "]/");
        fullPath.insert(0, "/" + className + "[" + segment + getIdSuffix(view) + "]");
    }

    /**
     * The climb stops at a view with no parent, a parent that is not a ViewGroup, or a view marked
     * as a path root. Example: a TextView with id name title at index 1 under a LinearLayout at
     * index 0 gives "<root segment>/LinearLayout[index=0]/TextView[index=1,id=title]".
     */
    public static String getViewPath(View view) {
        StringBuilder viewPath = new StringBuilder();
        StringBuilder fullPath = new StringBuilder();
        View traverseTarget = view;

        while(traverseTarget != null && traverseTarget instanceof View) {
            String className = ViewUtils.getClassName(traverseTarget.getClass());
            ViewParent parent = traverseTarget.getParent();
            if (parent != null && !AnalyticsTracker.isPathRoot(traverseTarget) && parent instanceof ViewGroup) {
                String segment = getChildPosition(traverseTarget, (ViewGroup) parent);
                appendPathSegment(traverseTarget, viewPath, fullPath, className, segment);
                traverseTarget = (View) parent;
            } else {
                viewPath.append(AnalyticsTracker.getRootSegment(traverseTarget));
                fullPath.insert(0, AnalyticsTracker.getRootSegment(traverseTarget));
                break;
            }
        }
        return fullPath.toString();
    }

    /**
     * When the adapter count equals the child count and is under 50, the page is found among the
     * children by hash code and its child index is used. Otherwise the adapter's getItemPosition
     * decides. If that gives no index, the result is "position=*,itemid=<n>", where n is the
     * content hash plus the hash of any plain tag. The pager must have an adapter set.
     */
    private static String getViewPagerPath(ViewGroup parent, View child) {
        ViewPager viewPager = (ViewPager) parent;
        PagerAdapter adapter = viewPager.getAdapter();
        int adapterCount = adapter.getCount();
        int childCount = viewPager.getChildCount();
        int position = -1;
        if (adapterCount == childCount && childCount < 50) {
            // Reuses childCount as the loop index. When several children share a hash code, the
            // last one scanned wins.
            for(childCount = 0; childCount < viewPager.getChildCount(); ++childCount) {
                if (child.hashCode() == parent.getChildAt(childCount).hashCode()) {
                    position = childCount;
                }
            }
        } else {
            position = getItemPosition(adapter, child);
            if (position == -1) {
                long hightLight = computeViewHash(child);
                long itemId = hightLight;
                if (child.getTag() != null) {
                    itemId = hightLight + (long) child.getTag().hashCode();
                }
                return "position=*,itemid=" + itemId;
            }

            position = getItemPosition(adapter, child);
            if (position < 0) {
                position = -1;
            }
        }
        return "position=" + position;
    }

    /**
     * Sums ids and TextView text hashes over the whole subtree, then adds the view's own id and
     * text hash. Because it is a plain sum, reordering children gives the same value, and overflow
     * wraps. Example: a group with id 5 holding one TextView with id 7 and text hash 100 gives 7 +
     * 100 + 5 = 112.
     */
    public static long computeViewHash(View v) {
        long hash = 0L;
        long subHash = 0L;
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for(int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    hash += computeViewHash(child);
                } else {
                    hash += (long) child.getId();
                    subHash = getTextHash(child);
                    hash += subHash;
                }
            }
        }
        hash += (long) v.getId();
        subHash = getTextHash(v);
        return hash + subHash;
    }

    /**
     * Recursively tags every descendant whose parent is a ViewPager with its content hash as a
     * string under VIEW_HASH_KEY. v itself is never tagged. An existing tag is kept, so a page's
     * hash stays as it was first computed even if its content later changes.
     */
    public static void tagViewHashes(View v) {
        if(v == null) {
            return;
        }

        if(v instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) v;
            int childCount = rootViewGroup.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = rootViewGroup.getChildAt(i);
                if (child != null && child.getParent() != null && child.getParent() instanceof ViewPager) {
                    int tag = com.hat.autotrack.util.TrackConstants.Tags.VIEW_HASH_KEY;
                    if (child.getTag(tag) == null) {
                        long totalHash = computeViewHash(child);
                        child.setTag(tag, totalHash + "");
                    }
                }

                if(child instanceof ViewGroup) {
                    tagViewHashes(child);
                }
            }
        }
    }

    /**
     * Views that are not TextViews contribute 0.
     */
    private static long getTextHash(View view) {
        long hash = 0L;
        if (view instanceof TextView) {
            String text = ((TextView)view).getText().toString();
            hash = (long) text.hashCode();
        }
        return hash;
    }

    /**
     * -1 is POSITION_UNCHANGED and -2 is POSITION_NONE. Both are folded to -1, meaning the adapter
     * gave no real index.
     */
    private static int getItemPosition(PagerAdapter adapter, View child) {
        int ret = adapter.getItemPosition(child);
        if (ret != -1 && ret != -2) {
            return ret;
        } else {
            return -1;
        }
    }

    /**
     * Example: "position=3". The value is -1 (NO_POSITION) when the child has no adapter position.
     */
    public static String getRecyclerPath(ViewGroup parent, View child) {
        int recyclerPosition = RecyclerViewPosition.getRecyclerPosition(child, parent);
        return "position=" + recyclerPosition;
    }
}
