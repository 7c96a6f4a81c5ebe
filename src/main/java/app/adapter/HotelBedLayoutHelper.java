/*
 * Builds a bed picker inside a given LinearLayout. Beds are split into groups by room class, each
 * group becomes a wrapping FlexboxLayout row of bed tiles, and the rows are stacked in the
 * container. Rendering happens once in the constructor and again on each refresh call, and it
 * clears the container first whenever the bed list is non-null. Selection state lives on the bed
 * entities themselves: clearSelection only resets those flags, so refresh must follow for the
 * tiles to change. Taps are forwarded to the listener set through setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HotelBedLayoutHelper {
    /**
     * Receives the bed entity behind a tapped tile.
     */
    public interface BedClickListener {

        void onBedClick(ChimelongHotelBedInfoEntity bed);

    }

    private Context context;
    private LinearLayout container;
    private List<ChimelongHotelBedInfoEntity> beds;
    /**
     * When true, every bed that is not selected gets the same selectable background, whatever its
     * booking value.
     */
    private boolean selectMode = false;
    private BedClickListener listener;

    public HotelBedLayoutHelper(Context context,
                                List<ChimelongHotelBedInfoEntity> beds,
                                LinearLayout container,
                                boolean selectMode) {

        this.context = context;
        this.beds = beds;
        this.container = container;
        this.selectMode = selectMode;
        // Runs before setListener can be called. The click lambdas read the listener field at
        // click time, so a listener set afterwards still receives clicks.
        renderBeds();
    }

    // Groups beds by room class, keeping the order in which each class first appears
    private List<List<ChimelongHotelBedInfoEntity>> groupByRoomClass(List<ChimelongHotelBedInfoEntity> beds) {
        // Used only to look up the group for a room class; the returned order comes from
        // bedGroups. For beds with room classes 2, 1, 2 the result is [[bed1, bed3], [bed2]].
        TreeMap<Integer, List<ChimelongHotelBedInfoEntity>> sortMap =
                new TreeMap<Integer, List<ChimelongHotelBedInfoEntity>>();

        List<List<ChimelongHotelBedInfoEntity>> bedGroups = new ArrayList<>();
        for (ChimelongHotelBedInfoEntity bed : beds) {
            if (sortMap.containsKey(bed.getRoom_class())) {
                List<ChimelongHotelBedInfoEntity> bedGroup = sortMap.get(bed.getRoom_class());
                bedGroup.add(bed);
            } else {
                List<ChimelongHotelBedInfoEntity> bedGroup = new ArrayList<ChimelongHotelBedInfoEntity>();
                bedGroups.add(bedGroup);
                bedGroup.add(bed);
                sortMap.put(bed.getRoom_class(), bedGroup);
            }
        }
        return bedGroups;
    }

    private void renderBeds() {

        // A null list leaves the container untouched, including any tiles from an earlier render.
        if (beds != null) {
            container.removeAllViews();

            List<List<ChimelongHotelBedInfoEntity>> groups = groupByRoomClass(this.beds);
            for (List<ChimelongHotelBedInfoEntity> group : groups) {
                FlexboxLayout flexboxLayout = new FlexboxLayout(this.context);
                flexboxLayout.setFlexDirection(FlexDirection.ROW);
                flexboxLayout.setFlexWrap(FlexWrap.WRAP);
                flexboxLayout.removeAllViews();
                for (int i = 0; i < group.size(); i++) {
                    View view = View.inflate(context, ResourceLayouts.item_hotel_bad_view_gred, null);
                    TextView bedNameBox = (TextView) view.findViewById(ViewIds.hotel_bed_info_text);
                    final ChimelongHotelBedInfoEntity bed = group.get(i);
                    // An is_select of 1 takes priority over both selectMode and booking. Otherwise
                    // selectMode true gives the selectable tile; with selectMode false, booking 1
                    // gives the grey tile and any other booking value gives the unavailable tile.
                    if (1 == bed.getIs_select()) {
                        bedNameBox.setBackgroundResource(DrawableIds.hotel_new_tag_select_bg);
                        bedNameBox.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
                    } else {
                        int booking = bed.getBooking();
                        if (selectMode) {
                            bedNameBox.setBackgroundResource(DrawableIds.select_hotel_new_tag_bg);
                        } else {
                            if (1 == booking) {
                                bedNameBox.setBackgroundResource(DrawableIds.shape_radius_10_gary_bg);
                            } else {
                                bedNameBox.setBackgroundResource(DrawableIds.hotel_unavailable_bed);
                            }
                        }

                        bedNameBox.setTextColor(context.getResources().getColor(ColorRes.color_767676));
                    }
                    bedNameBox.setText(bed.getBed_name());
                    // The bed is captured per tile, so each click reports its own entity.
                    view.setOnClickListener(v -> onBedClicked(bed, v));

                    flexboxLayout.addView(view);
                }
                container.addView(flexboxLayout);
            }
        }
    }

    private void onBedClicked(ChimelongHotelBedInfoEntity bed, View v) {
        // Taps made before a listener is set are ignored.
        if (listener != null)
            listener.onBedClick(bed);
    }

    public void clearSelection() {
        // Only resets the flags and does not redraw; call refresh afterwards to update the tiles.
        for (ChimelongHotelBedInfoEntity bed : beds)
            bed.setIs_select(0);
    }

    public void refresh() {
        renderBeds();
    }

    public void setListener(BedClickListener listener) {
        this.listener = listener;
    }

}
