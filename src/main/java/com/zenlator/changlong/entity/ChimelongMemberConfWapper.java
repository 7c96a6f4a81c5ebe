/*
 * Bundles configuration lists: eight lists of BaseConfEntity entries, each pairing a code with a
 * value, and a country list that nests provinces and cities. Every entry type except CountryEntity
 * has an isSelect flag that callers toggle in place, and BaseConfEntity also has an int
 * is_default. BaseConfEntity is a static nested class, while CountryEntity, ProvinceEntity and
 * CityEntity are inner classes, so creating one of them needs an enclosing wrapper instance.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMemberConfWapper extends BaseEntity {
    /**
     * The eight BaseConfEntity lists share one shape, so code that handles document_type also
     * works for education, gender, push_method and the rest.
     */
    private List<BaseConfEntity> document_type;
    private List<BaseConfEntity> education;
    private List<BaseConfEntity> industrys;
    private List<BaseConfEntity> interest_field;
    private List<BaseConfEntity> marital;
    private List<BaseConfEntity> gender;
    private List<BaseConfEntity> children;
    private List<BaseConfEntity> push_method;
    /**
     * Root of a three-level tree of country, province and city, where each level has a code plus
     * zh and en names.
     */
    private List<CountryEntity> country;

    public List<BaseConfEntity> getDocument_type() {
        return document_type;
    }

    public List<BaseConfEntity> getEducation() {
        return education;
    }

    public List<BaseConfEntity> getIndustrys() {
        return industrys;
    }

    public List<BaseConfEntity> getInterest_field() {
        return interest_field;
    }

    public List<BaseConfEntity> getMarital() {
        return marital;
    }

    public List<BaseConfEntity> getGender() {
        return gender;
    }

    public List<BaseConfEntity> getChildren() {
        return children;
    }

    public List<BaseConfEntity> getPush_method() {
        return push_method;
    }

    public void setDocument_type(List<BaseConfEntity> document_type) {
        this.document_type = document_type;
    }

    public void setEducation(List<BaseConfEntity> education) {
        this.education = education;
    }

    public void setIndustrys(List<BaseConfEntity> industrys) {
        this.industrys = industrys;
    }

    public void setInterest_field(List<BaseConfEntity> interest_field) {
        this.interest_field = interest_field;
    }

    public void setMarital(List<BaseConfEntity> marital) {
        this.marital = marital;
    }

    public void setGender(List<BaseConfEntity> gender) {
        this.gender = gender;
    }

    public void setChildren(List<BaseConfEntity> children) {
        this.children = children;
    }

    public void setPush_method(List<BaseConfEntity> push_method) {
        this.push_method = push_method;
    }

    public List<CountryEntity> getCountry() {
        return country;
    }

    public void setCountry(List<CountryEntity> country) {
        this.country = country;
    }

    /**
     * Static, so it can be created without a wrapper instance, unlike the location classes below.
     */
    public static class BaseConfEntity extends BaseEntity{
        /**
         * Selection is a boolean reached through isSelect() and setSelect(), whereas is_default is
         * an int, so a default entry is marked by a number rather than by true or false.
         */
        private boolean isSelect;
        private String code;
        private int is_default;
        private String value;

        public boolean isSelect() {
            return isSelect;
        }

        public String getCode() {
            return code;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getValue() {
            return value;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing wrapper and must
     * be created as wrapper.new CountryEntity(). Unlike provinces and cities, it has no isSelect
     * flag.
     */
    public class CountryEntity extends BaseEntity{
        private String code;
        private String zh;
        private String en;
        private List<ProvinceEntity> province;

        public String getCode() {
            return code;
        }

        public String getZh() {
            return zh;
        }

        public String getEn() {
            return en;
        }

        public List<ProvinceEntity> getProvince() {
            return province;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setProvince(List<ProvinceEntity> province) {
            this.province = province;
        }
    }

    /**
     * Middle level of the tree: the same code, zh and en fields as a country, plus isSelect and
     * its list of cities.
     */
    public class ProvinceEntity extends BaseEntity{
        private String code;
        private String zh;
        private String en;
        private boolean isSelect;
        private List<CityEntity> city;

        public String getCode() {
            return code;
        }

        public String getZh() {
            return zh;
        }

        public String getEn() {
            return en;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public List<CityEntity> getCity() {
            return city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setCity(List<CityEntity> city) {
            this.city = city;
        }
    }

    /**
     * Leaf level of the tree with no child list; it is also an inner class, so it needs an
     * enclosing wrapper instance.
     */
    public class CityEntity extends BaseEntity{
        private String code;
        private String zh;
        private String en;
        private boolean isSelect;

        public String getCode() {
            return code;
        }

        public String getZh() {
            return zh;
        }

        public String getEn() {
            return en;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
