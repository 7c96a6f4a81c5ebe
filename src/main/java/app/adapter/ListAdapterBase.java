/*
 * Abstract base for adapters that build one view per item position from a shared list.
 */
package app.adapter;

import android.view.View;

import java.util.List;

public abstract class ListAdapterBase {
    protected List items;

    public abstract View createView(int position);

    public List getItems() {
        return this.items;
    }
}
