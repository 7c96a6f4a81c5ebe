/*
 * Carries a member's profile record as a BaseEntity subclass: contact details, identity document,
 * address, family and vehicle fields, a membership code and flags, and a token. Each getter and
 * setter maps one-to-one onto a field with no validation, trimming or conversion, so whatever a
 * caller stores comes back unchanged. Most values are Strings. Only is_member and is_perfect are
 * ints, and Java gives those 0 until they are set.
 */
package com.zenlator.changlong.entity;

public class CLPerfectInfoEntity extends BaseEntity {
    private String address;
    private String birthday;
    private String childrenNumber;
    private String city;
    private String company;
    private String country_code;
    private String education;
    private String email;
    /**
     * idcard and idcard_type are independent fields. Nothing here keeps them consistent, so a
     * caller changing the document number must also set its type if that changes.
     */
    private String idcard;
    private String idcard_type;
    /**
     * is_completed is text while is_perfect is an int, so the two flags cannot be compared without
     * parsing one of them.
     */
    private String is_completed;
    /**
     * As a primitive int this reads 0 until setIs_member runs, so an unset value and an explicit 0
     * look the same.
     */
    private int is_member;
    /**
     * getIs_perfect() likewise returns 0 both when the field was never set and when it was set to
     * 0.
     */
    private int is_perfect;
    /**
     * is_setPassword and is_set_password are two distinct fields, each with its own getter and
     * setter. Writing one never updates the other, so a reader must use the same spelling the
     * writer used.
     */
    private String is_setPassword;
    private String is_set_password;
    private String maritalStatus;
    private String mem_tips;
    private String member_code;
    private String mobile;
    private String name;
    private String plate_number;
    private String postal_code;
    private String qq;
    private String realname;
    /**
     * Kept as a String, so leading zeros or non-numeric region codes survive unchanged.
     */
    private String region_id;
    private String sex;
    private String telephone;
    private String token;
    private String wechat_id;

    public String getAddress() {
        return this.address;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getChildrenNumber() {
        return this.childrenNumber;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public String getEducation() {
        return this.education;
    }

    public String getEmail() {
        return this.email;
    }

    public String getIdcard() {
        return this.idcard;
    }

    public String getIdcard_type() {
        return this.idcard_type;
    }

    public String getIs_completed() {
        return this.is_completed;
    }

    public int getIs_perfect() {
        return this.is_perfect;
    }

    public String getIs_setPassword() {
        return this.is_setPassword;
    }

    public String getIs_set_password() {
        return this.is_set_password;
    }

    public String getMaritalStatus() {
        return this.maritalStatus;
    }

    public String getMem_tips() {
        return this.mem_tips;
    }

    public String getMember_code() {
        return this.member_code;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getPlate_number() {
        return this.plate_number;
    }

    public String getPostal_code() {
        return this.postal_code;
    }

    public String getQq() {
        return this.qq;
    }

    public String getRealname() {
        return this.realname;
    }

    public String getRegion_id() {
        return this.region_id;
    }

    public String getSex() {
        return this.sex;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getToken() {
        return this.token;
    }

    public String getWechat_id() {
        return this.wechat_id;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setBirthday(String str) {
        this.birthday = str;
    }

    public void setChildrenNumber(String str) {
        this.childrenNumber = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public void setCompany(String str) {
        this.company = str;
    }

    public void setCountry_code(String str) {
        this.country_code = str;
    }

    public void setEducation(String str) {
        this.education = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setIdcard(String str) {
        this.idcard = str;
    }

    public void setIdcard_type(String str) {
        this.idcard_type = str;
    }

    public void setIs_completed(String str) {
        this.is_completed = str;
    }

    /**
     * Stores the int as given; nothing limits it to 0 or 1.
     */
    public void setIs_member(int i) {
        this.is_member = i;
    }

    public void setIs_perfect(int i) {
        this.is_perfect = i;
    }

    public void setIs_setPassword(String str) {
        this.is_setPassword = str;
    }

    public void setIs_set_password(String str) {
        this.is_set_password = str;
    }

    public void setMaritalStatus(String str) {
        this.maritalStatus = str;
    }

    public void setMem_tips(String str) {
        this.mem_tips = str;
    }

    public void setMember_code(String str) {
        this.member_code = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPlate_number(String str) {
        this.plate_number = str;
    }

    public void setPostal_code(String str) {
        this.postal_code = str;
    }

    public void setQq(String str) {
        this.qq = str;
    }

    public void setRealname(String str) {
        this.realname = str;
    }

    public void setRegion_id(String str) {
        this.region_id = str;
    }

    public void setSex(String str) {
        this.sex = str;
    }

    public void setTelephone(String str) {
        this.telephone = str;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setWechat_id(String str) {
        this.wechat_id = str;
    }
}
