/*
 * Binds a list of hotel room products into rows of an Android list. Each row layout is inflated
 * once, and its child views are cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookups. For each position, getView loads images through GlideImageLoader, formats
 * prices, and toggles the struck-through base price, the booking button style and up to three tip
 * rows. It also hides the divider on the final row. Row taps and book-button taps are passed by
 * position to an IntListener set with setListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlator.changlong.entity.company.hotel.product.HotelHomeProduct;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.IntListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class HotelCleanRoomAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is a raw list, and getItem and getView cast each element to HotelHomeProduct, so any
     * other element type fails with ClassCastException when its row is bound.
     */
    public List products;
    private LayoutInflater inflater;
    /**
     * Holds the child views found once per inflated row; tipIcons and tipTexts hold the icon and
     * text views of the three tip rows at indexes 0 to 2.
     */
    static class ViewHolder {
        public ImageView imageView;
        public ImageView tagImageView;
        public TextView titleText;
        public TextView campText;
        public TextView basePriceText;
        public TextView priceText;
        public TextView originalPriceText;
        public TextView bookButton;
        public TextView pricePrefixText;
        public LinearLayout priceLayout;
        private LinearLayout tip1Layout;
        private LinearLayout tip2Layout;
        private LinearLayout tip3Layout;
        public AppCompatImageView hotIcon;
        public View divider;
        public TextView[] tipIcons = new TextView[3];
        public TextView[] tipTexts = new TextView[3];

    }
    /**
     * Stays null until setListener is called, and both click handlers check it, so clicks are
     * dropped while it is unset.
     */
    private IntListener listener;
    public HotelCleanRoomAdapter(Context context, List products) {
        this.context = context;
        this.products = products;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return products.size();
    }
    @Override
    public HotelHomeProduct getItem(int position) {
        return (HotelHomeProduct) products.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        HotelHomeProduct product = (HotelHomeProduct) products.get(position);
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once; otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent passed, the row root's layout parameters are not generated from the
            // list's.
            view = inflater.inflate(ResourceLayouts.item_hotel_clean_room_layout, null, false);
            holder.imageView = view.findViewById(ViewIds.layout_img);
            holder.tagImageView=view.findViewById(ViewIds.layout_img_tag);
            holder.campText =  view.findViewById(ViewIds.camp_text);
            holder.titleText = view.findViewById(ViewIds.text);
            holder.basePriceText=view.findViewById(ViewIds.base_price_new);
            holder.priceText = view.findViewById(ViewIds.price_text);
            holder.originalPriceText = view.findViewById(ViewIds.original_price_text);
            holder.bookButton = view.findViewById(ViewIds.booking_btn);
            holder.pricePrefixText =  view.findViewById(ViewIds.price_prefix);
            holder.hotIcon = view.findViewById(ViewIds.hot_icon_image);
            holder.tipTexts[0] =  view.findViewById(ViewIds.tips_1_content);
            holder.tipTexts[1] =  view.findViewById(ViewIds.tips_2_content);
            holder.tipTexts[2] =  view.findViewById(ViewIds.tips_3_content);
            holder.tipIcons[0] =  view.findViewById(ViewIds.tips_1);
            holder.tipIcons[1] =  view.findViewById(ViewIds.tips_2);
            holder.tipIcons[2] =  view.findViewById(ViewIds.tips_3);
            holder.priceLayout=view.findViewById(ViewIds.lltPrice);

            holder.tip1Layout=view.findViewById(ViewIds.lltTip1);
            holder.tip2Layout=view.findViewById(ViewIds.lltTip2);
            holder.tip3Layout=view.findViewById(ViewIds.lltTip3);
            holder.divider=view.findViewById(ViewIds.view_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //加载视图商品图片
        GlideImageLoader.loadWithPlaceholders(context,product.getImageUrl(),holder.imageView,
                DrawableIds.loading_error_default,
                DrawableIds.loading_error_default);
        //图片角标
        if(StringUtils.isBlank(product.getTagImageUrl())){
            holder.tagImageView.setVisibility(View.GONE);
        }
        else{
            holder.tagImageView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithPlaceholders(context,product.getTagImageUrl(),holder.tagImageView,0,0);
        }
        //加载商品标题
        holder.titleText.setText(product.getCategoryName());
        //加载价格
        holder.priceText.setText(PriceFormatter.format(product.getPrice()));
        holder.originalPriceText.setText("起");
        holder.pricePrefixText.setText("￥");

        //特殊展示基价
        if (product.getBasePrice() > product.getPrice()) {
            holder.basePriceText.setVisibility(View.VISIBLE);
            holder.basePriceText.setText("￥" + PriceFormatter.format(product.getBasePrice()));
            /**
             * 加中划线
             */
            holder.basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.basePriceText.getPaint().setAntiAlias(true);
        } else {
            holder.basePriceText.setVisibility(View.GONE);
        }
        //加载按钮文本和背景色
        holder.bookButton.setText(product.isHasStock() ? "预订" : "售罄");
        holder.bookButton.setBackgroundResource(product.isHasStock() ? DrawableIds.cl_pink_button_selector : DrawableIds.shape_radius_50_b3b3b3_bg);

        //加载底部tips信息
        // All three tip rows are hidden first because this view may be recycled from a row
        // that had more tips. The loop then shows only as many rows as this product has.
        holder.tip1Layout.setVisibility(View.GONE);
        holder.tip2Layout.setVisibility(View.GONE);
        holder.tip3Layout.setVisibility(View.GONE);
        if (product.getSellTips() != null) {

            // Tip i fills slot i of tipIcons and tipTexts; with two tips, the first two rows
            // become visible and the third stays hidden from the reset above.
            for (int i = 0; i < product.getSellTips().size(); i++) {
                // Icon and description are hidden independently when empty, so a tip row can show
                // only its text or only its icon.
                if (product.getSellTips().get(i).getIconChar().length()>0) {
                    holder.tipIcons[i].setVisibility(View.VISIBLE);
                    holder.tipIcons[i].setText(product.getSellTips().get(i).getIconChar());
                } else {
                    holder.tipIcons[i].setVisibility(View.GONE);
                }
                if (product.getSellTips().get(i).getSellTipDescription().length()>0) {
                    holder.tipTexts[i].setVisibility(View.VISIBLE);
                    holder.tipTexts[i].setText(product.getSellTips().get(i).getSellTipDescription());
                } else {
                    holder.tipTexts[i].setVisibility(View.GONE);
                }

                if (i == 0) {
                    holder.tip1Layout.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.tip2Layout.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.tip3Layout.setVisibility(View.VISIBLE);
                }
            }

        }

        // Listeners are set on every bind, not only at inflation, so a recycled row reports its
        // current position rather than the one it was first built for.
        holder.bookButton.setOnClickListener(view1 -> onBookClick(position, view1));
        view.setOnClickListener(view1 -> onItemClick(position, view1));
       // The divider is hidden only on the last row and shown otherwise, which also restores it on
       // a recycled row that used to be last.
       if(position==products.size()-1){
           holder.divider.setVisibility(View.GONE);
       }
       else{
           holder.divider.setVisibility(View.VISIBLE);
       }

        return view;
    }

    /**
     * Whole-row taps go to onIndexSelected with the row position; the view argument is not used.
     */
    private void onItemClick(int index, View view) {
        if (listener != null) listener.onIndexSelected(index);
    }
    public void setListener(IntListener listener) {
        this.listener = listener;
    }
    /**
     * Book-button taps go to the listener's onIndexRemoved with the row position, whether or not
     * the item is in stock.
     */
    private void onBookClick(int index, View view) {
        if (listener != null) listener.onIndexRemoved(index);
    }


}
