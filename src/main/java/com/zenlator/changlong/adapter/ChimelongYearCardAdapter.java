/*
 * Binds year-card rows: a background image, the card number and date, and a QR icon whose
 * visibility depends on the card status. A tap on the QR icon opens a dialog built from the card's
 * title, QR and barcode fields. The benefit link routes to an in-app page and logs an analytics
 * event. The valid-date link calls the listener given at construction and logs its own event.
 */
package com.zenlator.changlong.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.YearCardDialog;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LinkRouter;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChimelongYearCardAdapter extends BaseQuickAdapter<ChimelongVIPCenterEntity.ICBCYearCardEntity, BaseViewHolder> {

    private YearCardActionListener listener;

    public ChimelongYearCardAdapter(List<ChimelongVIPCenterEntity.ICBCYearCardEntity> data, YearCardActionListener listener) {
        super(ResourceLayouts.item_year_card_list_layout, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChimelongVIPCenterEntity.ICBCYearCardEntity item) {
        // Status 1 hides the QR icon and statuses 2 and 3 show it. Any other status leaves the
        // visibility from this holder's earlier bind.
        int status = item.getStatus();
        if (status == 1) {
            helper.setGone(ViewIds.year_card_qr_img, true);
        } else if (status == 2) {
            helper.setGone(ViewIds.year_card_qr_img, false);
        } else if (status == 3) {
            helper.setGone(ViewIds.year_card_qr_img, false);
        }

        GlideImageLoader.loadWithPlaceholders(mContext, item.getYearCardImageUrl(), (ImageView) helper.getView(ViewIds.year_card_bg),0,0);
        // A card number of 1234 is shown as "NO.1234".
        helper.setText(ViewIds.card_no_text, "NO." + item.getNo_num());
        helper.setText(ViewIds.card_date_text, item.getCard_date());
        helper.setOnClickListener(ViewIds.year_card_qr_img, view -> showQrDialog(item, view));
        helper.setOnClickListener(ViewIds.card_benefit, this::onBenefitClick);
        helper.setOnClickListener(ViewIds.card_valid_date, this::onValidDateClick);
    }


    /**
     * The adapter's context is cast to Activity, so the list must sit in a view whose context is
     * an Activity, or the cast throws ClassCastException.
     */
    private void showQrDialog(ChimelongVIPCenterEntity.ICBCYearCardEntity item, View view) {
        YearCardDialog myCardDialog = new YearCardDialog((Activity) mContext, ResourceStyles.chimelongDialog,
                item.getCard_title(),
                item.getYear_qrcode_words(),
                item.getYear_qrcode(),
                item.getYear_barcode_words(),
                item.getYear_barcode());
        myCardDialog.show();
    }

    /**
     * Builds a parameter map holding a pageCode entry and routes to the activity page path with
     * it, then records the benefits click event.
     */
    private void onBenefitClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("pageCode", "377");
        LinkRouter.routeByPath(mContext, "/pages/activity/index?", map);
        AnalyticsHelper.onAction(mContext, "app_year_card_index_benefits_click");
    }

    /**
     * The listener is optional; the analytics event is recorded either way.
     */
    private void onValidDateClick(View v) {
        if (listener!=null)listener.onAction();
        AnalyticsHelper.onAction(mContext, "app_year_card_index_valid_date_click");
    }

    public interface YearCardActionListener{
        void onAction();
    }
}
