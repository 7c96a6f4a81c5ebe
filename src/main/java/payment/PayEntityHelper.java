package payment;

import com.zenlator.changlong.entity.point.PayEntityInterface;

/**
 * The default bodies of PayEntityInterface, for the entities whose data holds no such field: no
 * company, restaurant or config code, and no minimum cash percentage (so the slider falls back to
 * slider_price_min).
 */
public class PayEntityHelper {

    public static String getCompanyCode(PayEntityInterface entity) {
        return null;
    }

    public static String getRestaurantCode(PayEntityInterface entity) {
        return null;
    }

    public static String getConfigCode(PayEntityInterface entity) {
        return null;
    }

    public static float getSliderPriceMinPercent(PayEntityInterface entity) {
        return 0f;
    }
}
