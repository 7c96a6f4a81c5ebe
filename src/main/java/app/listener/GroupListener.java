/*
 * Callbacks for a group view being clicked, selected, expanded or collapsed, passing the view and
 * a position or BaseGroupEntity.
 */
package app.listener;

import android.view.View;

import com.zenlator.changlong.entity.BaseGroupEntity;

public interface GroupListener {
    void onGroupViewClick(View view, int position);
    void onGroupSelected(View view, BaseGroupEntity group);
    void onGroupExpand(View groupView);  
    void onGroupCollapse(View groupView); 
}
