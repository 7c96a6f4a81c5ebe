/*
 * Fills a ListView with after-sale refund records. Each list element is cast to the after-sale
 * entity and drawn into one row with a refund id, apply date, order id, status, product text,
 * price, quantity, refund amount and up to three rounded product images. Rows are recycled through
 * the view-holder pattern: getView inflates the layout only when no recycled view is passed in,
 * caches its child views in a holder kept as the view's tag, and reuses that holder on later
 * calls. Because a reused row still shows the earlier item's state, each visibility that depends
 * on the image count is set on both branches.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongAfterSaleListEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;

import java.util.List;

public class AfterSaleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of after-sale entities shared with the caller; getItem and getView cast each
     * element, so an element of another type throws ClassCastException when its row is read or
     * drawn.
     */
    public List items;
    private LayoutInflater inflater;

    public AfterSaleListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The inflater is fetched once here and reused for every new row in getView.
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongAfterSaleListEntity getItem(int index) {
        return (ChimelongAfterSaleListEntity) items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The item is read before the holder is set up, so a bad index fails before any view is
        // inflated.
        final ChimelongAfterSaleListEntity data = (ChimelongAfterSaleListEntity) items.get(position);
        AfterSaleViewHolder holder;
        if (convertView == null) {
            holder = new AfterSaleViewHolder();
            // With a null parent and attachToRoot false the inflated root is returned unattached,
            // and the ListView adds it itself.
            convertView = inflater.inflate(ResourceLayouts.item_after_sale_list_layout, null, false);
            holder.afterId = (TextView) convertView.findViewById(ViewIds.after_id_text);
            holder.afterDate = (TextView) convertView.findViewById(ViewIds.after_date_text);
            holder.orderId = (TextView) convertView.findViewById(ViewIds.order_id_text);
            holder.productImg = (ImageView) convertView.findViewById(ViewIds.product_img);
            holder.productImg1 = (ImageView) convertView.findViewById(ViewIds.product_img1);
            holder.productImg2 = (ImageView) convertView.findViewById(ViewIds.product_img2);
            holder.productName = (TextView) convertView.findViewById(ViewIds.product_name);
            holder.productDetail = (TextView) convertView.findViewById(ViewIds.product_detail);
            holder.productDate = (TextView) convertView.findViewById(ViewIds.product_date);
            holder.itemPrice = (TextView) convertView.findViewById(ViewIds.item_price);
            holder.number = (TextView) convertView.findViewById(ViewIds.number_text);
            holder.orderStatus = (TextView) convertView.findViewById(ViewIds.order_status_text);
            holder.priceLabel = (TextView) convertView.findViewById(ViewIds.price_lab_text);
            holder.priceValue = (TextView) convertView.findViewById(ViewIds.price_val_text);
            // Storing the holder as the tag lets the else branch recover the cached views without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (AfterSaleViewHolder) convertView.getTag();
        }

        // Each label is joined to its value by string concatenation, so a null id, date or order
        // id shows as the text "null".
        holder.afterId.setText("退款编号：" + data.getId());
        holder.afterDate.setText("申请时间：" + data.getCreate_date());
        holder.orderId.setText("订单编号：" + data.getIncrement_id());
        holder.orderStatus.setText(data.getRefund_status());
        // The company name goes into the name view and the product name into the detail view.
        holder.productName.setText(data.getCompany_name());
        holder.productDetail.setText(data.getProduct_name());
        holder.itemPrice.setText(data.getPrice());
        holder.productDate.setText(data.getDate_title());
        holder.number.setText("x" + data.getNumber());
        holder.priceLabel.setText(data.getRefund_price_title());
        // The refund price is passed through PriceFormatter and shown after a yen sign.
        holder.priceValue.setText("¥" + PriceFormatter.format(data.getRefund_price()));

        // With two or more images the name, detail and date texts are hidden to leave room for the
        // image strip; with zero or one image they are shown. getImgs must not return null, or
        // this line throws.
        if (data.getImgs().size() > 1) {
            holder.productName.setVisibility(View.GONE);
            holder.productDetail.setVisibility(View.GONE);
            holder.productDate.setVisibility(View.GONE);
        } else {
            holder.productName.setVisibility(View.VISIBLE);
            holder.productDetail.setVisibility(View.VISIBLE);
            holder.productDate.setVisibility(View.VISIBLE);
        }

        // Up to the first three images are shown. With zero images all image views are hidden,
        // so a recycled row does not keep the image views and pictures of the earlier item.
        if (data.getImgs().size() == 1) {
            GlideImageLoader.loadRounded(context, data.getImgs().get(0), holder.productImg);
            holder.productImg.setVisibility(View.VISIBLE);
            holder.productImg1.setVisibility(View.GONE);
            holder.productImg2.setVisibility(View.GONE);
        } else if (data.getImgs().size() == 2) {
            GlideImageLoader.loadRounded(context, data.getImgs().get(0), holder.productImg);
            GlideImageLoader.loadRounded(context, data.getImgs().get(1), holder.productImg1);
            holder.productImg.setVisibility(View.VISIBLE);
            holder.productImg1.setVisibility(View.VISIBLE);
            holder.productImg2.setVisibility(View.GONE);
        } else if (data.getImgs().size() >= 3) {
            GlideImageLoader.loadRounded(context, data.getImgs().get(0), holder.productImg);
            GlideImageLoader.loadRounded(context, data.getImgs().get(1), holder.productImg1);
            GlideImageLoader.loadRounded(context, data.getImgs().get(2), holder.productImg2);
            holder.productImg.setVisibility(View.VISIBLE);
            holder.productImg1.setVisibility(View.VISIBLE);
            holder.productImg2.setVisibility(View.VISIBLE);
        } else {
            holder.productImg.setVisibility(View.GONE);
            holder.productImg1.setVisibility(View.GONE);
            holder.productImg2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    class AfterSaleViewHolder {
        // 退款编号
        public TextView afterId;
        // 申请时间
        public TextView afterDate;
        // 订单编号
        public TextView orderId;
        // 商品图片
        public ImageView productImg;
        /**
         * Second and third image slots, used only when the item has at least two or three images.
         */
        public ImageView productImg1;
        public ImageView productImg2;
        // 商品名称
        public TextView productName;
        // 商品详情
        public TextView productDetail;
        // 日期
        public TextView productDate;
        // 金额
        public TextView itemPrice;
        // 数量
        public TextView number;
        // 订单状态
        public TextView orderStatus;
        // 价格前缀
        public TextView priceLabel;
        // 价格
        public TextView priceValue;
    }
}
