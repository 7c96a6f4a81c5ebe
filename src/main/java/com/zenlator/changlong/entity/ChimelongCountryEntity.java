/*
 * Describes one country choice for phone numbers: Chinese and global names, a country number, a
 * short code, a flag icon address, an example number and a validation rule, all as strings with
 * plain accessors.
 */
package com.zenlator.changlong.entity;

public class ChimelongCountryEntity extends BaseEntity {
    private String chinese_name;//"国家中文名称",
    private String country_code;//"国家编号",
    private String example;//"手机号码示例",
    private String global_name;//"国家全球化名称",
    private String icon;//"国旗文件地址",
    /**
     * The rule is stored only as text; nothing here compiles or applies it, so validation, and
     * what to do with an empty or malformed rule, is left to the caller.
     */
    private String pattern;//"手机号码验证规则",
    private String short_name;//"国家代码"

    public String getChinese_name() {
        return chinese_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getExample() {
        return example;
    }

    public String getGlobal_name() {
        return global_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPattern() {
        return pattern;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setGlobal_name(String global_name) {
        this.global_name = global_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
