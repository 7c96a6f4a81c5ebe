/*
 * Lists promotions, each with a cover image, a name and a start-to-end date range. Rows are
 * recycled through a holder kept in the view's tag, so each bind only rewrites the image, the name
 * and the date text. getItems exposes the live backing list for callers that need the data behind
 * a row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPromotionEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PromotionListAdapter extends BaseAdapter {
    private Context context;
    private List<ChimelongPromotionEntity> items;
    private LayoutInflater inflater;

    public PromotionListAdapter(Context context, List<ChimelongPromotionEntity> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongPromotionEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<ChimelongPromotionEntity> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionViewHolder viewHolder = null;
        ChimelongPromotionEntity item = items.get(position);
        // Child views are looked up only when a row is inflated; reused rows take their holder
        // from the tag set here.
        if (null == convertView) {
            viewHolder = new PromotionViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_promotion, null, false);
            viewHolder.image = (ImageView) convertView.findViewById(ViewIds.promotion_img);
            viewHolder.nameText = (TextView) convertView.findViewById(ViewIds.promotion_name);
            viewHolder.dateText = (TextView) convertView.findViewById(ViewIds.promotion_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PromotionViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.getInstance().displayImage(item.getImg_cover_url(), viewHolder.image);
        viewHolder.nameText.setText(item.getPromotions_name());
        // Start and end dates arrive in seconds and are multiplied by 1000L before formatting,
        // which keeps the product in long arithmetic: 2,000,000,000 seconds becomes
        // 2,000,000,000,000 ms instead of wrapping. Both ends use the same pattern and follow a
        // fixed label prefix.
        viewHolder.dateText.setText("优惠时间：" + DateUtils.formatMillis(item.getStart_date() * 1000L, "yyyy年MM月dd日") + " - " + DateUtils.formatMillis(item.getEnd_date() * 1000L, "yyyy年MM月dd日"));
        return convertView;
    }

    /**
     * The private fields are still reachable from the enclosing adapter because this is an inner
     * class.
     */
    public class PromotionViewHolder {
        public ImageView image;
        private TextView nameText;
        private TextView dateText;
    }
}
