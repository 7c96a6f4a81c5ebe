package payhelper;

import com.zenlator.changlong.entity.point.PayEntityInterface;

/**
 * The default bodies of PayEntityInterface's members for entities that hold no field for them:
 * no company, config or restaurant code, and no minimum-price percentage (0, so the purchase
 * slider takes slider_price_min as it is).
 */
public class PayEntityHelper {

    public static String getCompanyCode(PayEntityInterface entity) {
        return null;
    }

    public static String getConfigCode(PayEntityInterface entity) {
        return null;
    }

    public static String getRestaurantCode(PayEntityInterface entity) {
        return null;
    }

    public static float getSliderPriceMinPercent(PayEntityInterface entity) {
        return 0f;
    }
}
