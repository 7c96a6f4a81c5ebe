/*
 * Models a hotel guest entry with name parts, identity document fields, flags and a list of
 * accompanying people. setName is the only setter with side effects: it stores the full name and
 * then overwrites first_name and last_name with values from StringUtils. So setFirst_name or
 * setLast_name called after setName replace those parts, and a later setName call replaces them
 * again. At construction the entry starts with a document name, enabled set to true, an empty
 * accompanying list and is_applied set to false.
 */
package com.zenlator.changlong.entity;

import androidx.annotation.Nullable;

import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelTravellerEntity extends BaseEntity {
    /**
     * Position of this traveller in a list; 0 until set.
     */
    private int index;//角标，下标

    /**真实姓名**/
    private String first_name;
    private String last_name;
    private String name;//姓名

    private String type;//类型

    /**
     * This default document name applies until setId_name replaces it.
     */
    private String id_name = "大陆身份证";// 证件名称
    private String id_no;//证件号
    private String id_type;//证件类型
    private String default_idcard_type;
    /**
     * Public, and also reachable through getFlagId and setFlagId, so it can be changed either way.
     */
    public String flagId;
    private Long selectedSharedPersonId;
    //默认开启
    private boolean enabled = true;

    //同行人
    private List<HotelFollowTravellerEntity> order_accompanying = new ArrayList<>();

    private boolean idFlag;
    //是否已申请
    private Boolean is_applied = false;

    @Override
    public String toString() {
        // name, type and the flags are left out; only index, the document fields and the two name
        // parts are printed.
        return "HotelTravellerEntity [index=" + index + ", id_name=" + id_name
                + ", id_no=" + id_no + ", id_type=" + id_type
                + ", first_name=" + first_name + ", last_name=" + last_name
                + "]";
    }

    public String getDefault_idcard_type() {
        return default_idcard_type;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFlagId() {
        return flagId;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }


    public String getId_type() {
        return id_type;
    }


    public int getIndex() {
        return index;
    }

    public Boolean getIs_applied() {
        return is_applied;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public List<HotelFollowTravellerEntity> getOrder_accompanying() {
        return order_accompanying;
    }

    public Long getSelectedSharedPersonId() {
        return selectedSharedPersonId;
    }


    public String getType() {
        return type;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public boolean isIdFlag() {
        return idFlag;
    }


    public void setDefault_idcard_type(String default_idcard_type) {
        this.default_idcard_type = default_idcard_type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public void setIdFlag(boolean idFlag) {
        this.idFlag = idFlag;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setIs_applied(Boolean is_applied) {
        this.is_applied = is_applied;
    }


    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }


    public void setName(String name) {
        this.name = name;
        // 拆分姓名
        this.first_name = StringUtils.removeSurname(name);
        this.last_name = StringUtils.extractSurname(name);
    }


    public void setOrder_accompanying(
            List<HotelFollowTravellerEntity> order_accompanying) {
        this.order_accompanying = order_accompanying;
    }

    public void setSelectedSharedPersonId(@Nullable Long selectedSharedPersonId) {
        this.selectedSharedPersonId = selectedSharedPersonId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
