/*
 * Fills a grid of member products. Each cell shows an image, an optional hot badge, the name, the
 * company and a price line. Images load through GlideImageLoader, with a bundled placeholder when
 * the entry has no image string. The price line is a spannable with a smaller prefix followed by
 * the price. It is replaced by a not-for-sale message when the stock check or isPositivePrice
 * rejects the entry.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.math.BigDecimal;
import java.util.List;

public class MemberProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Raw list shared with the caller. Every element is cast to the product entity on access.
     */
    public List products;

    public MemberProductAdapter(Context context, List products) {
        this.context = context;
        this.products = products;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ChimelongMemberProductEntity getItem(int position) {
        return (ChimelongMemberProductEntity) products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberProductViewHolder holder;
        ChimelongMemberProductEntity entity = (ChimelongMemberProductEntity) products.get(position);

        if (null == convertView) {
            holder = new MemberProductViewHolder();
            // Inflating against the parent with attachToRoot false lets the cell root get layout
            // params from the grid without attaching it there. The grid adds the view itself.
            convertView = inflater.inflate(ResourceLayouts.item_member_product_grid_layout, parent, false);
            holder.image = (ImageView) convertView.findViewById(ViewIds.img);
            holder.priceText = (TextView) convertView.findViewById(ViewIds.pice_text);
            holder.priceSuffixText = (TextView) convertView.findViewById(ViewIds.price_suffix);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.text);
            holder.companyText = (TextView) convertView.findViewById(ViewIds.text_1);
            holder.hotIcon = (AppCompatImageView) convertView.findViewById(ViewIds.hot_icon_image);

            convertView.setTag(holder);
        } else {
            holder = (MemberProductViewHolder) convertView.getTag();
        }

        // The badge is hidden when the hot icon string is blank, so a recycled cell never shows
        // the previous entry's badge.
        if (StringUtils.isNotBlank(entity.getHot_icon())) {
            GlideImageLoader.loadScaled(context, entity.getHot_icon(), holder.hotIcon);
            holder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hotIcon.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(entity.getImg())) {
            // FIT_XY stretches a loaded image to the view's bounds. The placeholder branch uses
            // CENTER instead, so the bundled drawable keeps its own size.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.loadScaled(convertView.getContext(), entity.getImg(), holder.image);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            GlideImageLoader.loadResource(context, DrawableIds.default_empty_holder, holder.image);
        }

        holder.nameText.setText(entity.getProduct_name());
        styleText(holder.nameText);

        holder.companyText.setText(entity.getCompany_name());
        styleText(holder.companyText);

        // The price shows only when the product is in stock and the price string parses to a number
        // above zero. A null or unparseable price, a price of "0" or no stock all fall through to the
        // not-for-sale text.
        if (entity.isHasStock() && (null != entity.getPrice()) && isPositivePrice(entity.getPrice())) {

            // The span covers only the prefix, from index 0 to its length, at 0.86 of normal size.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the price appended after it at full size. For a
            // two-character prefix and price "99", only the first two characters shrink.
            SpannableStringBuilder builder = new SpannableStringBuilder(entity.getPrice_prefix());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.86f);
            builder.setSpan(sizeSpan, 0, entity.getPrice_prefix().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(entity.getPrice());

            holder.priceText.setText(builder);
            holder.priceSuffixText.setText(entity.getPrice_suffix());

        } else {
            holder.priceText.setText("当前日期不可售");
        }

        return convertView;
    }

    /**
     * Parses the trimmed string as a BigDecimal and accepts only a positive sign. For example,
     * "12.50" and " 3 " pass. "0" and "-1" return false, and so do "" and "abc", because both
     * throw NumberFormatException.
     */
    private boolean isPositivePrice(String price) {
        try {
            return new BigDecimal(price.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void styleText(TextView textView) {

    }

    class MemberProductViewHolder {
        private ImageView image;
        private TextView nameText;
        private TextView companyText;
        private TextView priceSuffixText;
        private AppCompatImageView hotIcon;
        private TextView priceText;
    }
}
