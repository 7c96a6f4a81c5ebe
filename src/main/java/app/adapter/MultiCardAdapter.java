/*
 * Binds a list of card entities to list rows, one row per entity in list order. getView reuses a
 * recycled row through a holder stored in the view's tag, so the five child lookups run only when
 * a row is first inflated. Each bind loads the background, the level icon and an optional default
 * image through the shared image loader, and shows the card number and level text. The entities
 * list is public and read on every call, so edits to it appear only after the list view is told to
 * refresh.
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

import com.zenlator.changlong.entity.ChimelongMultiCardEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class MultiCardAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read directly by getCount, getItem and getView; after replacing or editing it, call
     * notifyDataSetChanged so the list redraws from consistent data.
     */
    public List<ChimelongMultiCardEntity> entities;

    public MultiCardAdapter(Context context, List<ChimelongMultiCardEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public ChimelongMultiCardEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChimelongMultiCardEntity entity = entities.get(position);
        CardViewHolder viewHolder;
        // The holder is attached as the tag only here, so the cast in the else branch relies on
        // every recycled view having been inflated by this branch.
        if (null == convertView) {
            viewHolder = new CardViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_multi_card_list, null, false);
            viewHolder.bgImage = (ImageView) convertView.findViewById(ViewIds.card_bg);
            viewHolder.iconImage = (ImageView) convertView.findViewById(ViewIds.card_icon);
            viewHolder.cardNoText = (TextView) convertView.findViewById(ViewIds.card_no);
            viewHolder.defaultImage = (ImageView) convertView.findViewById(ViewIds.card_default);
            viewHolder.levelText = (TextView) convertView.findViewById(ViewIds.level_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.getInstance().displayImage(entity.getBg_img(), viewHolder.bgImage, ImageLoaderUtils.displayOptions);
        ImageLoaderUtils.getInstance().displayImage(entity.getLevel_img(), viewHolder.iconImage, ImageLoaderUtils.displayOptions);
        viewHolder.cardNoText.setText(entity.getBank_no());
        // The level text is hidden when blank and made visible again when present, because a
        // recycled row may arrive with the previous card's visibility.
        if (StringUtils.isNotBlank(entity.getLevel())) {
            viewHolder.levelText.setText(entity.getLevel());
            viewHolder.levelText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.levelText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(entity.getText_color())) {
            // The color is stored without a leading '#', so a value of FF3300 becomes #FF3300;
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
            viewHolder.levelText.setTextColor(Color.parseColor("#" + entity.getText_color()));
        }
        // The default image is toggled on every bind for the same reason as the level text:
        // recycled rows keep their last visibility.
        if (StringUtils.isNotBlank(entity.getDefault_img())) {
            viewHolder.defaultImage.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().displayImage(entity.getDefault_img(), viewHolder.defaultImage, ImageLoaderUtils.displayOptions);
        } else {
            viewHolder.defaultImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views found at inflation so later binds skip findViewById.
     */
    class CardViewHolder {
        public ImageView bgImage;
        public ImageView iconImage;
        public TextView cardNoText;
        public ImageView defaultImage;
        public TextView levelText;
    }
}
