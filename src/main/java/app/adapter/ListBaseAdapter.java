/*
 * Base for adapters that build a new view for each position through createView. It keeps the
 * caller's item list by reference, plus a context and an inflater for subclasses.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class ListBaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List items;

    public ListBaseAdapter(Context context, List list) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract View createView(int position);

    public List getItems() {
        return items;
    }
}
