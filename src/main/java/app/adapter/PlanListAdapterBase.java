/*
 * Abstract base for adapters building one view per position from a list that callers may replace.
 */
package app.adapter;

import android.view.View;

import java.util.List;

public abstract class PlanListAdapterBase {
	protected List items;

	public abstract View createView(int position);

	public List getItems() {
		return this.items;
	}

	public void setItems(List items){
        this.items = items;
    }
}
