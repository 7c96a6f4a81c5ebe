/*
 * Builds the rows of a two-level room list. Each group row is a room category with a name, a
 * marketing tip and a price. Each child row is a room with an image, a price, a struck-through
 * original price, promotion tags and a hot-sale icon. Data comes from the items list held by the
 * BaseRowAdapter superclass, and clicks are forwarded to its callback: the booking button reports
 * the child's group as selected, the row body asks to expand, and the more area asks to collapse.
 * Every call inflates a fresh view, so nothing is recycled between positions.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongHotelPkgRoomEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 度假套票房间
 */
public class HotelPkgAdapter extends BaseRowAdapter {

    private Map cache = new HashMap();
    private LayoutInflater inflater;
    private Resources resources;



    /**
     * In createRowView each entry of items is cast to ChimelongHotelPkgRoomEntity, and in
     * createView to BaseGroupEntity, with each child cast to ChimelongHotelBasicRoomEntity. A list
     * holding other types therefore fails with a ClassCastException.
     */
    public HotelPkgAdapter(Context context,List items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public View createView(final int groupPosition, int childPosition) {

        BaseGroupEntity group = (BaseGroupEntity) items.get(groupPosition);
        ChimelongHotelBasicRoomEntity child = (ChimelongHotelBasicRoomEntity) group.getChildEntitys().get(childPosition);
        View view = inflater.inflate(ResourceLayouts.item_hotel_pkg_room_child_layout, null);
        ImageView roomImage = view.findViewById(ViewIds.room_img);
        TextView campText = view.findViewById(ViewIds.camp_text);
        TextView roomName = view.findViewById(ViewIds.text);
        TextView roomPrice = view.findViewById(ViewIds.price_text);
        TextView basePrice = view.findViewById(ViewIds.original_price_text);
        Button bookingBtn = view.findViewById(ViewIds.booking_btn);

        LinearLayout moreLayout = (LinearLayout) view.findViewById(ViewIds.more_layout);
        FlexboxLayout flexboxLayout = view.findViewById(ViewIds.flex_layout);
        TextView materialPrefixText = view.findViewById(ViewIds.price_prefix);
        TextView materialSuffixText = view.findViewById(ViewIds.price_suffix);

        roomName.setText(child.getRoom_name());
        String price = child.getPrice_new();
        GlideImageLoader.loadRounded(context, child.getRoom_img(), roomImage);

        // The camp tip comes from the first bed entry that is selected, is flagged as camp and has
        // a non-blank tip. If no entry matches, the label is hidden.
        ChimelongHotelBedInfoEntity campBedInfo = findCampBedInfo(child.getBed_info());
        if (campBedInfo != null) {
            campText.setVisibility(View.VISIBLE);
            campText.setText(campBedInfo.getMkt_tips());
        } else {
            campText.setVisibility(View.GONE);
        }

        // When the price is blank, the price, prefix and suffix views keep whatever the layout
        // defines, since nothing is set or hidden in that case.
        if (StringUtils.isNotBlank(price)) {
            roomPrice.setText(price);
            materialPrefixText.setText(child.getPrice_prefix());
            materialSuffixText.setText(child.getPrice_suffix());
        }

        String originPrice = child.getBase_price_new();
        if (StringUtils.isNotBlank(originPrice)) {
            //添加删除线
            basePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is joined as prefix + price + suffix. For example, prefix "$",
            // price "299" and suffix "/night" give "$299/night", drawn with a line through it.
            basePrice.setText(String.format("%s%s%s",
                    child.getPrice_prefix(), originPrice, child.getPrice_suffix()));
            basePrice.setVisibility(View.VISIBLE);
        } else {
            basePrice.setVisibility(View.GONE);
        }


        // The child entity is attached as the button's tag, but a click reports the group at
        // groupPosition, which was captured as final when this view was built.
        bookingBtn.setTag(child);
        bookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) {
                    return;
                }

                callback.onGroupSelected(view, (BaseGroupEntity) items.get(groupPosition));
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onGroupCollapse(view);
            }
        });


        // The whole row also carries the child as its tag. A tap on it requests expansion only
        // when a callback is set.
        view.setTag(child);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onGroupExpand(view);
                }
            }
        });



        List<ChimelongPromotionTagEntity> tags = child.getTags_new();
        // Tags are rebuilt from scratch: existing child views are removed, then one inflated tag
        // view is added per entry. tag_type 1 uses the red label, and any other value uses the
        // common label.
        if (tags != null && tags.size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            flexboxLayout.removeAllViews();
            for (ChimelongPromotionTagEntity tag : tags) {
                RelativeLayout tagLayout = (RelativeLayout) View.inflate(context, ResourceLayouts.item_flex_tag_layout, null);
                TextView tagRedTv = tagLayout.findViewById(ViewIds.promotion_red_tag_tv);
                TextView tagTv = tagLayout.findViewById(ViewIds.promotion_common_tag_tv);
                if (1 == tag.getTag_type()) {
                    tagRedTv.setVisibility(View.VISIBLE);
                    tagTv.setVisibility(View.GONE);
                    tagRedTv.setText(tag.getTag_name());
                } else {
                    tagRedTv.setVisibility(View.GONE);
                    tagTv.setVisibility(View.VISIBLE);
                    tagTv.setText(tag.getTag_name());
                }
                flexboxLayout.addView(tagLayout);
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }

        AppCompatImageView hotIconImage = view.findViewById(ViewIds.hot_icon_image);
        //热销图标
        if (StringUtils.isNotBlank(child.getHot_icon())){
            GlideImageLoader.loadScaled(context,child.getHot_icon(),hotIconImage);
            hotIconImage.setVisibility(View.VISIBLE);
        }else{
            hotIconImage.setVisibility(View.GONE);
        }

        return view;

    }

    @Override
    public View createRowView(int groupPosition) {

        ChimelongHotelPkgRoomEntity cate = (ChimelongHotelPkgRoomEntity) items.get(groupPosition);

        View view = inflater.inflate(ResourceLayouts.item_hotel_pkg_room_parent_linerlayout, null);
        TextView campText = view.findViewById(ViewIds.camp_text);
        TextView text = view.findViewById(ViewIds.text);
        text.getPaint().setFakeBoldText(true);
        TextView priceText = view.findViewById(ViewIds.price_text);

        if (StringUtils.isNotBlank(cate.getMkt_tips())) {
            campText.setVisibility(View.VISIBLE);
            campText.setText(cate.getMkt_tips());
        } else {
            campText.setVisibility(View.GONE);
        }

        text.setText(cate.getCate_name());

        //超过30个分组不显示
        if (groupPosition + 1 > 30) {
            view.setVisibility(View.GONE);
        }
        // The category price is shown only when non-blank; otherwise the view is GONE.
        if (StringUtils.isNotBlank(cate.getPrice())) {
            priceText.setText(cate.getPrice());
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }


        return view;

    }

    /**
     * Returns the first match in list order. It returns null for a null or empty list, or when no
     * entry meets all three conditions.
     */
    private ChimelongHotelBedInfoEntity findCampBedInfo(List<ChimelongHotelBedInfoEntity> bedInfos) {
        if (bedInfos != null && bedInfos.size() > 0) {
            for (ChimelongHotelBedInfoEntity bedInfo : bedInfos) {
                if (bedInfo.getIs_select() == 1 && bedInfo.getIs_camp() == 1 && StringUtils.isNotBlank(bedInfo.getMkt_tips())) {
                    return bedInfo;
                }
            }
        }
        return null;
    }



}
