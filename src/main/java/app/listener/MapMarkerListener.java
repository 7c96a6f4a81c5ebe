/*
 * Callbacks for a marker's selection state changing, identified by its title, and for a marker
 * being clicked.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;

public  interface MapMarkerListener {
     void onMarkerStateChanged(boolean isSelected, String markerTitle);

     void onMarkerClick(ChimelongMapMarkerEntity marker);
}
