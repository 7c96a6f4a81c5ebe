package com.zenlator.changlong.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.alibaba.fastjson.util.TypeUtils;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads and writes the JSON of the API replies and of the values cached in preferences, with
 * fastjson: an entity's field is filled through its setter, or directly when it has none (even a
 * private one), and a String field takes a nested object or array as its JSON text. A null or
 * empty text gives null; malformed text throws.
 */
public class JsonUtils {

    /**
     * Fills a field that has no setter (even a private one) from the key of its name, as its type
     * parses; CLEnumEntity, for parseEnumList, has all its setters. Not fastjson's
     * Feature.SupportNonPublicField: in 1.2.83 a key filled that way marks the class's 32nd
     * property as set, and drops that property's key when it comes later
     * (RestaurantProductDetail's returnTags after isFilterShowTime).
     */
    private static final ExtraProcessor FIELDS = (object, key, value) -> {
        Field field = object == null ? null : TypeUtils.getField(object.getClass(), key, object.getClass().getDeclaredFields());
        if (field == null || (field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
            return;
        }
        Object fieldValue = fromJson(JSON.toJSONString(value), field.getGenericType());
        if (fieldValue != null) {
            field.setAccessible(true);
            try {
                field.set(object, fieldValue);
            } catch (IllegalAccessException e) {
                throw new JSONException(key, e);
            }
        }
    };

    /** Parses the reply envelope; data keeps the payload as JSON text, whatever its shape. */
    public static ChimelongResponseEntity parseResponse(String json) {
        JSONObject object = JSON.parseObject(json);
        if (object == null) {
            return null;
        }
        ChimelongResponseEntity entity = new ChimelongResponseEntity();
        entity.code = object.getString("code");
        entity.message = object.getString("message");
        entity.data = object.getString("data");
        return entity;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, FIELDS);
    }

    /** For a generic type, as a Gson TypeToken gives it. */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type, FIELDS);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return JSON.parseObject(json, type, FIELDS);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, FIELDS);
    }

    /** clazz is the array class, e.g. CLEnumEntity[].class. */
    public static <T> T parseArray(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, FIELDS);
    }

    public static List<CLEnumEntity> parseEnumList(String json) {
        return JSON.parseArray(json, CLEnumEntity.class);
    }

    /** The value under key in a JSON object, as text; null when the key is absent. */
    public static String getString(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? null : object.getString(key);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
