/*
 * Provides static no-op bodies for the ProductDialogView callbacks that BasePurchaseDialog
 * forwards to; none of them has any effect, and isSelectionValid always returns false, which is
 * what a dialog reports unless it overrides the call.
 */
package com.zenlator.changlong.activity.dialog;

import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

public abstract class NoOpPurchaseCallbacks {
    public static void onPricesLoaded(ProductDialogView view, List prices, List stocks) {
    }

    public static void onProductsLoaded(ProductDialogView view, List list2, List list3) {
    }

    public static boolean isSelectionValid(ProductDialogView view) {
        return false;
    }

    public static void onRefresh(ProductDialogView view) {
    }

    public static void onPromotionSelected(ProductDialogView view, PromotionTag promotionTag) {
    }

    public static void onSubmitStateChanged(ProductDialogView view, boolean isLoading) {
    }

    public static void setPriceVisible(ProductDialogView view, boolean z) {
    }

    public static void onErrorMessage(ProductDialogView view, String str) {
    }
}
