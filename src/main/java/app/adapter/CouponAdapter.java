/*
 * Binds a list of coupon entities into list rows. One status is shared by all rows, and it picks
 * the button label and whether rows use the grey, unavailable style. getView reuses views through
 * CouponHolder and first draws the rules panel in its available style through showDescState, then
 * restyles rows for used or expired coupons. Tapping the bottom text flips the entity's
 * rules-panel flag and refreshes the list; tapping the button forwards the entity and status to
 * the registered CouponListener. A select mode swaps the button for a selection icon whose image
 * follows the entity's is_select value.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.listener.CouponListener;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongSapCouponEntity;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

/**
 * 优惠券Adapter
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Used to resolve colours and drawables when rows are styled.
     */
    private Context context;

    /**
     * Raw list; each element is cast to ChimelongSapCouponEntity in getItem and getView, so any
     * other element type fails there with a ClassCastException.
     */
    public List items;

    private LayoutInflater inflater;

    /**
     * Fixed at construction, so every row takes the same branch in getView and is styled alike.
     */
    private int status;//未领取：1 未使用：2 已使用：3 已过期：4

    /**
     * Optional; button taps are dropped while it is null.
     */
    private CouponListener descListener;

    //选择模式,默认为普通模式
    private int selectMode = 0;

    public CouponAdapter(Context context, List items, int status) {
        this.context = context;
        this.items = items;
        this.status = status;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongSapCouponEntity getItem(int position) {
        return (ChimelongSapCouponEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponHolder holder = null;
        ChimelongSapCouponEntity entity = (ChimelongSapCouponEntity) items.get(position);
        // Child views are looked up only when a new row is inflated; a recycled row brings its
        // holder back through the tag set below.
        if (convertView == null) {
            holder = new CouponHolder();
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_coupon_layout, null, false);

            holder.dateText = (TextView) convertView.findViewById(ViewIds.allow_date);
            holder.descText = (TextView) convertView.findViewById(ViewIds.coupon_allow_desc);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.coupon_allow_user);
            holder.amountText = (TextView) convertView.findViewById(ViewIds.coupon_amount);
            holder.goUseButton = (TextView) convertView.findViewById(ViewIds.go_use);
            holder.bottomText = convertView.findViewById(ViewIds.bottom_layout);
            holder.descCard = convertView.findViewById(ViewIds.coupon_allow_desc_card);
            holder.cardLayout = convertView.findViewById(ViewIds.cly_card);
            holder.selectImage = convertView.findViewById(ViewIds.coupon_select_img);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }

        //先按可用样式显示，已使用、已过期时再改为不可用样式
        showDescState(entity, holder, true);

        //未领取：1 未使用：2 已使用：3 已过期：4
        if (status == 1) {
            holder.goUseButton.setText("去领取");
        } else if (status == 2) {
            holder.goUseButton.setText("去使用");
        } else if (status == 3) {
            holder.goUseButton.setText("已使用");
            // Grey text and a grey button are set only for used and expired coupons; because
            // status is the same for every row, no recycled row ever needs them reset.
            holder.amountText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.titleText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.dateText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.bottomText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.descText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.goUseButton.setBackgroundResource(DrawableIds.shape_radius_50_gray_bg);

            // Redraws the rules toggle with the unavailable arrow icons, replacing the available
            // ones drawn at the top of getView.
            showDescState(entity, holder, false);
        } else if (status == 4) {
            holder.goUseButton.setText("已过期");
            // Only the expired state also swaps the card background.
            holder.cardLayout.setBackgroundResource(DrawableIds.bg_coupon_card_unavailable);
            holder.amountText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.titleText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.dateText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.bottomText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.descText.setTextColor(ContextCompat.getColor(context, ColorRes.color_B3B3B3));
            holder.goUseButton.setBackgroundResource(DrawableIds.shape_radius_50_gray_bg);

            showDescState(entity, holder, false);
        } else {
            // For any other status the button is hidden here, but the select-mode block below sets
            // its final visibility in either mode.
            holder.goUseButton.setVisibility(View.GONE);
        }

        String showValue = entity.getShow_value();
        holder.amountText.setText(showValue);

        String title = entity.getTitle();
        if (StringUtils.isNotBlank(title)) {
            holder.titleText.setText(title);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // A date that already starts with the prefix is shown as is; otherwise the prefix is
        // added, so a value X becomes 有效期：X and the label is never doubled.
        if (StringUtils.isNotBlank(entity.getDate())) {
            //是否已包含前缀
            if (entity.getDate().startsWith("有效期：")) {
                holder.dateText.setText(entity.getDate());
            } else {
                holder.dateText.setText("有效期：" + entity.getDate());
            }
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        // A blank description becomes an empty string before HTML parsing, so the rules text of a
        // recycled row is cleared rather than left over.
        holder.descText.setText(StringUtils.fromHtml(StringUtils.isBlank(entity.getDescription()) ? "" : entity.getDescription()));


        //去领取 立即使用
        holder.goUseButton.setOnClickListener((v) -> notifyDescClick(entity, v));


        //已选中、未选中
        if (entity.getIs_select() == 1) {
            // Selection state lives on the entity, so the icon follows each coupon however rows
            // are recycled.
            holder.selectImage.setImageResource(DrawableIds2.icon_cart_item_image_select);
        } else {
            holder.selectImage.setImageResource(DrawableIds2.icon_cart_item_image_normal);
        }

        // Mode 1 shows only the selection icon; any other value shows only the action button.
        if (selectMode == 1) {
            //选择模式
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.goUseButton.setVisibility(View.GONE);
        } else {
            //普通模式
            holder.selectImage.setVisibility(View.GONE);
            holder.goUseButton.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so they capture this row's entity, not the one the
        // recycled view showed before.
        holder.bottomText.setOnClickListener((v) -> toggleDesc(entity, v));


        return convertView;
    }

    /**
     * 取图片并设置边界
     */
    private Drawable getBoundedDrawable(int resId) {
        // Bounds are required because setCompoundDrawables draws nothing for a drawable without
        // them; the drawable's minimum size is used as width and height.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        return drawable;
    }

    /**
     * 显示使用规则的展开、收起状态
     */
    private void showDescState(ChimelongSapCouponEntity entity, CouponHolder holder, boolean isAvaliable) {
        // The open state comes from the entity flag, so it survives scrolling. Open shows the card
        // with an up arrow and the collapse label; closed hides the card and shows a down arrow.
        // isAvaliable only picks which colour of arrow is used.
        if (entity.isAllow_desc_card()) {
            holder.descCard.setVisibility(View.VISIBLE);
            holder.bottomText.setText("内容收起");

            if (isAvaliable) {
                holder.bottomText.setCompoundDrawables(null, null, getBoundedDrawable(DrawableIds.ic_coupon_up_available), null);//画在右边
            } else {
                holder.bottomText.setCompoundDrawables(null, null, getBoundedDrawable(DrawableIds.ic_coupon_up_unavailable), null);//画在右边
            }
        } else {
            holder.descCard.setVisibility(View.GONE);
            holder.bottomText.setText("使用规则");

            if (isAvaliable) {
                holder.bottomText.setCompoundDrawables(null, null, getBoundedDrawable(DrawableIds.ic_coupon_down_available), null);//画在右边
            } else {
                holder.bottomText.setCompoundDrawables(null, null, getBoundedDrawable(DrawableIds.ic_coupon_down_unavailable), null);//画在右边
            }
        }
    }

    /**
     * 切换使用规则，状态
     */
    private void toggleDesc(ChimelongSapCouponEntity entity, View v) {
        // notifyDataSetChanged makes the list rebind its rows, so showDescState draws the new
        // state; the View argument is not used.
        entity.setAllow_desc_card(!entity.isAllow_desc_card());
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so findViewById runs only once
     * per inflated row.
     */
    class CouponHolder {
        public TextView dateText;
        public TextView descText;
        public TextView titleText;
        public TextView amountText;
        public TextView goUseButton;
        public TextView bottomText;
        public CardView descCard;
        public ConstraintLayout cardLayout;
        public ImageView selectImage;
    }


    /**
     * 设置选择模式
     */
    public void setSelectMode(int selectMode) {
        // Takes effect on the next bind; this method does not refresh the list itself, so the
        // caller must call notifyDataSetChanged.
        this.selectMode = selectMode;
    }

    /**
     * 立即使用
     */
    private void notifyDescClick(ChimelongSapCouponEntity entity, View v) {
        if (descListener != null) {
            // The adapter's status is passed along so the listener can tell which of the four
            // coupon lists the tap came from.
            descListener.onCouponSelected(entity, status);
        }
    }

    public void setDescListener(CouponListener descListener) {
        this.descListener = descListener;
    }

}
