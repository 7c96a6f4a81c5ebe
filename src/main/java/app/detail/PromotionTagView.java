/*
 * Extends the tag row with coupon promotions fetched for one product. bind sets the product's show
 * tags and, when it has a product code and the given date is blank, calls fetchPromotions. That
 * method picks an API call by product type and adjusts long date strings. Its callback parses a
 * successful response into entities and feeds them to parseCouponTags, replacing the coupon tags.
 * A product type that matches none of the branches sends no request.
 */
package app.detail;

import android.content.Context;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.company.enums.ProductType;
import com.zenlator.changlong.entity.point.ProductEntityInterface;
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.Arrays;

import callbacks.ResponseCallback;

public class PromotionTagView extends BasePromotionTagView {

    Context context4 = null;

    public PromotionTagView(Context context) {
        // Passes a loyaltyUi value of 1 through to the tag adapter.
        super(context, 1);
        context4 = context;
    }


    private void fetchPromotions(ProductEntityInterface productEntity) {

        ResponseCallback promCallback = new ResponseCallback(context4) {
            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                // Only code "0" counts as success; other codes, or data that parses to null, leave
                // the coupon tags unchanged.
                if ("0".equals(responseEntity.code)) {
                    CLPromotionTagEntity[] entities = JsonUtils.fromJson(responseEntity.data, CLPromotionTagEntity[].class);
                    if (entities != null) {
                        parseCouponTags(Arrays.asList(entities));
                    }
                }
            }
        };

        String realTicketDate = productEntity.getIn_date();

        // Values longer than 13 characters, such as ones with a time part, go through DateUtils
        // with the two patterns. A 10-character yyyy-MM-dd date is sent unchanged.
        if (realTicketDate != null && realTicketDate.length() > 13) {
            realTicketDate = DateUtils.reformatDateWithPattern(realTicketDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        }

        // Putting the constant first makes a null product type fall through every branch instead
        // of throwing.
        if (ProductType.SCENIC.getValue().equals(productEntity.getProduct_type())) {
            ChimelongApp.dataApi.promotionParkProduct(productEntity.getProduct_code(), realTicketDate, productEntity.getTicket_valid_days(), promCallback);
        } else if (ProductType.HOTEL.getValue().equals(productEntity.getProduct_type())) {

            // Only the hotel request uses the out date, which gets the same length rule as the in
            // date.
            String realOutDate = productEntity.getOut_date();

            if (realOutDate != null && realOutDate.length() > 13) {
                realOutDate = DateUtils.reformatDateWithPattern(realOutDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }

            ChimelongApp.dataApi.promotionHotelProduct(productEntity.getProduct_code(), realTicketDate, realOutDate, promCallback);

        } else if (ProductType.HOTEL_RESTAURANTS.getValue().equals(productEntity.getProduct_type())) {
            ChimelongApp.dataApi.promotionHotelMealProduct(productEntity.getProduct_code(), realTicketDate, promCallback);
        } else if (ProductType.SCENIC_RESTAURANTS.getValue().equals(productEntity.getProduct_type())) {
            ChimelongApp.dataApi.promotionParkMealProduct(productEntity.getProduct_code(), realTicketDate, promCallback);
        } else if (ProductType.YEAR_CARD.getValue().equals(productEntity.getProduct_type())) {
            ChimelongApp.dataApi.getYearCardProduct(productEntity.getProduct_code(), realTicketDate, promCallback);
        }
    }

    public void bind(ProductEntityInterface pe, String ticket_date4) {
        setShowTags(pe.getShow_tag());
        // Show tags are always applied, but the network fetch runs only when there is a product
        // code and ticket_date4 is blank.
        if (pe.getProduct_code() != null && StringUtils.isBlank(ticket_date4)) {
            fetchPromotions(pe);
        }
    }
}
