/*
 * Shows the order list. Each row carries the order number, date, state, item count and amount
 * paid, plus either one product with its name or a strip of up to four thumbnails. Cancel, pay and
 * delete buttons are shown according to the order type. Rows reuse child views through an
 * OrderViewHolder stored as the row's tag. Button clicks go through per-row listener objects to
 * the single NewOrderListItemListener given to setListener, and a tap on the row opens the order
 * details screen. removeOrder and replaceOrder edit the backing list in place and then refresh.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.NewOrderDetailActivity;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.NewOrderDetailsItemEntity;
import com.zenlator.changlong.entity.NewOrderListItemEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.NewOrderListItemListener;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 订单列表适配器
 */
public class NewOrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List orders;
    /**
     * Optional; while it is null the three buttons still take clicks but do nothing.
     */
    private NewOrderListItemListener listener;

    public void setListener(NewOrderListItemListener listener) {
        this.listener = listener;
    }

    public NewOrderListAdapter(Context context, List orders) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read here with no
        // check.
        return orders.size();
    }

    @Override
    public NewOrderListItemEntity getItem(int position) {
        return (NewOrderListItemEntity) orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; callers must use the position or
        // getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Declared final because the button listeners and the row click handler below capture this
        // order.
        final NewOrderListItemEntity order = getItem(position);
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            rowView = inflater.inflate(ResourceLayouts.item_chimelong_order_list, null);
            holder.statusText = (TextView) rowView.findViewById(ViewIds.order_status);
            holder.numberText = (TextView) rowView.findViewById(ViewIds.order_number);
            holder.dateText = (TextView) rowView.findViewById(ViewIds.order_date);
            holder.countText = (TextView) rowView.findViewById(ViewIds.count_text);
            holder.totalText = (TextView) rowView.findViewById(ViewIds.total_value);
            holder.singleItemLayout = (RelativeLayout) rowView.findViewById(ViewIds.single_item_layout);
            holder.singleImg = (SelectableRoundedImageView) rowView.findViewById(ViewIds.single_img);
            holder.singleName = (TextView) rowView.findViewById(ViewIds.single_name);
            holder.moreImgLayout = (LinearLayout) rowView.findViewById(ViewIds.more_img_layout);
            holder.img1 = (SelectableRoundedImageView) rowView.findViewById(ViewIds.single_img_1);
            holder.img2 = (SelectableRoundedImageView) rowView.findViewById(ViewIds.single_img_2);
            holder.img3 = (SelectableRoundedImageView) rowView.findViewById(ViewIds.single_img_3);
            holder.img4 = (SelectableRoundedImageView) rowView.findViewById(ViewIds.single_img_4);
            holder.cleanButton = (Button) rowView.findViewById(ViewIds.clean_order);
            holder.payButton = (Button) rowView.findViewById(ViewIds.go_pay);
            holder.deleteButton = (Button) rowView.findViewById(ViewIds.del_order);

            holder.finishLayout = (RelativeLayout) rowView.findViewById(ViewIds.order_finish_layout);
            holder.finishNumberText = (TextView) rowView.findViewById(ViewIds.order_finish_number);
            rowView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // A null or empty image list changes neither image layout, so a recycled row then keeps
        // the previous order's pictures.
        List<NewOrderDetailsItemEntity> imgs = order.getImgs();
        if (imgs != null) {

            // Two or more images use the thumbnail strip, capped at four: seven images give min(7,
            // 4) = 4 passed to showImages.
            if (imgs.size() > 1) {
                int size = imgs.size();
                int max_size = 4;
                showImages(imgs, holder, (size > max_size ? max_size : size));
                holder.singleItemLayout.setVisibility(View.GONE);
                holder.moreImgLayout.setVisibility(View.VISIBLE);
            } else if (imgs.size() == 1) {
                NewOrderDetailsItemEntity newOrderDetailsItemEntity = imgs.get(0);
                if (newOrderDetailsItemEntity != null) {
                    ImageLoaderUtils.getInstance().displayImage(newOrderDetailsItemEntity.getImg_url(), holder.singleImg, ImageLoaderUtils.displayOptions);
                    holder.singleName.setText(newOrderDetailsItemEntity.getName());
                }
                holder.singleItemLayout.setVisibility(View.VISIBLE);
                holder.moreImgLayout.setVisibility(View.GONE);
            }
        }

        // New listener objects are made on every bind, so a recycled row's buttons act on the
        // order shown now and not on the one the view was first made for.
        holder.cleanButton.setOnClickListener(new CleanClickListener(order));
        holder.payButton.setOnClickListener(new PayClickListener(order));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(order));
        holder.statusText.setText(order.getOrder_state());
        holder.numberText.setText(order.getIncrement_id());
        holder.dateText.setText(order.getOrder_date());
        // Wrapped as "共" + count + "件", e.g. a count of 3 gives "共3件".
        holder.countText.setText("共" + order.getGoods_count() + "件");

        // pay_money must parse as a double; a null or non-numeric value throws
        // NumberFormatException and the row is not built.
        double pay_money = Double.parseDouble(order.getPay_money());
        holder.totalText.setText("¥" + StringUtils.formatWithPattern(pay_money, "########0.00"));
        // The finish layout shows order_id only when it is not blank; the type switch below may
        // hide it again.
        if (StringUtils.isNotBlank(order.getOrder_id())) {
            holder.finishNumberText.setText(order.getOrder_id());
            holder.finishLayout.setVisibility(View.VISIBLE);
        } else {
            holder.finishLayout.setVisibility(View.GONE);
        }

        // Types 2 and 5 also hide the finish layout whatever order_id holds. Type 2 with channel
        // "WALK-IN" shows no buttons. Any type outside 1 to 5 changes no button visibility or
        // colour, so a recycled row keeps the previous row's state.
        final int order_type = order.getOrder_type();
        // Types 1, 3, 4 and 5 colour the state text with lab_text_color, while type 2 uses
        // orange_color.
        if (1 == order_type) {
            holder.cleanButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.statusText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        } else if (2 == order_type) {
            // Cancel and pay are hidden only for the "WALK-IN" channel; any other value, including
            // null, shows them, since equals is called on the literal.
            int unpaidButtons = "WALK-IN".equals(order.getChannel()) ? View.GONE : View.VISIBLE;
            holder.cleanButton.setVisibility(unpaidButtons);
            holder.payButton.setVisibility(unpaidButtons);
            holder.deleteButton.setVisibility(View.GONE);
            holder.finishLayout.setVisibility(View.GONE);
            holder.statusText.setTextColor(context.getResources().getColor(ColorRes.orange_color));
        } else if (4 == order_type || 3 == order_type) {
            holder.cleanButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.statusText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        } else if (5 == order_type) {
            holder.cleanButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.finishLayout.setVisibility(View.GONE);
            holder.statusText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        }

        // Opens NewOrderDetailActivity with this order's increment_id and order_id as the
        // "increment_id" and "orderId" extras; a blank order_id is passed unchanged.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context, NewOrderDetailActivity.class);
                intent.putExtra("increment_id", order.getIncrement_id());
                intent.putExtra("orderId", order.getOrder_id());
                context.startActivity(intent);
            }
        });

        return rowView;
    }

    /**
     * 显示多张图片
     */
    private void showImages(List entities, OrderViewHolder holder, int image_num) {
        // Loads the first image_num entries into img1 to img4 in order and makes each one visible;
        // indexes above 3 match no branch, so the caller caps the count at four.
        for (int i = 0; i < image_num; i++) {
            NewOrderDetailsItemEntity carImgEntity = (NewOrderDetailsItemEntity) entities.get(i);
            if (i == 0) {
                ImageLoaderUtils.getInstance().displayImage(carImgEntity.getImg_url(), holder.img1);
                holder.img1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                ImageLoaderUtils.getInstance().displayImage(carImgEntity.getImg_url(), holder.img2);
                holder.img2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                ImageLoaderUtils.getInstance().displayImage(carImgEntity.getImg_url(), holder.img3);
                holder.img3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                ImageLoaderUtils.getInstance().displayImage(carImgEntity.getImg_url(), holder.img4);
                holder.img4.setVisibility(View.VISIBLE);
            }
        }
        if (image_num == 4) {
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            holder.img4.setVisibility(View.GONE);

        } else if (image_num == 3) {
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.VISIBLE);
            holder.img4.setVisibility(View.GONE);

        } else if (image_num == 2) {
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.GONE);
            holder.img4.setVisibility(View.GONE);

        } else if (image_num == 1) {
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
            holder.img4.setVisibility(View.GONE);
        }
    }

    public void removeOrder(NewOrderListItemEntity order) {
        // Removes by the list's equals and then redraws; an order not in the list only triggers
        // the refresh.
        orders.remove(order);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void replaceOrder(NewOrderListItemEntity entity) {
        // Matches on increment_id and puts the new entry at the same index, so its position is
        // kept. Every matching entry is replaced, and the given entity's increment_id must be
        // non-null or equals throws.
        for (int i = 0; i < orders.size(); i++) {
            NewOrderListItemEntity item = (NewOrderListItemEntity) orders.get(i);
            if (entity.getIncrement_id().equals(item.getIncrement_id())) {
                orders.remove(i);
                orders.add(i, entity);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so rebinding a recycled row skips findViewById; each inflated row
     * gets one holder, attached as its tag.
     */
    class OrderViewHolder {
        public TextView statusText;
        public TextView numberText;
        public TextView dateText;
        public TextView countText;
        public TextView totalText;
        public TextView finishNumberText;
        public RelativeLayout finishLayout;
        public RelativeLayout singleItemLayout;
        public SelectableRoundedImageView singleImg;
        public TextView singleName;

        public LinearLayout moreImgLayout;
        public SelectableRoundedImageView img1;
        public SelectableRoundedImageView img2;
        public SelectableRoundedImageView img3;
        public SelectableRoundedImageView img4;
        public Button cleanButton;
        public Button payButton;
        public Button deleteButton;
    }

    /**
     * The clean button cancels the order.
     */
    public class CleanClickListener implements View.OnClickListener {

        private NewOrderListItemEntity order;

        public CleanClickListener(NewOrderListItemEntity order) {
            this.order = order;
        }

        /**
         * Reads the adapter's listener at click time, so a setListener call made after binding
         * still applies; with no listener the click is dropped.
         */
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onCancelClick(order);

        }

    }

    /**
     * The pay button pays the order.
     */
    public class PayClickListener implements View.OnClickListener {
        private NewOrderListItemEntity order;

        public PayClickListener(NewOrderListItemEntity order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onPayClick(order);
        }

    }

    /**
     * The delete button deletes the order.
     */
    public class DeleteClickListener implements View.OnClickListener {
        private NewOrderListItemEntity order;

        public DeleteClickListener(NewOrderListItemEntity order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onDeleteClick(order);
        }

    }

    /**
     * Returns the live backing list; changes made through it show only after notifyDataSetChanged.
     */
    public List getOrders() {
        return orders;
    }
}
