/*
 * Presents a full-width sheet at the bottom of the screen that lists child orders by product name.
 * The user can highlight one order, and confirming hands it to a listener. Orders arrive through
 * the constructor or the nested Builder, which also carries the preselected order and the listener
 * into the dialog. The selection lives in selectedOrder, which the row binder reads to highlight
 * the matching row and the confirm handler reads to report it. Rows match by subOrderId, so a
 * preselected entity need not be the same object as a list item.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.order.CLInvoiceChildOrderEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class InvoiceChildOrderDialog extends Dialog implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleText;
    private RecyclerView recyclerView;
    private TextView confirmButton;

    private Context context;
    private List orders;

    private CLInvoiceChildOrderEntity selectedOrder;

    public InvoiceChildOrderDialog(Context context, List orders) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        this.orders = orders;
        // A null list becomes an empty one, so the adapter shows no rows and nothing fails.
        if (this.orders == null)
            this.orders = new ArrayList();
    }

    private void initViews(){
        closeImage = (ImageView)findViewById(ViewIds.image_close);
        titleText = (TextView)findViewById(ViewIds.tvDialogTitle);
        recyclerView = (RecyclerView)findViewById(ViewIds.recyclerView);
        confirmButton = (TextView)findViewById(ViewIds.btnConfirm);


        titleText.setText("发票选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Every row except the first gets top spacing, so gaps appear only between rows. Position
        // 0 keeps its default offset of zero.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) > 0)
                    outRect.top = context.getResources().getDimensionPixelOffset(Dimens.dp_22);
            }
        });
        recyclerView.setAdapter(new BaseQuickAdapter(ResourceLayouts.item_dialog_circus_show_time_view, orders) {

            protected void bindItem(BaseViewHolder helper, final CLInvoiceChildOrderEntity item) {
                LinearLayout view = helper.getView(ViewIds.lltShowTimeLayout);
                TextView tv = helper.getView(ViewIds.tvShowTime);
                String text = item.getProductName();
                view.setEnabled(true);
                tv.setText(text);
                // A row is highlighted only when the selection has a non-blank subOrderId equal to
                // the row's. With no selection, or a blank id, no row is highlighted.
                if (selectedOrder != null && StringUtils.isNotBlank(selectedOrder.getSubOrderId()) && selectedOrder.getSubOrderId().equals(item.getSubOrderId()))
                    view.setSelected(true);
                else
                    view.setSelected(false);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every row, so the previously highlighted
                        // row is cleared and this one is highlighted.
                        selectedOrder = item;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The adapter holds an untyped list, so each entry is cast here and every entry
                // must be a CLInvoiceChildOrderEntity.
                bindItem(helper,(CLInvoiceChildOrderEntity)item);
            }
        });
    }

    private void bindListeners(){
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ViewIds.image_close)
            this.dismiss();
        else if (vId == ViewIds.btnConfirm){
            // The listener is called only when both a listener and a selection exist, but the
            // dialog closes in every case, so confirming with nothing chosen acts like closing.
            if (selectListener != null && selectedOrder != null)
                selectListener.onSelected(selectedOrder);
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_circus_show_time_layout);

        // The window is changed after setContentView: gravity and a y of 0 place the sheet against
        // the bottom edge, and MATCH_PARENT stretches it across the screen.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initViews();
        bindListeners();
    }

    private InvoiceChildOrderDialog.OnInvoiceSelectListener selectListener;
    public void setOnInvoiceSelectListener(InvoiceChildOrderDialog.OnInvoiceSelectListener listener){
        this.selectListener = listener;
    }

    public void setSelectedOrder(CLInvoiceChildOrderEntity entity){
        this.selectedOrder = entity;
    }

    public static class Builder{
        private InvoiceChildOrderDialog dialog;
        private Context context;
        private List orders;
        private OnInvoiceSelectListener selectListener;
        private CLInvoiceChildOrderEntity selectedOrder;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * Each call creates a new dialog and copies the builder's current values into it.
         */
        public InvoiceChildOrderDialog build() {
            dialog = new InvoiceChildOrderDialog(context, orders);
            dialog.setOnInvoiceSelectListener(selectListener);
            dialog.setSelectedOrder(selectedOrder);
            return dialog;
        }

        public InvoiceChildOrderDialog.Builder setOrders(List orders){
            this.orders = orders;
            // A null list becomes empty here too, matching the constructor.
            if (this.orders == null)
                this.orders = new ArrayList();
            return this;
        }

        public InvoiceChildOrderDialog show(){
            // The dialog is built only on the first call. Setter calls made after that never reach
            // the existing dialog, and a later call shows that same dialog again.
            if (dialog == null)
                dialog = build();
            dialog.show();
            return dialog;
        }

        public InvoiceChildOrderDialog.Builder setSelectedOrder(CLInvoiceChildOrderEntity entity){
            this.selectedOrder = entity;
            return this;
        }

        public InvoiceChildOrderDialog.Builder setListener(OnInvoiceSelectListener listener){
            this.selectListener = listener;
            return this;
        }
    }

    public interface OnInvoiceSelectListener{
        public void onSelected(CLInvoiceChildOrderEntity entity);
    }
}
