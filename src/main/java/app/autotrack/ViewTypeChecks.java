/*
 * Records once, when the class loads, whether optional AndroidX view classes and one RecyclerView
 * method exist at runtime. Callers can then test view types without linking failures. Each try
 * block touches a class; a caught failure is logged and leaves its flag false. isViewPager and
 * isRecyclerView answer false whenever their class was missing. supportsRecyclerChildPosition
 * chooses between the two RecyclerView position methods.
 */
package app.autotrack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.logging.Logger;

public abstract class ViewTypeChecks {

    private static final String TAG = "j";
    private static boolean hasViewPager = false;
    private static boolean hasRecyclerView = false;
    private static boolean hasRecyclerChildPosition = false;
    private static boolean hasSwipeRefresh = false;

    public static boolean isViewPager(View view) {
        // The flag is tested first, so instanceof on the optional class is reached only after that
        // class was found.
        return !hasViewPager ? false : view instanceof ViewPager;
    }

    public static boolean isRecyclerView(View view) {
        return !hasRecyclerView ? false : view instanceof RecyclerView;
    }

    public static boolean supportsRecyclerChildPosition() {
        return hasRecyclerChildPosition;
    }

    static {
        try {
            // Without this unreachable throw, catching the checked ClassNotFoundException would
            // not compile. A missing class actually surfaces as NoClassDefFoundError.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> ok = ViewPager.class;
            hasViewPager = true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            Logger.warn(TAG, ex.getMessage());
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> ok = RecyclerView.class;
            hasRecyclerView = true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            Logger.warn(TAG, ex.getMessage());
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int ok = RecyclerView.SCROLL_STATE_IDLE;
            // The class can be present while this method is absent. In that case
            // NoSuchMethodException leaves the flag false, and positions come from
            // getChildPosition.
            RecyclerView.class.getDeclaredMethod("getChildAdapterPosition", View.class);
            hasRecyclerChildPosition = true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            Logger.warn(TAG, ex.getMessage());
        } catch (NoSuchMethodException ex) {
            Logger.warn(TAG, ex.getMessage());
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int ok = SwipeRefreshLayout.DEFAULT;
            hasSwipeRefresh = true;
        } catch (ClassNotFoundException ex) {
            Logger.warn(TAG, ex.getMessage());
        }
    }
}
