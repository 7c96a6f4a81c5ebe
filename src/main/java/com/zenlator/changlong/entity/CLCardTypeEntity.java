/*
 * Represents one selectable card type: a code in id_type and a display name in id_name, with the
 * picker label taken from getPickerViewText. initData rebuilds the whole list from a JSON array
 * cached in the app preferences under chime_long_type_card_list, copying each CLEnumEntity's code
 * and name into a new instance. That preference must be written elsewhere before initData runs, or
 * the result is empty.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class CLCardTypeEntity extends BaseEntity implements IPickerViewData {
    private String id_type;
    private String id_name;

    public CLCardTypeEntity() {
    }

    // Builds the card type list from the cached JSON stored in the app preferences.
    public static List<CLCardTypeEntity> initData() {
        // The result is never null: a missing key, a blank value or a parse failure all give this
        // empty list.
        List<CLCardTypeEntity> list = new ArrayList<>();
        String string = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        // Blank text is skipped before parsing, so an empty default from getString never reaches
        // the JSON parser.
        if (StringUtils.isNotBlank(string)) {
            try {
                // The anonymous TypeToken subclass keeps the generic List<CLEnumEntity> type at
                // runtime for Gson, which a plain class literal would lose.
                for (CLEnumEntity enumEntity : (List<CLEnumEntity>) JsonUtils.fromJson(string,
                        new TypeToken<List<CLEnumEntity>>() {
                        }.getType())) {
                    CLCardTypeEntity cardTypeEntity = new CLCardTypeEntity();
                    cardTypeEntity.setId_type(enumEntity.getCode());
                    cardTypeEntity.setId_name(enumEntity.getName());
                    list.add(cardTypeEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public CLCardTypeEntity(String id_type, String id_name) {
        this.id_type = id_type;
        this.id_name = id_name;
    }

    public String getId_name() {
        return this.id_name;
    }

    public String getId_type() {
        return this.id_type;
    }

    @Override
    public String getPickerViewText() {
        return this.id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }
}
