/*
 * Groups eight lists of CLEnumEntity, one per option category, from children number to
 * subscription, in a single object. Each setter stores the reference it is given, and each getter
 * returns that same reference, so changes made through either are visible on both sides.
 */
package com.zenlator.changlong.entity.enums;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLEnumAllWrapper extends BaseEntity {
    /**
     * Package-private fields with no initial values, so every list is null until its setter runs;
     * callers must handle null before iterating. The capitalised names are used as they stand,
     * with getters and setters following the usual bean pattern.
     */
    List<CLEnumEntity> ChildrenNumberEnum;
    List<CLEnumEntity> EducationEnum;
    List<CLEnumEntity> GenderEnum;
    List<CLEnumEntity> IndustryEnum;
    List<CLEnumEntity> InterestEnum;
    List<CLEnumEntity> MaritalStatusEnum;
    List<CLEnumEntity> SapCertificateTypeEnum;
    List<CLEnumEntity> SubscribeEnum;

    public List<CLEnumEntity> getChildrenNumberEnum() {
        return this.ChildrenNumberEnum;
    }

    public List<CLEnumEntity> getEducationEnum() {
        return this.EducationEnum;
    }

    public List<CLEnumEntity> getGenderEnum() {
        return this.GenderEnum;
    }

    public List<CLEnumEntity> getIndustryEnum() {
        return this.IndustryEnum;
    }

    public List<CLEnumEntity> getInterestEnum() {
        return this.InterestEnum;
    }

    public List<CLEnumEntity> getMaritalStatusEnum() {
        return this.MaritalStatusEnum;
    }

    public List<CLEnumEntity> getSapCertificateTypeEnum() {
        return this.SapCertificateTypeEnum;
    }

    public List<CLEnumEntity> getSubscribeEnum() {
        return this.SubscribeEnum;
    }

    /**
     * Stores the caller's list itself, not a copy; the other seven setters behave the same way.
     */
    public void setChildrenNumberEnum(List<CLEnumEntity> list) {
        this.ChildrenNumberEnum = list;
    }

    public void setEducationEnum(List<CLEnumEntity> list) {
        this.EducationEnum = list;
    }

    public void setGenderEnum(List<CLEnumEntity> list) {
        this.GenderEnum = list;
    }

    public void setIndustryEnum(List<CLEnumEntity> list) {
        this.IndustryEnum = list;
    }

    public void setInterestEnum(List<CLEnumEntity> list) {
        this.InterestEnum = list;
    }

    public void setMaritalStatusEnum(List<CLEnumEntity> list) {
        this.MaritalStatusEnum = list;
    }

    public void setSapCertificateTypeEnum(List<CLEnumEntity> list) {
        this.SapCertificateTypeEnum = list;
    }

    public void setSubscribeEnum(List<CLEnumEntity> list) {
        this.SubscribeEnum = list;
    }
}
