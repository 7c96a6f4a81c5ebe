/*
 * Returns a RecyclerView child's adapter position. It uses getChildAdapterPosition when
 * ViewTypeChecks found that method at class load, and the older getChildPosition otherwise.
 */
package app.autotrack;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewPosition {
    public static int getRecyclerPosition(View v, ViewGroup parent) {
        // The parent must really be a RecyclerView, because any other ViewGroup fails this cast.
        RecyclerView rv = (RecyclerView) parent;
        int position;
        if (ViewTypeChecks.supportsRecyclerChildPosition()) {
            position = rv.getChildAdapterPosition(v);
        } else {
            position = rv.getChildPosition(v);
        }

        return position;
    }
}
