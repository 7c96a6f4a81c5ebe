/*
 * Callbacks for tapping an item, refreshing, and selecting or removing a page, each page action
 * given by position.
 */
package app.listener;

public interface IndexActionListener {
    void onItemTap(int position);

    void onRefresh();

    void onPageSelected(int position);

    void onPageRemoved(int position);
}
