/*
 * Renders hotel room types as list rows: an image, the name, the current price, a struck-through
 * original price, an optional camp-spot hint, promotion tags in a flexbox and an optional hot
 * icon. getView fills a recycled or newly inflated row through a cached holder. It sets both the
 * shown and hidden state of every optional part, so nothing carries over from the row's previous
 * item. Row taps and booking-button taps go to the single IntListener given to setListener, as
 * onIndexSelected and onIndexRemoved with the row position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.IntListener;

import java.util.List;

public class HotelRoomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List items;
    /**
     * Null until setListener is called; onItemClick and onBookingClick check for null, so taps
     * before then do nothing.
     */
    private IntListener listener;

    public HotelRoomAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongHotelBasicRoomEntity getItem(int position) {
        return (ChimelongHotelBasicRoomEntity) items.get(position);
    }

    public void setListener(IntListener itemRoomListener) {
        this.listener = itemRoomListener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelRoomHolder holder = null;

        ChimelongHotelBasicRoomEntity ctn = (ChimelongHotelBasicRoomEntity) items.get(position);
        if (convertView == null) {
            holder = new HotelRoomHolder();
            convertView = inflater.inflate(ResourceLayouts.item_hotel_clean_room_layout, null, false);
            holder.imageView = (ImageView) convertView.findViewById(ViewIds.layout_img);
            holder.campText = (TextView) convertView.findViewById(ViewIds.camp_text);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.text);
            holder.priceText = (TextView) convertView.findViewById(ViewIds.price_text);
            holder.originalPriceText = (TextView) convertView.findViewById(ViewIds.original_price_text);
            holder.bookingButton = (TextView) convertView.findViewById(ViewIds.booking_btn);
            holder.pricePrefixText = (TextView) convertView.findViewById(ViewIds.price_prefix);
            holder.priceSuffixText = (TextView) convertView.findViewById(ViewIds.price_suffix);
            holder.flexLayout = (FlexboxLayout) convertView.findViewById(ViewIds.flex_layout);
            holder.hotIconImage = (AppCompatImageView) convertView.findViewById(ViewIds.hot_icon_image);
            convertView.setTag(holder);
        } else {
            holder = (HotelRoomHolder) convertView.getTag();
        }
        //房型主图
        GlideImageLoader.loadRoundedWithPlaceholder(context, ctn.getRoom_img(), holder.imageView, 5);
        holder.nameText.setText(ctn.getRoom_name());//房型名称
        holder.priceText.setText(ctn.getPrice_new());// 现价
        String basePriceNew = ctn.getBase_price_new();
        //原价
        if(StringUtils.isNotBlank(basePriceNew)){
            // The strike-through bit is ORed into the existing paint flags so the other flags stay
            // set. For example, prefix P, base 599 and suffix S show "P599S" struck through. The
            // else branch has to hide the view because a recycled row may still show the previous
            // room's price.
            holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceText.setText(ctn.getPrice_prefix() + basePriceNew + ctn.getPrice_suffix());
            holder.originalPriceText.setVisibility(View.VISIBLE);
        }else{
            holder.originalPriceText.setVisibility(View.GONE);
        }

        holder.pricePrefixText.setText(ctn.getPrice_prefix());//现价前缀
        holder.priceSuffixText.setText(ctn.getPrice_suffix());//现价后缀
        //查找露营位
        ChimelongHotelBedInfoEntity bed = findCampBed(ctn.getBed_info());
        // findCampBed returns a bed only when it is selected, marked as camp and has non-blank
        // tips; in every other case the hint is hidden.
        if (bed != null) {
            holder.campText.setVisibility(View.VISIBLE);
            holder.campText.setText(bed.getMkt_tips());
        } else {
            holder.campText.setVisibility(View.GONE);
        }
        List<ChimelongPromotionTagEntity> tags = ctn.getTags_new();//活动标签
        //渲染活动标签
        if (tags != null && tags.size() > 0) {
            holder.flexLayout.setVisibility(View.VISIBLE);
            // Recycled rows still hold the previous item's tag views, so they are cleared first;
            // without this, tags would pile up as the list scrolls.
            holder.flexLayout.removeAllViews();
            for (ChimelongPromotionTagEntity entity: tags) {
                // Each tag inflates its own layout holding both a red and a common text view, and
                // exactly one of the two is shown.
                RelativeLayout   flexLayout = (RelativeLayout) RelativeLayout.inflate(context, ResourceLayouts.item_flex_tag_layout,null);
                TextView tvTagRedTag = (TextView) flexLayout.findViewById(ViewIds.promotion_red_tag_tv);
                TextView tvTagCommonTag = (TextView) flexLayout.findViewById(ViewIds.promotion_common_tag_tv);

                // Only tag_type 1 gets the red style; every other value, including 0, falls
                // through to the common style.
                if(1 == entity.getTag_type()){
                    //红色标签
                    tvTagRedTag.setVisibility(View.VISIBLE);
                    tvTagCommonTag.setVisibility(View.GONE);
                    tvTagRedTag.setText(entity.getTag_name());
                }else{
                    //普通标签
                    tvTagRedTag.setVisibility(View.GONE);
                    tvTagCommonTag.setVisibility(View.VISIBLE);
                    tvTagCommonTag.setText(entity.getTag_name());
                }
                holder.flexLayout.addView(flexLayout);
            }
        } else {
            holder.flexLayout.setVisibility(View.GONE);
        }

        //订房按钮点击
        holder.bookingButton.setOnClickListener(v ->{
            // Both click listeners are set on every bind so the lambdas capture this call's
            // position; a recycled row would otherwise report the position it was first bound to.
            onBookingClick(position,v);
        });

        convertView.setOnClickListener(v ->{
            onItemClick(position,v);
        });

        //热门图标
        if(StringUtils.isNotBlank(ctn.getHot_icon())){
            // The icon view is shown only when the hot icon value is non-blank, and it is hidden
            // otherwise so a reused row does not keep an old icon.
            GlideImageLoader.loadScaled(context,ctn.getHot_icon(),holder.hotIconImage);
            holder.hotIconImage.setVisibility(View.VISIBLE);
        }else{
            holder.hotIconImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    //查找露营位，更新露营位标签
    private ChimelongHotelBedInfoEntity findCampBed(List<ChimelongHotelBedInfoEntity> beds) {
        // Scans the beds in list order and returns the first match, so when several beds qualify
        // the earliest one wins; a null or empty list returns null.
        if (beds != null && beds.size() > 0) {
            for (ChimelongHotelBedInfoEntity bed : beds) {
                if (bed.getIs_select() == 1 && bed.getIs_camp() == 1 && StringUtils.isNotBlank(bed.getMkt_tips())) {
                    return bed;
                }
            }
        }
        return null;
    }

    //item点击事件监听器
    private void  onItemClick(int position,View view){
        if(listener != null){
            listener.onIndexSelected(position);
        }
    }

    //订房按钮点击事件监听器
    private void  onBookingClick(int position,View view){
        if(listener != null){
            // The booking button reports through onIndexRemoved rather than onIndexSelected, which
            // lets the listener tell a booking tap apart from a row tap.
            listener.onIndexRemoved(position);
        }
    }

    /**
     * Static, so a holder keeps no reference to the adapter; one holder is stored in each inflated
     * row's tag.
     */
    static class HotelRoomHolder {
        public ImageView imageView;
        public TextView campText;
        public TextView nameText;
        public TextView priceText;
        public TextView originalPriceText;
        public TextView bookingButton;
        public FlexboxLayout flexLayout;
        public TextView pricePrefixText;
        public TextView priceSuffixText;
        public AppCompatImageView hotIconImage;
    }

}
