/*
 * Bottom sheet that lists show entries in a RecyclerView, lets the user pick one in-stock entry,
 * and passes it to OnTimeSelectedListener when the user confirms. selectedEntity is the shared
 * state. The builder sets it before showing, row taps replace it, bindItem reads it to highlight a
 * row, and onClick reads it to report the choice. onCreate calls initViews after setContentView
 * and attaches click listeners only after that. The builder gathers entities, the preselection and
 * the listener, and build copies them into a new dialog.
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
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CircusPolymerizeShowTimeDialog extends Dialog implements View.OnClickListener {

    private ImageView closeImage;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    /**
     * The list is never null after the constructor. The adapter binds its elements as
     * ChimelongRestaurantDelicacyBaseEntity, so that is the type they must have.
     */
    List entities;

    public interface OnTimeSelectedListener {
        void onTimeSelected(ChimelongRestaurantDelicacyBaseEntity entity);
    }

    /**
     * Null until setSelectedEntity passes a value or the user taps an in-stock row.
     */
    private ChimelongRestaurantDelicacyBaseEntity selectedEntity;

    /**
     * Kept for the layout manager and for reading the row gap dimension.
     */
    private Context context;

    /**
     * A null list becomes empty so the adapter always has a list to render.
     */
    public CircusPolymerizeShowTimeDialog(Context context, List entities) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        this.entities = entities;
        if (entities == null) {
            this.entities = new ArrayList();
        }
    }

    private void initViews() {
        closeImage = findViewById(ViewIds.image_close);
        titleView = findViewById(ViewIds.tvDialogTitle);
        recyclerView = findViewById(ViewIds.recyclerView);
        confirmButton = findViewById(ViewIds.btnConfirm);
        titleView.setText("更多选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a top gap, so spacing appears only between rows.
                int position = parent.getChildAdapterPosition(view);
                // getChildAdapterPosition gives -1 for a view that has no adapter position, and
                // the > 0 test leaves that view without a gap as well.
                if (position > 0) {
                    outRect.top = context.getResources().getDimensionPixelOffset(Dimens.dp_22);
                }
            }
        });
        // The adapter renders the same list object held in entities.
        recyclerView.setAdapter(new BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder>(ResourceLayouts.item_dialog_circus_show_time_view, entities) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChimelongRestaurantDelicacyBaseEntity entity) {
                bindItem(baseViewHolder, entity);
            }

            protected void bindItem(BaseViewHolder holder, ChimelongRestaurantDelicacyBaseEntity entity) {
                LinearLayout showTimeLayout = holder.getView(ViewIds.lltShowTimeLayout);
                TextView showTimeTextView = holder.getView(ViewIds.tvShowTime);

                // Sold-out rows show the show number followed by the sold-out mark, and in-stock
                // rows show the number unchanged.
                String showTime = entity.getPolymerizeShowNum();
                // Sold-out rows are disabled and labelled but stay clickable, so a tap explains
                // why they cannot be chosen.
                if (!entity.isHasStock()) {
                    showTime = showTime + "（售罄）";
                    showTimeLayout.setEnabled(false);
                    showTimeTextView.setEnabled(false);
                } else {
                    showTimeLayout.setEnabled(true);
                    showTimeTextView.setEnabled(true);
                    // Selection is matched by product code, so a selected entity from another list
                    // instance still highlights its row; a blank code never matches.
                    if (selectedEntity != null && StringUtils.isNotBlank(selectedEntity.getProductCode()) && selectedEntity.getProductCode().equals(entity.getProductCode())) {
                        showTimeLayout.setSelected(true);
                    } else {
                        showTimeLayout.setSelected(false);
                    }
                }
                // The text is set after both branches, so sold-out and in-stock rows are both
                // labelled.
                showTimeTextView.setText(showTime);
                // A new listener is made on every bind and captures this row's entity, so a
                // recycled layout always acts for the item it currently shows.
                showTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!entity.isHasStock()) {
                            SharedToastUtils.showCenteredToast(mContext, "该场次已售罄，请更换场次");
                        } else {
                            // Only a tap on an in-stock row changes the selection. A tap on a
                            // sold-out row keeps the earlier choice.
                            selectedEntity = entity;
                            // Redraws all rows so the old selection clears and the new one
                            // highlights.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == ViewIds.image_close) {
            dismiss();
        } else if (resId == ViewIds.btnConfirm) {
            // Confirm without a selection just closes without calling the listener.
            if (timeSelectedListener != null && selectedEntity != null) {
                timeSelectedListener.onTimeSelected(selectedEntity);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_circus_show_time_layout);
        Window window = this.getWindow();
        // Bottom gravity anchors the sheet to the bottom of the screen before the width and offset
        // are applied.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offset with MATCH_PARENT width makes a full-width sheet flush with the bottom edge.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // initViews must run first, because bindClickListeners uses the closeImage and
        // confirmButton fields that it fills.
        initViews();
        bindClickListeners();
    }

    /**
     * When this is null, confirm only closes the dialog.
     */
    private OnTimeSelectedListener timeSelectedListener;

    public void setTimeSelectedListener(OnTimeSelectedListener listener) {
        this.timeSelectedListener = listener;
    }

    /**
     * bindItem reads this value when rows are bound. Setting it after the rows are drawn triggers
     * no redraw, so the highlight changes only on the next bind.
     */
    public void setSelectedEntity(ChimelongRestaurantDelicacyBaseEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }

    public static class ShowTimeDialogBuilder {
        private Context context;
        /**
         * The most recent dialog made by build. showDialog reuses it.
         */
        private CircusPolymerizeShowTimeDialog dialog;
        /**
         * Null until setEntities is called. The dialog constructor turns null into an empty list.
         */
        private List entities;
        private ChimelongRestaurantDelicacyBaseEntity selectedEntity;

        private OnTimeSelectedListener listener;

        public ShowTimeDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog from the values set so far; setters used afterwards do not
         * change it.
         */
        public CircusPolymerizeShowTimeDialog build() {
            dialog = new CircusPolymerizeShowTimeDialog(context, entities);
            dialog.setTimeSelectedListener(listener);
            dialog.setSelectedEntity(selectedEntity);
            return dialog;
        }

        /**
         * Null becomes an empty list here as well, so build never passes null.
         */
        public ShowTimeDialogBuilder setEntities(List entities) {
            this.entities = entities;
            if (entities == null) {
                this.entities = new ArrayList();
            }
            return this;
        }

        /**
         * Reuses a dialog already built, so later showDialog calls show the same instance.
         */
        public CircusPolymerizeShowTimeDialog showDialog() {
            // build also assigns dialog, so if build was called earlier, showDialog shows that
            // dialog rather than making a new one.
            if (dialog == null) {
                dialog = build();
            }
            dialog.show();
            return dialog;
        }

        public ShowTimeDialogBuilder setSelectedEntity(ChimelongRestaurantDelicacyBaseEntity selectedEntity) {
            this.selectedEntity = selectedEntity;
            return this;
        }

        public ShowTimeDialogBuilder setListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
