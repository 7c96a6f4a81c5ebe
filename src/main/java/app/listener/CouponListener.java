/*
 * Callback that receives the chosen coupon together with its list position.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongSapCouponEntity;

public interface CouponListener {
    void onCouponSelected(ChimelongSapCouponEntity coupon, int position);
}
