/*
 * Contract between a purchase dialog and the shared booking flow: the flow reads the dialog's
 * views, fills prices, counts and tags into them, checks the feature flags, and calls the
 * on-methods on submit, add-purchase and booking change. An implementation may return null for a
 * view it lacks, as YearCardReserveDialog does for the detail, subtitle and extra layouts.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

public interface ProductDialogView {
    TextView getTicketNameText();
    TextView getPriceLabelText();
    TextView getPriceText();
    TextView getPreferentialPriceText();
    TextView getNumText();
    TextView getSubtitleText();
    TextView getTotalShoppingText();
    TextView getScenicPriceText();

    ImageView getScenicMinusView();
    ImageView getScenicPlusView();

    View getPriceLayout();
    View getDetailLayout();
    View getNumberLayout();
    View getCloseView();

    LinearLayout getExtraLayout();
    LinearLayout getPromotionTagLayout();

    CLClickableRelativeLayout getRootView();

    /**
     * Feature switches; YearCardReserveDialog, for one, returns false for ticket selection, true
     * for an editable count, and reads point pay from its entity.
     */
    boolean isTicketSelectable();
    boolean isNumberEditable();
    boolean isPointPay();
    boolean isPointsSelected();

    void setPointsSelected(boolean selected);
    void setBuyAmountText(String str);
    void setPayLoading(boolean loading);
    void showPromotionTag(PromotionTag promotionTag);
    void onBookingSubmit(List propertyShopCart, List ticketShopCart);
    void onAddPurchase(ChimelongAddPurchaseWapper result);
    void onBookingChanged(List productParams, List selectedTicketsList);
    void resetState();
    void dismiss();
    // get
    Activity getHostActivity();
    /**
     * These match the signatures of Dialog's getContext, dismiss and findViewById, so a Dialog
     * subclass meets them without extra code.
     */
    Context getContext();
    <T extends View> T findViewById(int id);
    String getIn_date();
    String getOut_date();
    PayEntityInterface getPayEntity();
    List getSelectedItems();
    /**
     * The booking flow's calls back into a dialog that may show a calendar or a tip; a view that
     * shows neither keeps these bodies.
     */
    default void refreshCalendar() {
    }
    /**
     * False means no showtime confirmation is asked for.
     */
    default boolean needsShowtimeConfirm() {
        return false;
    }
    default void setShowtimeConfirm(boolean confirm) {
    }
    default void showTip(String tip) {
    }
}
