package app.adapter;

import android.view.View;

/**
 * Supplies a count and a view for each index.
 */
public abstract class ViewProvider {
    /**
     * Return the number of items in the list
     */
    public abstract int getCount();

    /**
     * Get a View that displays the data at the specified position
     */
    public abstract View getView(int index);
}
