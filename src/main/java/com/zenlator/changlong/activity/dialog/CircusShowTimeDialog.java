/*
 * Shows a bottom sheet that lists show times in a vertical RecyclerView, lets the user pick one
 * that still has stock, and reports the pick on confirm. The constructor or the Builder supplies
 * the list, where null becomes an empty list, and an optional preselected entry. onCreate inflates
 * the layout, stretches the window to full width at the bottom, then finds the views and wires the
 * buttons. The adapter reads selectedShowTime on every bind to mark the row with the matching show
 * time code, and row clicks overwrite that field. Confirm passes the choice to the listener only
 * when both exist, and both buttons dismiss the sheet.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CircusShowTimeDialog extends Dialog implements View.OnClickListener {

    private ImageView closeImage;
    private TextView titleView, confirmButton;
    private Context context;
    private RecyclerView recyclerView;
    private List<CircusShowTimeEntity> showTimes;
    /**
     * Current choice, matched to rows by show time code rather than by identity, so a preselected
     * entry from outside the list still highlights a row with the same code.
     */
    private CircusShowTimeEntity selectedShowTime;
    private OnShowTimeSelectedListener listener;

    /**
     * A null list is swapped for an empty one so the adapter always gets a list; a non-null list
     * is stored as given.
     */
    public CircusShowTimeDialog(Context context, List<CircusShowTimeEntity> showTimes) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        this.showTimes = showTimes;
        if (showTimes == null) {
            this.showTimes = new ArrayList<>();
        }
    }

    /**
     * Must run after setContentView in onCreate, because every lookup here reads the inflated
     * dialog layout.
     */
    private void initViews() {
        closeImage = findViewById(ViewIds.image_close);
        titleView = findViewById(ViewIds.tvDialogTitle);
        recyclerView = findViewById(ViewIds.recyclerView);
        confirmButton = findViewById(ViewIds.btnConfirm);
        titleView.setText("更换场次");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a dp_22 top gap to every row except the first, so space appears only
                // between rows; position 0 and an unresolved position (-1) get no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = CircusShowTimeDialog.this.context.getResources().getDimensionPixelOffset(Dimens.dp_22);
                }
            }
        });
        BaseQuickAdapter adapter = new BaseQuickAdapter(ResourceLayouts.item_dialog_circus_show_time_view, showTimes) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (CircusShowTimeEntity) item);
            }
            private void bindItem(BaseViewHolder holder, CircusShowTimeEntity show) {
                LinearLayout showTimeLayout = holder.getView(ViewIds.lltShowTimeLayout);
                TextView showTimeText = holder.getView(ViewIds.tvShowTime);
                TextView showTimeTagText = holder.getView(ViewIds.tvShowTimePromotion);
                // The label joins start and end with a hyphen, so a start of 10:00 and an end of
                // 11:30 give "10:00-11:30"; sold-out rows then get a suffix.
                String showTime = show.getStartTime() + "-" + show.getEndTime();
                if (!show.isHasStock()) {
                    showTime = showTime + "（售罄）";
                    // Enabled state is set in both branches because holders are recycled; a reused
                    // holder would otherwise keep the disabled look of a sold-out row.
                    showTimeLayout.setEnabled(false);
                    showTimeText.setEnabled(false);
                }else {
                    showTimeLayout.setEnabled(true);
                    showTimeText.setEnabled(true);
                }
                if(StringUtils.isNotEmpty(show.getPromotionText())){
                    showTimeTagText.setVisibility(View.VISIBLE);
                    showTimeTagText.setText(show.getPromotionText());
                }else {
                    showTimeTagText.setVisibility(View.GONE);
                }
                showTimeText.setText(showTime);

                // A row is selected only when the chosen entry has a non-empty code equal to this
                // row's code; an empty code matches nothing, so no row is highlighted.
                if (selectedShowTime == null) {
                    showTimeLayout.setSelected(false);
                } else {
                    if (StringUtils.isNotEmpty(selectedShowTime.getShowTimeCode()) && selectedShowTime.getShowTimeCode().equals(show.getShowTimeCode())) {
                        showTimeLayout.setSelected(true);
                    } else {
                        showTimeLayout.setSelected(false);
                    }
                }
                // A click stores this row as the selection and rebinds every row so the old
                // highlight clears; a sold-out row shows a toast and keeps the previous selection.
                showTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!show.isHasStock()){
                            SharedToastUtils.showCenteredToast(mContext,"该马戏场次已售罄，请更换场次");
                            return;
                        }
                        selectedShowTime = show;
                        notifyDataSetChanged();
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);

    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The close image and the confirm button share this handler and are told apart by view id;
     * confirm with no selection or no listener just dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.image_close) {
            dismiss();
        } else if (id == ViewIds.btnConfirm) {
            if(listener != null && selectedShowTime != null) {
                listener.onSelected(selectedShowTime);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_circus_show_time_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.y = 0;
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowAttributes);
        initViews();
        bindListeners();
    }

    public void setListener(OnShowTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Call this before the dialog is shown: the adapter only reads the value when it binds rows,
     * and this setter does not trigger a rebind.
     */
    public void setSelectedShowTime(CircusShowTimeEntity selectedShowTime) {
        this.selectedShowTime = selectedShowTime;
    }

    public interface OnShowTimeSelectedListener {
        void onSelected(CircusShowTimeEntity showTime);
    }

    /**
     * Gathers the inputs and creates the dialog. show builds only when no dialog exists yet, so
     * setters called after a build or a show do not reach the dialog that show returns.
     */
    public static class Builder {
        private Context context;
        private List<CircusShowTimeEntity> showTimes;
        private CircusShowTimeEntity showTime;
        private CircusShowTimeDialog dialog;
        private OnShowTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public CircusShowTimeDialog build() {
            dialog = new CircusShowTimeDialog(context, showTimes);
            dialog.setListener(listener);
            dialog.setSelectedShowTime(showTime);
            return dialog;
        }

        /**
         * Null is replaced with an empty list here too, so build always hands the dialog a list.
         */
        public Builder setShowTimes(List<CircusShowTimeEntity> showTimes) {
            this.showTimes = showTimes;
            if (showTimes == null) {
                this.showTimes = new ArrayList<>();
            }
            return this;
        }

        public CircusShowTimeDialog show() {
            if (dialog == null) {
                dialog = build();
            }
            dialog.show();
            return dialog;
        }

        public Builder setShowTime(CircusShowTimeEntity showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder setListener(OnShowTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }


}
