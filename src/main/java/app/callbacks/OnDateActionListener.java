/*
 * Callback that passes a Date and the item View it belongs to.
 */
package app.callbacks;

import android.view.View;

import java.util.Date;

public interface OnDateActionListener {

    void onDateAction(Date date, View itemView);

}
