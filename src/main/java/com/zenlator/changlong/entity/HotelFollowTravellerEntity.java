/*
 * Holds a traveller's name, ID number, ID type and phone number. setName also derives last_name
 * (the surname, via StringUtils.extractSurname) and first_name (the rest, via
 * StringUtils.removeSurname), so the three name fields change together. No setter exists for
 * first_name or last_name, so setName is the only way to fill them. toString lists the split name
 * parts but leaves out name itself.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

public class HotelFollowTravellerEntity extends BaseEntity {
    private String name; //名字
    private String first_name;
    private String last_name;
    private String id_no;//身份证号
    private String id_type;//证件类型
    private String phone; //手机号


    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * 姓名分割
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
        // The StringUtils results go straight into the fields; their handling of null or empty
        // names is decided there.
        this.first_name = StringUtils.removeSurname(name);
        this.last_name = StringUtils.extractSurname(name);
    }

    @Override
    public String toString() {
        return "HotelFollowTravellerEntity{" +
                "phone='" + phone + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", id_type='" + id_type + '\'' +
                ", id_no='" + id_no + '\'' +
                '}';
    }
}
