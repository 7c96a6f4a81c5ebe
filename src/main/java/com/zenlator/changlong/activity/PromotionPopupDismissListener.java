/*
 * Restores the cart screen after the promotion breakdown dialog closes: it resets the arrow icon,
 * detaches the anchor, re-attaches the bottom bar to its frame, and sets the activity as the
 * discount row's click listener.
 */
package com.zenlator.changlong.activity;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.zenlator.changlong.activity.dialog.PromotionListDialog;

import app.res.DrawableIds;

class PromotionPopupDismissListener implements DialogInterface.OnDismissListener {
    PromotionListDialog dialog;
    RelativeLayout container;
    ChimelongShoppingCartActivity activity;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Must run after the dialog released the bar, so adding it back to flyBottomRoot finds no
        // other parent.
        activity.discountArrowImage.setImageDrawable(activity.context.getResources().getDrawable(DrawableIds.ic_arrow_up_gray));
        dialog.removeAnchorView();
        activity.discountPriceLayout.setOnClickListener(activity);
        activity.flyBottomRoot.addView(container);
    }

    PromotionPopupDismissListener(ChimelongShoppingCartActivity activity,
                                  PromotionListDialog dialog,
                                  RelativeLayout activity_first_page) {
        this.activity = activity;
        this.dialog = dialog;
        this.container = activity_first_page;
    }
}
