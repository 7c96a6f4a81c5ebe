/*
 * Callback that passes an action type, a view id, a quantity and the item View.
 */
package app.callbacks;

import android.view.View;

public interface OnViewActionListener {

    void onViewAction(int actionType, int viewId, int qty, View itemView);

}
