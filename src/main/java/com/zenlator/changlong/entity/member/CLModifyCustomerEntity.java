/*
 * Carries a member's personal, address, family and password fields as plain strings for the
 * modify-customer and password calls. The class keeps no rules: it parses, checks and links none
 * of its fields, so formats and consistency between fields are left to the code that fills it.
 */
package com.zenlator.changlong.entity.member;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * Member info sent to the modify-customer and password APIs; unset fields stay null.
 */
public class CLModifyCustomerEntity extends BaseEntity {
    private String name;
    /**
     * Gender is a free String; no set of allowed values is enforced here.
     */
    private String gender;
    /**
     * Birthday is a String, so no date parsing or range check happens when it is set.
     */
    private String birthday;
    /**
     * idCardType and idCard are set independently; nothing here checks that the number suits the
     * type.
     */
    private String idCardType;
    private String idCard;
    private String email;
    /**
     * password, checkPassword and newPassword are three separate fields; the class does not
     * compare checkPassword with the others, so no matching check is done here.
     */
    private String password;
    private String checkPassword;
    private String newPassword;
    /**
     * country, province and city are plain strings here; nothing ties them to each other or to a
     * picker entry.
     */
    private String country;
    private String province;
    private String city;
    private String address;
    private String postCode;
    /**
     * industry, interest and subscribeInfo are single strings, so several choices have to be
     * joined into one value before they are set.
     */
    private String industry;
    private String interest;
    private String subscribeInfo;
    private String education;
    private String maritalStatus;
    /**
     * childrenNumber is a String, not an int, and it is not tied to the four birthday slots below;
     * a count above four has no slot for the extra birthdays.
     */
    private String childrenNumber;
    /**
     * There are four fixed slots with no array or list behind them, so code that loops over
     * children has to call each numbered accessor in turn.
     */
    private String childrenBirthDay1;
    private String childrenBirthDay2;
    private String childrenBirthDay3;
    private String childrenBirthDay4;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCheckPassword() {
        return checkPassword;
    }

    public void setCheckPassword(String checkPassword) {
        this.checkPassword = checkPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getChildrenNumber() {
        return childrenNumber;
    }

    public void setChildrenNumber(String childrenNumber) {
        this.childrenNumber = childrenNumber;
    }

    public String getChildrenBirthDay1() {
        return childrenBirthDay1;
    }

    public void setChildrenBirthDay1(String childrenBirthDay1) {
        this.childrenBirthDay1 = childrenBirthDay1;
    }

    public String getChildrenBirthDay2() {
        return childrenBirthDay2;
    }

    public void setChildrenBirthDay2(String childrenBirthDay2) {
        this.childrenBirthDay2 = childrenBirthDay2;
    }

    public String getChildrenBirthDay3() {
        return childrenBirthDay3;
    }

    public void setChildrenBirthDay3(String childrenBirthDay3) {
        this.childrenBirthDay3 = childrenBirthDay3;
    }

    public String getChildrenBirthDay4() {
        return childrenBirthDay4;
    }

    public void setChildrenBirthDay4(String childrenBirthDay4) {
        this.childrenBirthDay4 = childrenBirthDay4;
    }
}
