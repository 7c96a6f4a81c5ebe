/*
 * Builds rows for a list of hotel products that can be exchanged. Each row shows an image, an
 * optional tag image, a category name, a base price, either a points amount or a pay price, a
 * button that depends on stock, up to three selling tips and a divider. getView recycles rows
 * through a cached holder and then resets every view whose state varies by item, so a reused row
 * carries nothing over. Clicks are forwarded by position to one optional IntListener set through
 * setListener: the button calls onIndexRemoved and the whole row calls onIndexSelected, and when
 * no listener is set both do nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.listener.IntListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.company.hotel.product.HotelHomeProduct;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class HotelHomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list of hotel products; getItem and getView cast each element to HotelHomeProduct.
     */
    public List items;
    private LayoutInflater inflater;
    /**
     * Stays null until setListener is called; both click helpers check it before use.
     */
    private IntListener listener;

    public HotelHomeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HotelHomeProduct getItem(int index) {
        return (HotelHomeProduct) items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    /**
     * A tap on the booking button reports the row index through onIndexRemoved; the view argument
     * is not used.
     */
    private void onBookClick(int index, View view) {
        if (listener != null) {
            listener.onIndexRemoved(index);
        }
    }

    /**
     * A tap anywhere else on the row reports its index through onIndexSelected.
     */
    private void onItemClick(int index, View view) {
        if (listener != null) {
            listener.onIndexSelected(index);
        }
    }

    /**
     * The click lambdas read this field when a click happens, not when a row is bound, so a
     * listener set after rows are drawn still receives their clicks.
     */
    public void setListener(IntListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final HotelHomeProduct data = (HotelHomeProduct) items.get(position);
        HotelHomeViewHolder holder;
        if (convertView == null) {
            holder = new HotelHomeViewHolder();
            convertView = inflater.inflate(ResourceLayouts.cl_new_point_hotel_clean_room_item, null, false);
            // 图标
            holder.image = (ImageView) convertView.findViewById(ViewIds.layout_img);
            // 标签图片
            holder.tagImage = (ImageView) convertView.findViewById(ViewIds.layout_img_tag);
            holder.campText = (TextView) convertView.findViewById(ViewIds.camp_text);
            // 标题
            holder.categoryName = (TextView) convertView.findViewById(ViewIds.text);
            // 门市价
            holder.basePrice = (TextView) convertView.findViewById(ViewIds.base_price_new);
            // 积分数
            holder.pointNum = (TextView) convertView.findViewById(ViewIds.tv_point_num);
            // Only the visibility of this view changes in getView; its text comes from the layout.
            holder.addPrice = (TextView) convertView.findViewById(ViewIds.tv_add_price);
            // (专享票价前缀)
            holder.ticketPricePrefix = (TextView) convertView.findViewById(ViewIds.tv_ticket_price_prefix);
            // 专享票价
            holder.ticketPriceText = (TextView) convertView.findViewById(ViewIds.tv_ticket_price_text);
            // (后缀)
            holder.priceSuffix = (TextView) convertView.findViewById(ViewIds.tv_price_suffix);
            // 按钮
            holder.bookingButton = (TextView) convertView.findViewById(ViewIds.booking_btn);
            // hot icon
            holder.hotIcon = (AppCompatImageView) convertView.findViewById(ViewIds.hot_icon_image);

            // The tip views fill arrays by index 0 to 2, so the bind loop can address icon and
            // content views by the tip's position in the list.
            holder.tipContents[0] = (TextView) convertView
                    .findViewById(ViewIds.tips_1_content);
            holder.tipContents[1] = (TextView) convertView
                    .findViewById(ViewIds.tips_2_content);
            holder.tipContents[2] = (TextView) convertView
                    .findViewById(ViewIds.tips_3_content);
            holder.tipIcons[0] = (TextView) convertView.findViewById(ViewIds.tips_1);
            holder.tipIcons[1] = (TextView) convertView.findViewById(ViewIds.tips_2);
            holder.tipIcons[2] = (TextView) convertView.findViewById(ViewIds.tips_3);
            // 专享价
            holder.priceLayout = (LinearLayout)convertView.findViewById(ViewIds.llt_Price);
            // 描述1
            holder.tip1Layout = (LinearLayout)convertView.findViewById(ViewIds.lltTip1);
            // 描述2
            holder.tip2Layout = (LinearLayout)convertView.findViewById(ViewIds.lltTip2);
            // 描述3
            holder.tip3Layout = (LinearLayout)convertView.findViewById(ViewIds.lltTip3);

            // Kept as a plain View because only its visibility changes.
            holder.divider = convertView.findViewById(ViewIds.view_line);
            convertView.setTag(holder);
        } else {
            holder = (HotelHomeViewHolder) convertView.getTag();
        }
        // The same drawable serves as both placeholder and error image for the main picture.
        GlideImageLoader.loadWithPlaceholders(context, data.getImageUrl(), holder.image,
                DrawableIds.loading_error_default, DrawableIds.loading_error_default);
        // A blank tag URL hides the tag image; otherwise it is shown and loaded, so a recycled row
        // never keeps an earlier item's tag.
        if (StringUtils.isBlank(data.getTagImageUrl())) {
            holder.tagImage.setVisibility(View.GONE);
        } else {
            holder.tagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithPlaceholders(context, data.getTagImageUrl(), holder.tagImage, 0, 0);
        }
        holder.categoryName.setText(data.getCategoryName());
        // Points-only items show the point count and hide the four pay-price views; other items do
        // the reverse and show the minimum pay price. Both branches set all five visibilities, so
        // a recycled row switches mode fully.
        if(data.isOnlyPoint()) {
            holder.pointNum.setVisibility(View.VISIBLE);
            holder.pointNum.setText(String.valueOf(data.getPointNum()));
            holder.addPrice.setVisibility(View.GONE);
            holder.ticketPricePrefix.setVisibility(View.GONE);
            holder.ticketPriceText.setVisibility(View.GONE);
            holder.priceSuffix.setVisibility(View.GONE);
        } else {
            holder.pointNum.setVisibility(View.GONE);
            holder.addPrice.setVisibility(View.VISIBLE);
            holder.ticketPricePrefix.setVisibility(View.VISIBLE);
            holder.ticketPriceText.setVisibility(View.VISIBLE);
            holder.ticketPriceText.setText(PriceFormatter.format(data.getMinPayPrice()));
            holder.priceSuffix.setVisibility(View.VISIBLE);
        }
        // The base price is set in both modes.
        holder.basePrice.setText(PriceFormatter.format(data.getPrice()));
        // Stock chooses both the label, exchange versus sold out, and the button background, so
        // the two always agree.
        holder.bookingButton.setText(data.isHasStock() ? "兑换" : "售罄");
        holder.bookingButton.setBackgroundResource(
                data.isHasStock() ? DrawableIds.cl_pink_button_selector : DrawableIds.shape_radius_50_b3b3b3_bg);
        // 先隐藏全部提示，再按数量显示
        holder.tip1Layout.setVisibility(View.GONE);
        holder.tip2Layout.setVisibility(View.GONE);
        holder.tip3Layout.setVisibility(View.GONE);
        // A null tip list leaves all three tip layouts hidden by the reset above. Each tip's icon
        // and description must be non-null for the length checks, and the list must hold at most
        // three tips because the holder arrays have length 3.
        if (data.getSellTips() != null) {
            for (int i = 0; i < data.getSellTips().size(); i++) {
                // An icon or content view whose new tip text is empty is hidden, so a recycled
                // row does not keep an earlier item's tip text.
                if(data.getSellTips().get(i).getIconChar().length()>0){
                    holder.tipIcons[i].setVisibility(View.VISIBLE);
                    holder.tipIcons[i].setText(data.getSellTips().get(i).getIconChar());
                }else{
                    holder.tipIcons[i].setVisibility(View.GONE);
                }
                if(data.getSellTips().get(i).getSellTipDescription().length()>0){
                    holder.tipContents[i].setVisibility(View.VISIBLE);
                    holder.tipContents[i].setText(data.getSellTips().get(i).getSellTipDescription());
                }else{
                    holder.tipContents[i].setVisibility(View.GONE);
                }
                // Each tip's layout is shown by its index. For example, two tips show tip1Layout
                // and tip2Layout and leave tip3Layout hidden by the reset above.
                if(i==0){
                    holder.tip1Layout.setVisibility(View.VISIBLE);
                } else if(i == 1){
                    holder.tip2Layout.setVisibility(View.VISIBLE);
                } else if (i == 2){
                    holder.tip3Layout.setVisibility(View.VISIBLE);
                }

            }
        }
        // Both click listeners are set again on every bind, because a recycled view still holds
        // lambdas that captured the earlier row's position.
        holder.bookingButton.setOnClickListener(v -> onBookClick(position, v));
        convertView.setOnClickListener(v -> onItemClick(position, v));
        // 最后一项不显示分隔线

        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to its adapter. It caches every child view of one
     * row.
     */
    static class HotelHomeViewHolder {
        // 图片
        public ImageView image;
        // 标签图片
        public ImageView tagImage;
        public TextView campText;
        // 标题
        public TextView categoryName;
        // 门市价
        public TextView basePrice;
        // 积分数
        public TextView pointNum;
        public TextView addPrice;
        // (专享票价前缀)
        public TextView ticketPricePrefix;
        // 专享票价
        public TextView ticketPriceText;
        // (后缀)
        public TextView priceSuffix;

        // 按钮
        public TextView bookingButton;
        // hot icon
        public AppCompatImageView hotIcon;
        // 专享价显示
        public LinearLayout priceLayout;
        // 提示图标
        public TextView[] tipIcons = new TextView[3];
        // 提示1布局
        private LinearLayout tip1Layout;
        // 提示2布局
        private LinearLayout tip2Layout;
        // 提示3布局
        private LinearLayout tip3Layout;
        // 提示内容
        public TextView[] tipContents = new TextView[3];
        // 分隔线
        public View divider;
    }
}
