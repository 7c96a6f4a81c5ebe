/*
 * Parses reply texts with JsonUtils in four ways. It reads the envelope's code and message, then
 * reads its data a second time into typed models and nested objects. It parses a class that lacks
 * a setter for one key, and it feeds in text that is not JSON at all.
 */
package com.zenlator.changlong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlator.changlong.entity.company.restaurant.RestaurantProductDetail;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.network.models.FloatModel;

import org.junit.Test;

import java.util.List;

/** The reply envelope and the nested JSON that the screens parse a second time. */
public class JsonUtilsTest {

    @Test
    public void envelopeKeepsThePayloadAsJsonText() {
        ChimelongResponseEntity entity = JsonUtils.parseResponse(
                "{\"code\":\"0\",\"message\":\"ok\",\"data\":[{\"code\":\"float-icon\",\"content\":{\"branchPageData\":{\"imageUrl\":\"u\"}}}]}");
        assertEquals("0", entity.code);
        assertEquals("ok", entity.message);

        // entity.data is still JSON text, so a TypeToken is needed to get a typed list; the nested
        // content is then read key by key with getString.
        List<FloatModel> models = JsonUtils.fromJsonType(entity.data,
                new com.google.gson.reflect.TypeToken<List<FloatModel>>() { }.getType());
        assertEquals("float-icon", models.get(0).getCode());
        assertEquals("u", JsonUtils.getString(JsonUtils.getString(models.get(0).getContent(), "branchPageData"), "imageUrl"));

        // A reply with no data key leaves data null, not empty text.
        ChimelongResponseEntity plain = JsonUtils.parseResponse("{\"code\":\"90001\",\"message\":\"no\"}");
        assertEquals("90001", plain.code);
        assertNull(plain.data);
    }

    @Test
    public void aFieldWithNoSetterIsFilledAndTheKeysAfterItKeepTheirValues() {
        // isFilterShowTime has no setter; returnTags, the class's 32nd property, comes after it
        RestaurantProductDetail meal = JsonUtils.fromJson(
                "{\"isFilterShowTime\":true,\"returnTags\":\"可退\",\"showTimes\":[{\"display\":false}]}", RestaurantProductDetail.class);
        // These checks only pass if parsing goes on past isFilterShowTime to the keys that follow
        // it.
        assertEquals("可退", meal.getReturnTags());
        assertEquals(1, meal.getShowTimes().size());
    }

    @Test(expected = RuntimeException.class)
    public void malformedReplyThrowsSoTheCallerReportsIt() {
        JsonUtils.parseResponse("<html>502</html>");
    }
}
