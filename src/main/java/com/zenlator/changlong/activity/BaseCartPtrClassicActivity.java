/*
 * Screen base with a cart icon: initViews connects the icon to the cart screen, and each resume
 * shows the cart count stored in preferences, 0 when none is stored.
 */
package com.zenlator.changlong.activity;

import android.view.View;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;
import com.zenlator.changlong.utils.LinkRouter;

import app.res.ViewIds;

public abstract class BaseCartPtrClassicActivity extends BasePtrClassicActivity {

    private CartViewLayout cartView;

    @Override
    public void initViews() {
        // The layout must contain cart_icon, and subclasses overriding initViews must call super;
        // otherwise cartView stays null and onResume fails.
        cartView = (CartViewLayout) findViewById(ViewIds.cart_icon);
        cartView.setOnCartClickListener(this::onCartClicked);
    }

    private void onCartClicked(View v) {
        LinkRouter.openCart(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int cartNum = ChimelongApp.preferences.getInt("chime_long_cart_count", 0);
       cartView.setCartNumber(cartNum);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
