/*
 * Pairs a person-type code with its display name and builds the list of such pairs from a JSON
 * array cached in app preferences. initData reads the cached string, parses it into enum entries
 * and copies each entry's code and name into a new instance.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PersonTypeEntity extends BaseEntity{
	private String type;  //人员类型id
	private String type_name;  //人员类型名称
	
	
	/**
	 * Returns a new list on each call. If the preference is absent or blank, the list is empty. If
	 * parsing or copying throws, the stack trace is printed and any entries added before the
	 * failure are kept, so the result may be partial but is never null.
	 */
	public static List<PersonTypeEntity> initData(){
		List<PersonTypeEntity> cardTypes = new ArrayList<>();
		// The preference key must match the key the list is saved under, and the empty default
		// sends control straight to the empty-list return.
		String cardTypeStr = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
		if(StringUtils.isNotBlank(cardTypeStr)){
			try {
				// The anonymous TypeToken passes the full generic List type to the parser, so the
				// elements come back as enum entities.
				List<CLEnumEntity> clEnumEntities = (List<CLEnumEntity>) JsonUtils.fromJson(cardTypeStr, new TypeToken<List<CLEnumEntity>>(){}.getType());
				for(CLEnumEntity clEnumEntity : clEnumEntities){
					PersonTypeEntity entity = new PersonTypeEntity();
					// Each entity's code becomes type and its name becomes type_name.
					entity.setType(clEnumEntity.getCode());
					entity.setType_name(clEnumEntity.getName());
					cardTypes.add(entity);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return cardTypes;
	}

	public String getType() {
		return type;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	

}
