/*
 * Lists invoice orders for one invoice status and lets the user expand each order into its child
 * orders. getView binds an order row through a cached view holder and switches which fields show
 * by the adapter-wide invoiceStatus and the order's own audit status. It also fills a nested
 * RecyclerView whose BaseQuickAdapter is stored on the RecyclerView's tag and reused. In
 * NOT_INVOICED status child orders can be toggled, and the paid and invoiceable totals count only
 * toggled children; in other statuses they count all children. Selection and expanded state live
 * on the order and child objects, and callers learn of clicks through InvoiceActionListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongInvoiceWapper;
import com.zenlator.changlong.entity.order.CLInvoiceChildOrderEntity;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Raw list of ChimelongInvoiceOrder objects, held by reference and returned by getOrders.
     * Changes the caller makes to it show after notifyDataSetChanged.
     */
    private List orders;

    /**
     * Optional. Both places that use it check for null, so clicks are simply not reported when
     * none is set.
     */
    private InvoiceActionListener listener;

    // 发票状态
    private String invoiceStatus = "NOT_INVOICED";


    /**
     * The inflater is fetched from the activity once and reused for every row.
     */
    public InvoiceAdapter(Activity activity, List items) {
        this.activity = activity;
        this.orders = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Adds the child orders' settlement prices as doubles. For example, children of 100 (selected)
     * and 50 (unselected) give 100 in NOT_INVOICED and 150 in any other status. A null or empty
     * child list gives 0, which is still passed through PriceFormatter.
     */
    private String sumSettlementPrice(ChimelongInvoiceWapper.ChimelongInvoiceOrder order) {
        double settlementPrice = 0;
        List<CLInvoiceChildOrderEntity> items = order.getOrderEntries();
        if (items != null && items.size() > 0) {
            for (CLInvoiceChildOrderEntity item : items) {
                // 待开发票时只累加已勾选的子订单
                if ("NOT_INVOICED".equals(invoiceStatus)) {

                    if (item.isSelect()) {
                        settlementPrice += item.getSettlementPrice();
                    }

                } else {

                    settlementPrice += item.getSettlementPrice();
                }

            }
        }
        return PriceFormatter.format(settlementPrice);
    }

    /**
     * Uses the same selection rule as sumSettlementPrice but over invoice prices. The result fills
     * the amount shown next to the invoice label set in getView.
     */
    private String sumInvoicePrice(ChimelongInvoiceWapper.ChimelongInvoiceOrder order) {

        double invoicePrice = 0;

        List<CLInvoiceChildOrderEntity> items = order.getOrderEntries();
        if (items != null && items.size() > 0) {
            for (CLInvoiceChildOrderEntity item : items) {
                // 待开发票时只累加已勾选的子订单
                if ("NOT_INVOICED".equals(invoiceStatus)) {

                    if (item.isSelect()) {
                        invoicePrice += item.getInvoicePrice();
                    }

                } else {

                    invoicePrice += item.getInvoicePrice();
                }

            }
        }

        return PriceFormatter.format(invoicePrice);
    }

    /**
     * Only reports the order to the listener; the adapter opens no screen itself.
     */
    private void onInvoiceClick(ChimelongInvoiceWapper.ChimelongInvoiceOrder order, View v) {
        LogUtils.log("=========", "查看发票");
        if (listener != null) listener.onInvoiceSelected(order);
    }

    // 展开收起
    private void onDetailToggle(ChimelongInvoiceWapper.ChimelongInvoiceOrder order, View v) {
        // The expanded flag is kept on the order rather than the view, so it survives view
        // recycling. notifyDataSetChanged then rebinds the rows so the arrow and child list follow
        // it.
        order.setOpenDetail(!order.isOpenDetail());
        notifyDataSetChanged();
    }

    /**
     * Rows are recycled, so each visibility and text below is set in both branches of its
     * condition. Otherwise a reused view would keep the previous order's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 订单项
        final ChimelongInvoiceWapper.ChimelongInvoiceOrder order = getItem(position);

        InvoiceItemViewHolder h;
        // On first use the holder looks up each child view once and is stored as the row's tag;
        // recycled rows take it back from the tag.
        if (convertView == null) {
            h = new InvoiceItemViewHolder();
            View view = inflater.inflate(ResourceLayouts.item_invoice_layout, null, false);

            h.imgCheck = (ImageView) view.findViewById(ViewIds.is_check);

            // 待开发票，已开发票字段
            h.orderIdText = (TextView) view.findViewById(ViewIds.order_id_text);
            h.orderTimeText = (TextView) view.findViewById(ViewIds.order_time_text);
            h.channelText = (TextView) view.findViewById(ViewIds.order_channel_text);
            h.productNameText = (TextView) view.findViewById(ViewIds.product_name_text);
            h.productInfoText = (TextView) view.findViewById(ViewIds.product_info_text);
            h.orderDetailText = (TextView) view.findViewById(ViewIds.order_detail_text);
            h.orderMoneyTitle = (TextView) view.findViewById(ViewIds.order_money_title);
            h.orderMoneyText = (TextView) view.findViewById(ViewIds.order_money_text);
            h.invoiceValueText = (TextView) view.findViewById(ViewIds.order_invoice_val);
            h.invoiceLabelText = (TextView) view.findViewById(ViewIds.order_invoice_lab);
            h.invoiceLayout = (LinearLayout) view.findViewById(ViewIds.lly_order_invoice);
            h.checkInvoiceText = (TextView) view.findViewById(ViewIds.tvCheckInvoice);


            // 待审核发票，审核拒绝字段
            h.auditStatusText = (TextView) view.findViewById(ViewIds.tvAuditStatus);
            h.auditReasonText = (TextView) view.findViewById(ViewIds.tvAuditReason);


            // 数据项绑定
            h.detailsLayout = (LinearLayout) view.findViewById(ViewIds.lltDetails);
            h.arrowImage = (ImageView) view.findViewById(ViewIds.imgOpenArrows);

            h.auditReasonText = (TextView) view.findViewById(ViewIds.tvAuditReason);
            h.childRecycler = view.findViewById(ViewIds.recyclerViewChildOrder);
            view.setTag(h);
            convertView = view;
        } else {

            h = (InvoiceItemViewHolder) convertView.getTag();
        }

        // do/while(false) acts as a block that break can leave. The NOT_INVOICED case sets its
        // fields and jumps past the settings used for every other status.
        do {
            if ("NOT_INVOICED".equals(invoiceStatus)) {//待开发票

                h.imgCheck.setVisibility(View.VISIBLE);
                h.checkInvoiceText.setVisibility(View.GONE);
                h.orderMoneyText.setVisibility(View.VISIBLE);
                h.orderMoneyTitle.setVisibility(View.VISIBLE);
                h.invoiceLabelText.setText("可开票金额");
                break;
            }

            // 其他只展示，发票单价

            // 已开金额组
            h.orderMoneyText.setVisibility(View.GONE);
            h.orderMoneyTitle.setVisibility(View.GONE);
            h.imgCheck.setVisibility(View.GONE);

            // 已开金额标签
            h.invoiceLabelText.setText("已开金额");

            // 仅已开票条目可查看发票
            if ("INVOICED".equals(invoiceStatus)) {

                h.checkInvoiceText.setVisibility(View.VISIBLE);

            } else {

                h.checkInvoiceText.setVisibility(View.GONE);
            }

        } while (false);

        // Audit status is per order and independent of the list status. REJECTED shows the status
        // and the reason, and APPROVED shows the status only. Any other value, including null,
        // hides both and clears their text.
        if ("REJECTED".equals(order.getAuditStatus())) {

            h.auditStatusText.setVisibility(View.VISIBLE);
            h.auditReasonText.setVisibility(View.VISIBLE);

            h.auditStatusText.setText("审核状态：审核不通过");
            h.auditReasonText.setText("审核不通过原因：" + order.getRejectedReason());

        } else if ("APPROVED".equals(order.getAuditStatus())) {

            h.auditStatusText.setVisibility(View.VISIBLE);
            h.auditReasonText.setVisibility(View.GONE);

            h.auditStatusText.setText("审核状态：审核通过");

        } else {

            h.auditStatusText.setVisibility(View.GONE);
            h.auditReasonText.setVisibility(View.GONE);

            h.auditStatusText.setText("");
            h.auditReasonText.setText("");

        }

        // Expanded orders show the arrow unrotated and the child list. Collapsed ones rotate the
        // arrow 180 degrees and hide the list.
        if (order.isOpenDetail()) {
            h.arrowImage.setRotation(0);
            h.childRecycler.setVisibility(View.VISIBLE);
        } else {
            h.arrowImage.setRotation(180);
            h.childRecycler.setVisibility(View.GONE);
        }

        // 订单项数据
        h.orderIdText.setText("交易单号：" + order.getLocal_order_id());
        h.orderTimeText.setText("交易时间：" + order.getOrder_time());
        h.channelText.setText(order.getOrder_channel());
        h.productNameText.setText(order.getProductName());

        // Both totals are recomputed on each bind, so they reflect child selections only as of the
        // last redraw.
        h.orderMoneyText.setText("¥" + sumSettlementPrice(order));// 实付
        h.invoiceValueText.setText("¥" + sumInvoicePrice(order));// 可开发票

        order.getIs_local();
        order.getOrder_id();

        // The lambdas capture this position's order and are reset on every bind, so a recycled row
        // never acts on a previous order.
        h.checkInvoiceText.setOnClickListener(v -> onInvoiceClick(order, v));

        h.detailsLayout.setOnClickListener(v -> onDetailToggle(order, v));


        // 勾选
        if (order.isSelect()) {
            h.imgCheck.setBackgroundResource(DrawableIds2.icon_cart_item_image_select);
        } else {
            h.imgCheck.setBackgroundResource(DrawableIds2.icon_cart_item_image_normal);
        }

        // 子订单
        BaseQuickAdapter childAdapter;

        // The child adapter is cached as the RecyclerView's tag. A recycled row swaps in this
        // order's children with setNewData instead of building a new adapter.
        final Object tag = h.childRecycler.getTag();

        if (tag instanceof BaseQuickAdapter) {

            childAdapter = (BaseQuickAdapter) tag;

            childAdapter.setNewData(order.getOrderEntries());

        } else {

            // The anonymous adapter reads invoiceStatus and listener from the outer adapter at
            // bind or click time. Later calls to setInvoiceStatus or setListener therefore also
            // reach cached child adapters.
            childAdapter = new BaseQuickAdapter(ResourceLayouts.item_invoice_child_order_view
                    , order.getOrderEntries()) {


                // Flips the child's selection on the entity and reports it. Nothing here redraws,
                // so the check mark and the order totals change only when something calls
                // notifyDataSetChanged.
                private void onChildClick(CLInvoiceChildOrderEntity child, View v) {

                    // 变更选中状态
                    child.setSelect(!child.isSelect());

                    if (listener != null) listener.onChildSelected(child);

                }

                // Child rows always show name, sub-order id and paid price; only NOT_INVOICED rows
                // add the check image, invoice price and click handler. Other statuses also hide
                // the invoice title and clear the click listener, so a recycled child row stops
                // toggling.
                protected void bindChild(BaseViewHolder helper, CLInvoiceChildOrderEntity item) {

                    ImageView imgChild = helper.getView(ViewIds.isImgChildCheck);
                    TextView tvApp = helper.getView(ViewIds.tvInvoiceTitle);
                    TextView tvPrice = helper.getView(ViewIds.tvInvoicePrice);

                    imgChild.setSelected(item.isSelect());

                    helper.setText(ViewIds.tvOrderProName, item.getProductName());
                    helper.setText(ViewIds.tvSubOrderId, "子订单号：" + item.getSubOrderId());

                    helper.setText(ViewIds.tvActualPrice, "￥" + PriceFormatter.format(item.getSettlementPrice()));

                    // 待开发票状态下可勾选
                    if (invoiceStatus.equals("NOT_INVOICED")) {

                        imgChild.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.VISIBLE);

                        // 显示发票对应金额
                        tvPrice.setVisibility(View.VISIBLE);
                        helper.setText(ViewIds.tvInvoicePrice, "￥" + PriceFormatter.format(item.getInvoicePrice()));

                        helper.itemView.setOnClickListener(v -> onChildClick(item, v));

                    } else {


                        imgChild.setVisibility(View.GONE);
                        tvApp.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.GONE);
                        helper.itemView.setOnClickListener(null);

                    }

                }

                // BaseQuickAdapter is used raw, so items arrive as Object and are cast. A list
                // element that is not a CLInvoiceChildOrderEntity throws ClassCastException.
                @Override
                protected void convert(BaseViewHolder helper, Object item) {

                    bindChild(helper, (CLInvoiceChildOrderEntity) item);
                }
            };


        }

        h.childRecycler.setLayoutManager(new LinearLayoutManager(activity));
        h.childRecycler.setAdapter(childAdapter);

        // Storing the adapter on the tag is what lets the instanceof check above find it when this
        // view is recycled.
        h.childRecycler.setTag(childAdapter);

        return convertView;
    }

    /**
     * Casts the raw element; an element of any other type throws ClassCastException.
     */
    @Override
    public ChimelongInvoiceWapper.ChimelongInvoiceOrder getItem(int position) {
        return (ChimelongInvoiceWapper.ChimelongInvoiceOrder) orders.get(position);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List getOrders() {
        return orders;
    }

    /**
     * Holds the row's child views so getView looks them up only once per inflated row.
     */
    class InvoiceItemViewHolder {

        // 发票勾选
        public ImageView imgCheck;

        // 待开发票，已开发票字段
        public TextView orderIdText;
        public TextView orderTimeText;
        public TextView channelText;

        public TextView productNameText;
        public TextView productInfoText;
        public TextView orderDetailText;

        public TextView orderMoneyTitle;
        public TextView orderMoneyText;

        public TextView invoiceValueText;
        public TextView invoiceLabelText;
        public LinearLayout invoiceLayout;

        public TextView checkInvoiceText;


        // 待审核发票，审核拒绝字段
        public TextView auditStatusText;
        public TextView auditReasonText;

        // 数据项绑定
        public LinearLayout detailsLayout;
        public ImageView arrowImage;

        public RecyclerView childRecycler;
    }


    /**
     * onInvoiceSelected fires from the view-invoice link. onChildSelected fires after a child
     * order's selection has been flipped, so the entity already carries the new state.
     */
    public interface InvoiceActionListener {

        void onInvoiceSelected(ChimelongInvoiceWapper.ChimelongInvoiceOrder order);

        void onChildSelected(CLInvoiceChildOrderEntity childOrderEntity);

    }

    public void setListener(InvoiceActionListener listener) {
        this.listener = listener;
    }


    /**
     * Does not refresh the list. The new status takes effect on the next getView or child bind, so
     * notifyDataSetChanged is needed for it to show.
     */
    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }
}
