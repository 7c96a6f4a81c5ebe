/*
 * Binds one category row: it sets the title and description, then builds a new nested adapter over
 * the category's products and puts it into the row's child RecyclerView. Each product row shows an
 * optional badge image, the product name, the price, a struck-through base price and a booking
 * button whose state follows stock. The nested adapter is also stored as the row view's tag. The
 * product click handler reads the adapter from that tag at click time, so it always uses the
 * adapter currently bound to the row. The child list is hidden when the product list is null or
 * empty.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class ChimelongRestaurantDelicacyAdapter extends BaseQuickAdapter<ChimelongRestaurantDelicacyEntity, BaseViewHolder> {



    /**
     * A new nested adapter is built on every bind, so a recycled row never keeps the previous
     * category's products; setAdapter below replaces the old adapter.
     */
    @Override
    protected void convert(BaseViewHolder holder, ChimelongRestaurantDelicacyEntity item) {
        RecyclerView childRecyclerView = holder.itemView.findViewById(ViewIds.childRecyclerView);
        holder.setText(ViewIds.tvTitle, item.getCategoryName());
        holder.setText(ViewIds.tvDes, item.getDescription());

        List<ChimelongRestaurantDelicacyBaseEntity> delicacyChildEntityList = item.getProducts();

        // The nested adapter's data is the category's product list itself, so it reads that list
        // in place.
        BaseQuickAdapter  mNestAdapter =  new BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder>(
                ResourceLayouts.item_circus_paradise_child_product, delicacyChildEntityList) {

            @Override
            protected void convert(BaseViewHolder holder, ChimelongRestaurantDelicacyBaseEntity item) {
                bindChild(holder, item);
            }

            protected void bindChild(BaseViewHolder holder, ChimelongRestaurantDelicacyBaseEntity item) {
                AppCompatImageView imgHotIcon = holder.getView(ViewIds.hot_icon_image);
                if (StringUtils.isNotBlank(item.getBadgeUrl())){
                    // The context comes from the enclosing row's child RecyclerView, which this
                    // anonymous adapter captures from convert.
                    GlideImageLoader.loadScaled(childRecyclerView.getContext(),item.getBadgeUrl(),imgHotIcon);
                    imgHotIcon.setVisibility(View.VISIBLE);
                } else {
                    imgHotIcon.setVisibility(View.GONE);
                }
                // The name gets two spaces and ">" appended, so "Set meal" is shown as "Set meal
                // >".
                holder.setText(ViewIds.delicacy_child_ticket_type_text, item.getProductName() + "  >");
                holder.setVisible(ViewIds.delicacy_child_ticket_price_prefix, false);

                TextView basePriceText = holder.itemView.findViewById(ViewIds.base_price_new);
                // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
                // switched back on by the next line.
                basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                basePriceText.getPaint().setAntiAlias(true);

                TextView  bookingBtn = holder.itemView.findViewById(ViewIds.booking_btn);
                LinearLayout  moreLayout = holder.itemView.findViewById(ViewIds.more_layout);
                moreLayout.setVisibility(View.GONE);

                int mCurrentParentPosition = getData().indexOf(item);
                if (StringUtils.isNotBlank(item.getPrice())){
                    holder.setText(ViewIds.delicacy_child_ticket_price_text, "\uffe5"+StringUtils.formatShortDecimal(Double.parseDouble(item.getPrice())));
                }
                // In stock gives an enabled button with the booking label; no stock gives a
                // disabled button with the gray/orange selector background and the sold-out label.
                if (item.isHasStock()){
                    bookingBtn.setText("预订");
                    bookingBtn.setEnabled(true);
                }else {
                    bookingBtn.setEnabled(false);
                    bookingBtn.setBackgroundResource(DrawableIds.selector_shape_radius_20_gray_orange);
                    bookingBtn.setText("售罄");
                }
                String basePrice = item.getBasePrice();
                // The base price is formatted here but kept hidden; the block below decides
                // whether it is shown.
                if (StringUtils.isNotBlank(basePrice)) {
                    basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    basePriceText.setText(String.format("\uffe5%s", StringUtils.formatShortDecimal(Double.parseDouble(basePrice))));
                    basePriceText.setVisibility(View.GONE);
                }
                try {
                    // The base price is shown only when both strings parse and their values
                    // differ, e.g. base 88 against price 68 shows the struck-through 88, while
                    // equal values keep it hidden. If either value is blank or not numeric,
                    // parseDouble throws, the trace is printed and the view keeps its current
                    // visibility.
                    if (Double.parseDouble(item.getBasePrice())!= Double.parseDouble(item.getPrice())){
                        basePriceText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bookingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 预订
                    }
                });
            }
        };

        childRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        childRecyclerView.setAdapter(mNestAdapter);
        // The tag lets the click listener below fetch the adapter bound to this row when the click
        // happens, not one captured at bind time.
        holder.itemView.setTag(mNestAdapter);

        mNestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // pos indexes into the data list of the adapter stored in the row's tag.
                ChimelongRestaurantDelicacyBaseEntity item = (ChimelongRestaurantDelicacyBaseEntity) ((BaseQuickAdapter) holder.itemView.getTag()).getData().get(pos);
                // 点击卡片
            }
        });

        // A null or empty product list hides the child list, so no blank gap is left under the
        // category header.
        if (delicacyChildEntityList != null && delicacyChildEntityList.size() > 0) {
            childRecyclerView.setVisibility(View.VISIBLE);
        }else {
            childRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * The constructor is protected, so instances come only from subclasses or from code in this
     * package.
     */
    protected ChimelongRestaurantDelicacyAdapter() {
        super(0);
    }

    public interface DelicacyClickListener {
    }




}
