/*
 * Abstract base for adapters that build cell and row views, keeping context, items and an optional
 * group listener in public fields for subclasses.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.listener.GroupListener;

import java.util.List;

public abstract class BaseRowAdapter {
    public Context context;
    public List items;
    public GroupListener callback;

    public BaseRowAdapter(Context paramContext, Object paramObject) {
        this.context = paramContext;
        // Any non-List argument throws ClassCastException here.
        this.items = ((List) paramObject);
    }

    public abstract View createView(int rowNumber, int columnNunber);
    public abstract View createRowView(int rowNumber);

    public void setCallback(GroupListener callback) {
        this.callback = callback;
    }

}
