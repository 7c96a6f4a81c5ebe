/*
 * Holds one member's profile as flat strings plus two int flags, and turns it into two display
 * structures. toChimelongMemberConfWapper reads enum JSON cached in ChimelongApp.preferences and
 * builds option lists, flagging the entries that match this member's codes.
 * toChimelongMemberInformationWapper builds one entry per profile field, each with code, value,
 * is_must and is_lock flags. It looks up display names for enum-coded fields in a conf wrapper
 * passed in by the caller, so that wrapper is normally built first from the same instance. The
 * fields come in through the setters, and both conversions only read them.
 */
package com.zenlator.changlong.entity.member;

import android.content.SharedPreferences;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.entity.ChimelongMemberInformationEntity;
import com.zenlator.changlong.entity.ChimelongMemberInformationWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Neither conversion changes any field, so both can be called repeatedly on the same instance and
 * give the same result as long as the preferences and setters are unchanged.
 */
public class CLMemberConfWrapper extends BaseEntity {

    private String city;
    /**
     * Comma-separated list of codes. toChimelongMemberConfWapper splits it on "," and selects
     * every matching SubscribeEnum entry; toChimelongMemberInformationWapper passes it through as
     * the push_method code, with "" when null.
     */
    private String subscribeInfo;
    private String industry;
    private String maritalStatus;
    private String address;
    /**
     * When this is empty, toChimelongMemberInformationWapper tries to take a birthday from idCard
     * instead.
     */
    private String birthday;
    private String country;
    private String education;
    private String childrenBirthDay3;
    private String childrenBirthDay4;
    private String email;
    private String memberEffectiveDate;
    /**
     * Compared by exact code equality with the SapCertificateTypeEnum codes. Once it is non-null,
     * the document type entry is locked.
     */
    private String idCardType;
    /**
     * A non-empty value locks the certificate number entry. If it has at least 14 characters, it
     * can also supply the birthday.
     */
    private String idCard;
    private String province;
    private String postCode;
    //interest 个人行业爱好
    private String interest;
    private String childrenBirthDay1;
    private String childrenBirthDay2;
    //备注信息
    private String note;
    private String childrenNumber;
    /**
     * Compared with the user's mobile number to decide whether the name entry is locked.
     */
    private String name;
    /**
     * Defaults to -1 when no setter has run and is copied unchanged into the information wrapper.
     */
    private int isCompleted=-1;
    /**
     * Also copied unchanged; the -1 default reaches the output when nothing sets it.
     */
    private int needFillInfo = -1;
    /**
     * Parsed with Integer.valueOf in toChimelongMemberInformationWapper, so it must hold a decimal
     * integer string by then. A null or non-numeric value throws NumberFormatException there.
     */
    private String isSetPassword;
    /**
     * A value of "0" or null leaves the sex entry unlocked; any other value, including "", locks
     * it.
     */
    private String gender;

    /**
     * Builds every option list from enum JSON cached in ChimelongApp.preferences. Each list keeps the cached
     * order and marks the entry whose code equals the member's value with is_default 1 and select
     * true. Entries match by code, never by name.
     */
    public ChimelongMemberConfWapper toChimelongMemberConfWapper() {
        // Created before the preferences check so that a result object is always returned.
        ChimelongMemberConfWapper chimelongMemberConfWapper = new ChimelongMemberConfWapper();

        SharedPreferences native_datas = ChimelongApp.preferences;
        // Without preferences, the wrapper comes back with none of its list setters called, so
        // every list keeps whatever default the wrapper class gives it.
        if (native_datas == null) {
            return chimelongMemberConfWapper;
        }

        // 行业
        List<ChimelongMemberConfWapper.BaseConfEntity> indistrys = new ArrayList<>();
        // An absent key yields "", which goes to JsonUtils.parseEnumList. When the parse returns
        // null, the loop is skipped and an empty list is still set.
        List<CLEnumEntity> indistryEnums = JsonUtils.parseEnumList(native_datas.getString("IndustryEnum", ""));
        if (indistryEnums != null) {
            for (CLEnumEntity iem : indistryEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                // String.equals with a null industry returns false, so a member without an
                // industry gets every entry with is_default 0. Example: cached codes "A","B" and
                // industry "B" make the second entry is_default 1 and select true. Both branches
                // copy code and name the same way; only the two flags differ.
                if (iem.getCode().equals(industry)) {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                } else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                indistrys.add(confEntity);
            }
        }

        // Set even when empty, so the caller gets a list rather than a missing one whenever
        // preferences exist.
        chimelongMemberConfWapper.setIndustrys(indistrys);

        // 教育程度
        List<ChimelongMemberConfWapper.BaseConfEntity> educations = new ArrayList<>();
        // Same single-select pattern, keyed by EducationEnum and compared with the education
        // field.
        List<CLEnumEntity> educationEnum = JsonUtils.parseEnumList(native_datas.getString("EducationEnum", ""));
        if (educationEnum != null) {
            for (CLEnumEntity iem : educationEnum) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                if(iem.getCode().equals(education)){
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                }else{
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                educations.add(confEntity);
            }
        }

        chimelongMemberConfWapper.setEducation(educations);

        // 婚姻状况
        List<ChimelongMemberConfWapper.BaseConfEntity> marital = new ArrayList<>();
        // Same single-select pattern, keyed by MaritalStatusEnum and matched against
        // maritalStatus.
        List<CLEnumEntity> maritalEnum = JsonUtils.parseEnumList(native_datas.getString("MaritalStatusEnum", ""));
        if (maritalEnum != null) {
            for (CLEnumEntity iem : maritalEnum) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                if(iem.getCode().equals(maritalStatus)){
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                }else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                marital.add(confEntity);
            }
        }

        chimelongMemberConfWapper.setMarital(marital);

        // 多少个孩子
        List<ChimelongMemberConfWapper.BaseConfEntity> children = new ArrayList<>();
        // Same single-select pattern, keyed by ChildrenNumberEnum and matched against
        // childrenNumber.
        List<CLEnumEntity> childrenEnums = JsonUtils.parseEnumList(native_datas.getString("ChildrenNumberEnum", ""));
        if (childrenEnums != null) {
            for (CLEnumEntity iem : childrenEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                if(iem.getCode().equals(childrenNumber)){
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                }else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }

                children.add(confEntity);
            }
        }

        chimelongMemberConfWapper.setChildren(children);

        // 证件类型
        List<ChimelongMemberConfWapper.BaseConfEntity> document_type = new ArrayList<>();
        // Certificate types come from SapCertificateTypeEnum and are matched against idCardType.
        // toChimelongMemberInformationWapper later looks up the document type name in this list.
        List<CLEnumEntity> sapCertificateTypeEnums = JsonUtils.parseEnumList(native_datas.getString("SapCertificateTypeEnum", ""));
        if (sapCertificateTypeEnums != null) {
            for (CLEnumEntity iem : sapCertificateTypeEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                if(iem.getCode().equals(idCardType)){
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                }else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                document_type.add(confEntity);
            }
        }
        chimelongMemberConfWapper.setDocument_type(document_type);

        // 兴趣
        List<ChimelongMemberConfWapper.BaseConfEntity> interest = new ArrayList<>();
        List<CLEnumEntity> interestEnums = JsonUtils.parseEnumList(native_datas.getString("InterestEnum", ""));
        if (interestEnums != null) {
            for (CLEnumEntity iem : interestEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                // Multi-select: the stored string is split on commas and every listed code is
                // selected. Example: interest "2,5" selects the entries with codes "2" and "5".
                // Parts are not trimmed, so "2, 5" yields " 5", which matches no code "5". A null
                // interest selects nothing.
                if (this.interest != null && Arrays.asList(this.interest.split(",")).contains(iem.getCode())) {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                } else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                interest.add(confEntity);
            }
        }

        chimelongMemberConfWapper.setInterest_field(interest);

        //性别
        List<ChimelongMemberConfWapper.BaseConfEntity> gender = new ArrayList<>();
        // Single-select on gender, using the same exact-equality rule as the other single-select
        // lists.
        List<CLEnumEntity> genderEnums = JsonUtils.parseEnumList(native_datas.getString("GenderEnum",""));
        if (genderEnums != null) {
            for (CLEnumEntity iem : genderEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                if (iem.getCode().equals(this.gender)) {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                } else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                gender.add(confEntity);
            }
        }
        chimelongMemberConfWapper.setGender(gender);

        // 信息推送
        List<ChimelongMemberConfWapper.BaseConfEntity> push_method = new ArrayList<>();
        List<CLEnumEntity> subscribeInfoEnums = JsonUtils.parseEnumList(native_datas.getString("SubscribeEnum", ""));
        if (subscribeInfoEnums != null) {
            for (CLEnumEntity iem : subscribeInfoEnums) {
                ChimelongMemberConfWapper.BaseConfEntity confEntity = new ChimelongMemberConfWapper.BaseConfEntity();
                // Same comma-split multi-select as interest, applied to subscribeInfo and the
                // SubscribeEnum list.
                if (this.subscribeInfo != null && Arrays.asList(this.subscribeInfo.split(",")).contains(iem.getCode())) {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(1);
                    confEntity.setSelect(true);
                } else {
                    confEntity.setCode(iem.getCode());
                    confEntity.setValue(iem.getName());
                    confEntity.setIs_default(0);
                    confEntity.setSelect(false);
                }
                push_method.add(confEntity);
            }
        }

        chimelongMemberConfWapper.setPush_method(push_method);

        // Every list from here holds one entry per cached enum item, in the cached order.
        return chimelongMemberConfWapper;
    }

    /**
     * Builds one entry per field. Enum-coded fields take their display value from the matching
     * confWapper entry by exact code equality, and the value stays unset when nothing matches.
     * Both confWapper and user are dereferenced, so neither may be null.
     */
    public ChimelongMemberInformationWapper toChimelongMemberInformationWapper(ChimelongMemberConfWapper confWapper, ChimelongUserEntity user) {

        // A fresh wrapper is filled on each call; fields whose setters are not called keep the
        // wrapper's own defaults.
        ChimelongMemberInformationWapper info = new ChimelongMemberInformationWapper();

        //是否需要设置登陆密码
        info.setIs_input_password(Integer.valueOf(isSetPassword));

        // 备注信息
        info.setDesc_words(note);
        // Both flags are passed through without interpretation.
        info.setNeedFillInfo(needFillInfo);
        info.setIsCompleted(isCompleted);

        //证件类型和证件号都不为空时标记会员信息已存在
        if(idCard !=null && idCardType != null){
            // Only called when both certificate fields are non-null; otherwise the wrapper's
            // default stays. Empty strings still count as present here, unlike the certificate
            // number lock below, which needs a length above zero.
            info.setUpdate_member_off(1);
        }
        // 姓名
        ChimelongMemberInformationEntity name = new ChimelongMemberInformationEntity();
        // The name has no code; only its value is used.
        name.setCode("");
        name.setIs_must(1);
        // Locked when a name exists that differs from the mobile number. A name equal to the
        // mobile number, or no name at all, stays editable. Example: name "Li" with mobile "138…"
        // locks; a name equal to the mobile number does not.
        if(this.name != null && !this.name.equals(user.getMobile())){
            name.setIs_lock(1);
        }else {
            name.setIs_lock(0);
        }
        name.setValue(this.name);
        info.setName(name);

        //性别
        ChimelongMemberInformationEntity sex = new ChimelongMemberInformationEntity();
        // The gender code is stored and the display value is left as "", so no name lookup is made
        // for sex.
        sex.setCode(gender);
        sex.setValue("");
        // Objects.equals accepts a null gender, and the second test also covers null, so both null
        // and "0" unlock.
        if (Objects.equals(gender, "0") || gender == null) {
            sex.setIs_lock(0);
        } else {
            sex.setIs_lock(1);
        }
        sex.setIs_must(0);
        info.setSex(sex);

        //证件类型
        ChimelongMemberInformationEntity document_type = new ChimelongMemberInformationEntity();
        document_type.setCode(idCardType);
        document_type.setIs_must(1);
        // Locked as soon as a type code exists, even if no cached entry matches it.
        document_type.setIs_lock(idCardType == null ? 0 : 1);
        // Stops at the first matching entry. With no match, or with an empty list, the value stays
        // unset.
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getDocument_type()) {
            if (item.getCode().equals(idCardType)) {
                document_type.setValue(item.getValue());
                break;
            }
        }
        info.setDocument_type(document_type);

        // 证件号
        ChimelongMemberInformationEntity card_id = new ChimelongMemberInformationEntity();
        card_id.setCode("");
        card_id.setValue(idCard);
        card_id.setIs_must(1);
        // Unlike the check for update_member_off, this lock needs a non-empty number: "" stays
        // unlocked.
        card_id.setIs_lock(idCard != null && idCard.length() > 0 ? 1 : 0);
        info.setCer_num(card_id);

        //生日 birthday
        ChimelongMemberInformationEntity buuhDay = new ChimelongMemberInformationEntity();
        buuhDay.setCode("");
        buuhDay.setIs_must(1);
        // Starts from the stored birthday. The fallback below runs only when that is empty and
        // idCard is non-empty with at least 14 characters; idCardType is not consulted. Example:
        // an 18-character card whose seventh to fourteenth characters are "19900307" yields the
        // birthday "19900307".
        String brithDayStr = birthday;
        //如果生日是空，并且身份证不为空，试着根据身份证取出出生日期
        if (!StringUtils.isNotEmpty(brithDayStr)
                && StringUtils.isNotEmpty(idCard) && idCard.length() >= 14) {
            // Takes the characters at indices 6 through 13. For an 18 character card, these are
            // the 8 characters that follow the first 6.
            brithDayStr = idCard.substring(6, 14);
        }
        // The value may be the stored birthday, the eight characters taken from the card, or
        // empty.
        buuhDay.setValue(brithDayStr);
        // A birthday taken from the card also locks the field, so the member cannot edit it.
        buuhDay.setIs_lock(StringUtils.isNotEmpty(brithDayStr) ? 1 : 0);
        info.setBirthday(buuhDay);

        // 国家
        ChimelongMemberInformationEntity country_Infor = new ChimelongMemberInformationEntity();
        // Country, province and city each use the raw field as both code and value, and they are
        // always optional and editable.
        country_Infor.setIs_lock(0);
        country_Infor.setIs_must(0);
        country_Infor.setCode(country);
        country_Infor.setValue(country);
        info.setCountry(country_Infor);


        // 省
        ChimelongMemberInformationEntity province_Infor = new ChimelongMemberInformationEntity();
        province_Infor.setIs_lock(0);
        province_Infor.setIs_must(0);
        province_Infor.setCode(province);
        province_Infor.setValue(province);
        info.setProvince(province_Infor);

        // 市
        ChimelongMemberInformationEntity city_Infor = new ChimelongMemberInformationEntity();
        city_Infor.setIs_lock(0);
        city_Infor.setIs_must(0);
        city_Infor.setCode(city);
        city_Infor.setValue(city);
        info.setCity(city_Infor);

        // 电话
        ChimelongMemberInformationEntity mobile = new ChimelongMemberInformationEntity();
        // The mobile number comes from the user object, not from this profile, and is always
        // locked.
        mobile.setCode("");
        mobile.setIs_must(0);// 是否必须
        mobile.setIs_lock(1);// 是否锁定
        mobile.setValue(user.getMobile());
        info.setMobile(mobile);

        //邮箱
        ChimelongMemberInformationEntity email_Infor = new ChimelongMemberInformationEntity();
        // Email is stored as entered, optional and never locked.
        email_Infor.setValue(email);//email
        email_Infor.setCode("");
        email_Infor.setIs_lock(0);
        email_Infor.setIs_must(0);// 是否必须
        info.setEmail(email_Infor);

        // 行业
        ChimelongMemberInformationEntity indistry = new ChimelongMemberInformationEntity();
        // The stored code is kept; the name comes from the industry list of confWapper.
        indistry.setCode(industry);
        indistry.setIs_must(0);
        indistry.setIs_lock(0);
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getIndustrys()) {
            if (item.getCode().equals(industry)) {
                indistry.setValue(item.getValue());
                break;
            }
        }
        info.setIndustrys(indistry);

        // 行业爱好
        ChimelongMemberInformationEntity interest_field = new ChimelongMemberInformationEntity();
        // Null becomes "", so the code is never null.
        interest_field.setCode(interest == null ? "" : interest);
        interest_field.setIs_must(0);
        interest_field.setIs_lock(0);
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getInterest_field()) {
            // Compares the whole stored string with single entry codes. A multi-code value such as
            // "2,5" matches no entry and leaves the value unset, although the conf lists select
            // both entries.
            if (item.getCode().equals(interest)) {
                interest_field.setValue(item.getValue());
                break;
            }
        }
        info.setInterest_field(interest_field);

        // 信息推送
        ChimelongMemberInformationEntity push_methodItem = new ChimelongMemberInformationEntity();
        push_methodItem.setIs_must(0);
        push_methodItem.setIs_lock(0);
        // Only the comma-separated codes are passed; no display value is looked up for push
        // methods.
        push_methodItem.setCode(subscribeInfo == null ? "" : subscribeInfo);
        info.setPush_method(push_methodItem);

        // 教育程度
        ChimelongMemberInformationEntity educationItem = new ChimelongMemberInformationEntity();
        educationItem.setIs_lock(0);
        educationItem.setIs_must(0);
        // Code kept; the name is looked up in the education list by exact match.
        educationItem.setCode(education);
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getEducation()) {
            if (item.getCode().equals(education)) {
                educationItem.setValue(item.getValue());
                break;
            }
        }
        info.setEducation(educationItem);

        //婚姻状况
        ChimelongMemberInformationEntity maritalItem = new ChimelongMemberInformationEntity();
        maritalItem.setIs_must(0);
        maritalItem.setIs_lock(0);
        // Same lookup, over the marital list.
        maritalItem.setCode(maritalStatus);
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getMarital()) {
            if (item.getCode().equals(maritalStatus)) {
                maritalItem.setValue(item.getValue());
                break;
            }
        }
        info.setMarital(maritalItem);

        // 邮编
        ChimelongMemberInformationEntity zipcodeItem = new ChimelongMemberInformationEntity();
        // Postal code and address carry only a value, are optional and never locked.
        zipcodeItem.setCode("");
        zipcodeItem.setIs_must(0);
        zipcodeItem.setIs_lock(0);
        zipcodeItem.setValue(postCode);
        info.setZipcode(zipcodeItem);

        // 地址
        ChimelongMemberInformationEntity ddressItem = new ChimelongMemberInformationEntity();
        ddressItem.setCode("");
        ddressItem.setIs_must(0);
        ddressItem.setIs_lock(0);
        ddressItem.setValue(address);
        info.setAddress(ddressItem);

        // 孩子数量
        ChimelongMemberInformationEntity hasChildrenItem = new ChimelongMemberInformationEntity();
        // Same lookup, over the children list by childrenNumber.
        hasChildrenItem.setCode(childrenNumber);
        hasChildrenItem.setIs_must(0);
        hasChildrenItem.setIs_lock(0);
        for (ChimelongMemberConfWapper.BaseConfEntity item : confWapper.getChildren()) {
            if (item.getCode().equals(childrenNumber)) {
                hasChildrenItem.setValue(item.getValue());
                break;
            }
        }
        info.setChildren(hasChildrenItem);

        //孩子生日
        List<ChimelongMemberInformationEntity> children_birth_day = new ArrayList<>();
        // Only non-empty birthdays are appended, in field order 1 to 4, so gaps collapse. Example:
        // only childrenBirthDay2 and childrenBirthDay4 set gives a two-item list with
        // childrenBirthDay2 at index 0. A list position therefore does not say which field it came
        // from.
        if (StringUtils.isNotEmpty(childrenBirthDay1)) {
            ChimelongMemberInformationEntity childrenBirthDay1Item = new ChimelongMemberInformationEntity();
            childrenBirthDay1Item.setCode("");
            childrenBirthDay1Item.setIs_must(0);
            childrenBirthDay1Item.setIs_lock(0);
            childrenBirthDay1Item.setValue(childrenBirthDay1);
            children_birth_day.add(childrenBirthDay1Item);
        }
        if (StringUtils.isNotEmpty(childrenBirthDay2)) {
            ChimelongMemberInformationEntity childrenBirthDay1Item = new ChimelongMemberInformationEntity();
            childrenBirthDay1Item.setCode("");
            childrenBirthDay1Item.setIs_must(0);
            childrenBirthDay1Item.setIs_lock(0);
            childrenBirthDay1Item.setValue(childrenBirthDay2);
            children_birth_day.add(childrenBirthDay1Item);
        }
        if (StringUtils.isNotEmpty(childrenBirthDay3)) {
            ChimelongMemberInformationEntity childrenBirthDay1Item = new ChimelongMemberInformationEntity();
            childrenBirthDay1Item.setCode("");
            childrenBirthDay1Item.setIs_must(0);
            childrenBirthDay1Item.setIs_lock(0);
            childrenBirthDay1Item.setValue(childrenBirthDay3);
            children_birth_day.add(childrenBirthDay1Item);
        }
        if (StringUtils.isNotEmpty(childrenBirthDay4)) {
            ChimelongMemberInformationEntity childrenBirthDay1Item = new ChimelongMemberInformationEntity();
            childrenBirthDay1Item.setCode("");
            childrenBirthDay1Item.setIs_must(0);
            childrenBirthDay1Item.setIs_lock(0);
            childrenBirthDay1Item.setValue(childrenBirthDay4);
            children_birth_day.add(childrenBirthDay1Item);
        }
        // The list is set even when empty, so a member with no children birthdays gets an empty
        // list.
        info.setChildren_birth_day(children_birth_day);

        // The wrapper holds this profile's values at call time; later setter calls do not change
        // it.
        return info;
    }


    /**
     * Accessors do no validation or conversion. Values are interpreted only by the two conversion
     * methods.
     */
    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getChildrenBirthDay1() {
        return childrenBirthDay1;
    }

    public String getChildrenBirthDay2() {
        return childrenBirthDay2;
    }

    public String getChildrenBirthDay3() {
        return childrenBirthDay3;
    }

    public String getChildrenBirthDay4() {
        return childrenBirthDay4;
    }

    public String getChildrenNumber() {
        return childrenNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInterest() {
        return interest;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public String getIsSetPassword() {
        return isSetPassword;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMemberEffectiveDate() {
        return memberEffectiveDate;
    }

    public String getName() {
        return name;
    }

    public int getNeedFillInfo() {
        return needFillInfo;
    }

    public String getNote() {
        return note;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProvince() {
        return province;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChildrenBirthDay1(String childrenBirthDay1) {
        this.childrenBirthDay1 = childrenBirthDay1;
    }

    public void setChildrenBirthDay2(String childrenBirthDay2) {
        this.childrenBirthDay2 = childrenBirthDay2;
    }

    public void setChildrenBirthDay3(String childrenBirthDay3) {
        this.childrenBirthDay3 = childrenBirthDay3;
    }

    public void setChildrenBirthDay4(String childrenBirthDay4) {
        this.childrenBirthDay4 = childrenBirthDay4;
    }

    public void setChildrenNumber(String childrenNumber) {
        this.childrenNumber = childrenNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * A null or empty card number disables both the certificate lock and the birthday fallback.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Expected as comma-separated codes for the multi-select list in toChimelongMemberConfWapper.
     */
    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * Whatever is stored here is later parsed with Integer.valueOf, so pass a numeric string.
     */
    public void setIsSetPassword(String isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMemberEffectiveDate(String memberEffectiveDate) {
        this.memberEffectiveDate = memberEffectiveDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedFillInfo(int needFillInfo) {
        this.needFillInfo = needFillInfo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Comma-separated codes, split the same way as interest when option lists are built.
     */
    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }
}
