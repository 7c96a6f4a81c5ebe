/*
 * Lists map markers in a dialog and lets each row be added to or removed from a locally stored
 * favorites table. The dialog builds a MapMarkerAdapter over the given list, passes a row tap to
 * an optional marker listener, and caps its own height when the list is long. The adapter caches
 * all stored favorites in a map by id and uses that map to choose each row's icon and its tap
 * action. After each toggle it rebuilds the cache and redraws.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.MapMarkerListener;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapMarkerListDialog extends Dialog {

    private Activity activity;
    private MapMarkerAdapter adapter;
    private ListView listView;
    private List entities;
    private String productId, flag, flagName;
    private OnMarkerClickListener markerClickListener;

    /**
     * The context is cast to Activity for its window manager. The list reference is handed to the
     * adapter as is, and its elements must be ChimelongMapMarkerEntity objects.
     */
    public MapMarkerListDialog(Context context, List list, String productId, int theme, String flag, String flagName) {
        super(context, theme);
        this.activity = (Activity) context;
        this.entities = list;
        this.productId = productId;
        this.flag = flag;
        this.flagName = flagName;
    }

    /**
     * The flags must be set here, before any row is shown, because getView copies them onto an
     * entity when that entity is saved as a favorite.
     */
    private void initListView() {
        listView = (ListView) findViewById(ViewIds.list_view);
        adapter = new MapMarkerAdapter(activity, entities, productId);
        adapter.setFlags(flag, flagName);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(ResourceLayouts.dialog_intelligent_map_view);
        initListView();
        bindListeners();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cap the dialog height when the list is long
        if (entities.size() > 4) {
            // Five or more rows take 0.6 of the display height, e.g. 1200 px on a 2000 px screen.
            // Four or fewer rows keep the window's current height.
            lp.height = (int) (display.getHeight() * 0.6);
        }
        getWindow().setAttributes(lp);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The position indexes the adapter's list, which is the same list the dialog was built
            // with.
            ChimelongMapMarkerEntity entity = adapter.getItem(i);
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(entity);
            }
        }
    };

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public class MapMarkerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context activity;
        public List items;
        private String productId, flag, flagName;
        private MapMarkerListener collectionListener;
        /**
         * Holds favorites read from the database, keyed by entity id; a row shows as favorited
         * exactly when its id is a key here.
         */
        private Map entityMap = new HashMap();

        public MapMarkerAdapter(Context activity, List items, String product) {
            this.activity = activity;
            this.items = items;
            this.productId = product;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            reloadFavorites();
        }

        /**
         * Clears the cache and refills it from every stored ChimelongMapMarkerEntity. A null
         * result leaves the cache empty, so every row shows as not favorited, and a later entry
         * with an equal id replaces an earlier one.
         */
        public void reloadFavorites() {
            entityMap.clear();
            List list = DBUtilsHelper.findAll(ChimelongMapMarkerEntity.class);
            if (list != null) {
                Iterator<ChimelongMapMarkerEntity> markerRecordEntityIterator = list.iterator();
                while (markerRecordEntityIterator.hasNext()) {
                    ChimelongMapMarkerEntity entity = markerRecordEntityIterator.next();
                    entityMap.put(entity.getId(), entity);
                }
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ChimelongMapMarkerEntity favorite = (ChimelongMapMarkerEntity) items.get(i);
            ViewHolder holder;
            // A fresh row inflates the layout and keeps its child views in a holder tag, while a
            // recycled row reuses them. Every property below is therefore set on both branches, so
            // no value is left over from an earlier row.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(ResourceLayouts.item_chimelong_group_map_marker_list, null, false);
                holder.image = view.findViewById(ViewIds.msg_type_img);
                holder.titleText = view.findViewById(ViewIds.msg_title);
                holder.timeText = view.findViewById(ViewIds.type_time);
                holder.areaText = view.findViewById(ViewIds.type_area);
                holder.collectionImage = view.findViewById(ViewIds.collection_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ImageLoaderUtils.getInstance().displayImage(favorite.getImg_url(), holder.image, ImageLoaderUtils.displayOptions);
            holder.titleText.setText(favorite.getName());
            if (StringUtils.isNotBlank(favorite.getShow_text())) {
                holder.timeText.setText(favorite.getShow_text());
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            holder.areaText.setText(favorite.getArea());
            // Color.parseColor takes the stored string as given; when no color is stored, the text
            // falls back to the app's own color resource.
            if (StringUtils.isNotBlank(favorite.getShow_text_color())) {
                holder.timeText.setTextColor(Color.parseColor(favorite.getShow_text_color()));
            } else {
                holder.timeText.setTextColor(activity.getResources().getColor(ColorRes.map_bg_152A40));
            }

            // The favorite state is captured once per bind. The click handler relies on the
            // notifyDataSetChanged call below to rebind the row with a fresh value after each
            // toggle.
            final ChimelongMapMarkerEntity fav = (ChimelongMapMarkerEntity) entityMap.get(favorite.getId());
            if (fav == null) {
                holder.collectionImage.setImageResource(DrawableIds.map_collection_normal);
            } else {
                holder.collectionImage.setImageResource(DrawableIds.map_collection_select);
            }
            holder.collectionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is not yet a favorite is stamped with this adapter's product id
                    // and flags, then saved; a row that is already a favorite is removed.
                    if (fav == null) {
                        favorite.setProduct_id(productId);
                        favorite.setFlag(flag);
                        favorite.setFlag_name(flagName);
                        DBUtilsHelper.saveEntity(favorite);
                        Toast.makeText(activity, "收藏成功", Toast.LENGTH_LONG).show();
                    } else {
                        DBUtilsHelper.removeEntity(favorite);
                        Toast.makeText(activity, "取消收藏", Toast.LENGTH_LONG).show();
                    }
                    // Reloading the cache and then redrawing flips both the icon and the action of
                    // the next tap: a row just saved turns selected, and its next tap removes it.
                    reloadFavorites();
                    notifyDataSetChanged();
                    if (collectionListener != null) {
                        collectionListener.onMarkerStateChanged(true,"list");
                    }
                }
            });
            return view;
        }

        public void setFlags(String flag, String flagName) {
            this.flag = flag;
            this.flagName = flagName;
        }

        class ViewHolder {
            private SelectableRoundedImageView image;
            private TextView titleText, timeText, areaText;
            private ImageView collectionImage;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * The cast means any list element that is not a ChimelongMapMarkerEntity throws
         * ClassCastException here.
         */
        @Override
        public ChimelongMapMarkerEntity getItem(int i) {
            return (ChimelongMapMarkerEntity) items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(ChimelongMapMarkerEntity entity);
    }

}
