/*
 * Holds one section entry as plain mutable fields, extending BaseEntity. Each of the two
 * constructors fills a different group of fields: either branch, category and selection data, or a
 * title and value pair. Every field the chosen constructor skips keeps its Java default (null for
 * strings, 0 for region, false for is_select) until a setter changes it. Setters and getters only
 * store and return values, with no checks or derived state.
 */
package com.zenlator.changlong.entity;

public class SectionEntity extends BaseEntity {
  private String key;
  private String title;
  private String value;
  private String categoryName;
  private String categoryCode;
  private String branchName;
  private String branchCode;
  private String company_code;
  private int region;
  private boolean is_select;

  /**
   * Parameters run branchName, branchCode, categoryCode, categoryName, which is not the order the
   * fields are declared in, so positional callers must follow this order. Key, title, value and
   * company_code stay null and region stays 0.
   */
  public SectionEntity(String branchName, String branchCode, String categoryCode,
      String categoryName, boolean is_select) {
    this.branchName = branchName;
    this.categoryName = categoryName;
    this.categoryCode = categoryCode;
    this.branchCode = branchCode;
    this.is_select = is_select;
  }

  /**
   * Leaves every branch, category and company field null, region 0 and is_select false.
   */
  public SectionEntity(String title, String value) {
    this.title = title;
    this.value = value;
  }

  public String getBranchCode() {
    return branchCode;
  }

  public String getBranchName() {
    return branchName;
  }

  public String getCategoryCode() {
    return categoryCode;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public String getCompany_code() {
    return company_code;
  }

  public String getKey() {
    return key;
  }

  public int getRegion() {
    return region;
  }

  public String getTitle() {
    return title;
  }

  public String getValue() {
    return value;
  }

  /**
   * The odd accessor name comes from the boolean field name is_select, with the usual "is" prefix
   * added in front.
   */
  public boolean isIs_select() {
    return is_select;
  }

  public void setBranchCode(String branchCode) {
    this.branchCode = branchCode;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  public void setCategoryCode(String categoryCode) {
    this.categoryCode = categoryCode;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setCompany_code(String company_code) {
    this.company_code = company_code;
  }

  public void setIs_select(boolean is_select) {
    this.is_select = is_select;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setRegion(int region) {
    this.region = region;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    // Prints only key, title, value and is_select. Branch, category, company_code and region never
    // appear, so two entries that differ only in those fields print the same.
    return "SectionEntity{" +
        "key='" + key + '\'' +
        ", title='" + title + '\'' +
        ", value='" + value + '\'' +
        ", is_select=" + is_select +
        '}';
  }
}
