/*
 * Lists map markers and lets the user mark or unmark each one as a favorite stored in a local
 * database. reloadFavorites reads the stored markers into markerMap, keyed by id, and getView
 * checks that map to pick the collection icon. The icon's click handler saves or removes the row's
 * entity, reloads the map and calls notifyDataSetChanged so rows redraw with the new state, then
 * tells the registered MapMarkerListener. Favorites saved before setFlags is called carry null
 * flag and flag name.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.listener.MapMarkerListener;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarkerListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Snapshot of stored favorites keyed by marker id. It does not follow database changes until
     * reloadFavorites runs again.
     */
    private Map markerMap = new HashMap();
    public List entities;

    private MapMarkerListener listener;
    
    private String productId;
    private String flag;
    private String flagName;


    public MarkerListAdapter(Context c, List entities, String productId) {
        this.context = c;
        this.entities = entities;
        this.productId = productId;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loads favorites up front so the first getView call already shows the right icons.
        reloadFavorites();
    }

    /**
     * Clears and refills markerMap from DBUtilsHelper.findAll. A null result leaves the map empty,
     * so every row then shows as not a favorite; if ids repeat, the last entity read wins.
     */
    public void reloadFavorites() {
        markerMap.clear();
        List markers = (List) DBUtilsHelper
                .findAll(ChimelongMapMarkerEntity.class);

        if (markers != null) {
            Iterator it = markers.iterator();
            while (it.hasNext()) {
                ChimelongMapMarkerEntity marker = (ChimelongMapMarkerEntity) it
                        .next();
                markerMap.put(marker.getId(), marker);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarkerViewHolder holder = null;
        final ChimelongMapMarkerEntity entity = (ChimelongMapMarkerEntity) entities
                .get(position);
        if (convertView == null) {
            holder = new MarkerViewHolder();
            convertView = inflater.inflate(
                    ResourceLayouts.item_chimelong_map_marker_list, null, false);
            holder.image = (SelectableRoundedImageView) convertView
                    .findViewById(ViewIds.msg_type_img);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.msg_title);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.type_time);
            holder.areaText = (TextView) convertView.findViewById(ViewIds.type_area);
            holder.collectionImage = (ImageView) convertView
                    .findViewById(ViewIds.collection_img);
            holder.audioImage = (ImageView) convertView.findViewById(ViewIds.audio_img);
            convertView.setTag(holder);
        } else {
            holder = (MarkerViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), holder.image,
                ImageLoaderUtils.displayOptions);
        holder.titleText.setText(entity.getName());
        holder.areaText.setText(entity.getArea());
        // A marker with is_quene equal to 1 puts quene_time into a Chinese "about N minutes wait"
        // text, so 15 reads as a 15-minute wait. Any other value shows show_text as it is.
        if (entity.getIs_quene() == 1) {
            holder.timeText.setText(String.format("约等待%s分钟", entity.getQuene_time()));
        } else {
            holder.timeText.setText(entity.getShow_text());
        }

        // The entity's color string goes through Color.parseColor, which throws
        // IllegalArgumentException if the value cannot be parsed. A blank value falls back to the
        // map_bg_152A40 color resource. Both branches set a color so a recycled row does not keep
        // the previous row's color.
        if (StringUtils.isNotBlank(entity.getShow_text_color())) {
            holder.timeText.setTextColor(Color.parseColor(entity.getShow_text_color()));
        } else {
            holder.timeText.setTextColor(context.getResources().getColor(
                    ColorRes.map_bg_152A40));
        }
        // favorite is captured when the row is bound, so the click handler acts on the state shown
        // at that moment. The reload and notify after each click rebind the rows and keep it
        // current.
        final ChimelongMapMarkerEntity favorite = (ChimelongMapMarkerEntity) markerMap
                .get(entity.getId());
        if (favorite == null) {
            holder.collectionImage.setImageResource(DrawableIds.map_collection_normal);
        } else {
            holder.collectionImage.setImageResource(DrawableIds.map_collection_select);
        }
        // A new click listener is attached on every bind, replacing the one left from the row's
        // previous position.
        holder.collectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favorite == null) {
                    // Writes the product id and flags onto the list's own entity object before
                    // saving, so the in-memory item is changed too.
                    entity.setProduct_id(productId);
                    entity.setFlag(flag);
                    entity.setFlag_name(flagName);
                    DBUtilsHelper.saveEntity(entity);
                    Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
                    // Sends the entity's click string with a "favorite" or "cancel favorite"
                    // suffix to TrackUtils, only when click is not blank.
                    if(StringUtils.isNotBlank(entity.getClick())){
                    	TrackUtils.showToastMessage(entity.getClick()+"收藏");
                    }
                } else {
                    DBUtilsHelper.removeEntity(entity);
                    Toast.makeText(context, "取消收藏", Toast.LENGTH_LONG).show();
                    if(StringUtils.isNotBlank(entity.getClick())){
                    	TrackUtils.showToastMessage(entity.getClick()+"取消收藏");
                    }
                }
                // The reload must come before notifyDataSetChanged, or the rows would redraw from
                // the old favorite map.
                reloadFavorites();
                notifyDataSetChanged();
                if (listener != null) {
                    // Reports the change with true and the source string "list".
                    listener.onMarkerStateChanged(true,"list");
                }
            }
        });

        if (entity.getIs_audio() == 1) {
            holder.audioImage.setVisibility(View.VISIBLE);
        } else {
            holder.audioImage.setVisibility(View.GONE);
        }

        // Only a tap on the image forwards the marker to the listener. Nothing happens when no
        // listener is set.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMarkerClick(entity);
                }
            }
        });
        return convertView;
    }

    /**
     * Refills the list passed to the constructor in place, so that list must be mutable. A null
     * argument just empties it.
     */
    public void setItems(List items) {
        entities.clear();
        if (items != null)
            entities.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public ChimelongMapMarkerEntity getItem(int position) {
        return (ChimelongMapMarkerEntity) entities.get(position);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class MarkerViewHolder {
        private SelectableRoundedImageView image;
        private ImageView audioImage;
        private TextView timeText;
        private TextView titleText;
        private TextView areaText;
        private ImageView collectionImage;
    }

    /**
     * Flag values stamped onto each marker saved as a favorite after this call.
     */
    public void setFlags(String flag, String flagName){
        this.flag = flag;
        this.flagName = flagName;
    }
    public void setOnMarkerActionListener(MapMarkerListener l) {
        this.listener = l;
    }

}
