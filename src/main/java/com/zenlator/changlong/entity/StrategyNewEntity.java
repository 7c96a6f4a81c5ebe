/*
 * Groups one strategy configuration: a code, a name and a type, with three nested payloads for
 * hotel return modification rules, member reward material and a list of traffic-way items.
 * Accessors store and return these objects as given, with no validation or derived values. Which
 * payloads are present depends on whoever fills the object; none of them is required here.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class StrategyNewEntity extends BaseEntity {

  private String configCode;
  private String configName;
  private String configType;
  private CLHotelReturnModifyRuleData hotelReturnModifyRuleData;
  private CLMemberRewardEntity membershipMaterialData;
  private List<StrategyNewItemEntity> trafficWayDataList;

  public String getConfigCode() {
    return configCode;
  }

  public String getConfigName() {
    return configName;
  }

  public String getConfigType() {
    return configType;
  }

  public CLHotelReturnModifyRuleData getHotelReturnModifyRuleData() {
    return hotelReturnModifyRuleData;
  }

  public CLMemberRewardEntity getMembershipMaterialData() {
    return membershipMaterialData;
  }

  /**
   * Returns the stored list reference itself, so a caller that modifies it changes this entity's
   * contents.
   */
  public List<StrategyNewItemEntity> getTrafficWayDataList() {
    return trafficWayDataList;
  }

  public void setConfigCode(String configCode) {
    this.configCode = configCode;
  }

  public void setConfigName(String configName) {
    this.configName = configName;
  }

  public void setConfigType(String configType) {
    this.configType = configType;
  }

  public void setHotelReturnModifyRuleData(
      CLHotelReturnModifyRuleData hotelReturnModifyRuleData) {
    this.hotelReturnModifyRuleData = hotelReturnModifyRuleData;
  }

  public void setMembershipMaterialData(CLMemberRewardEntity membershipMaterialData) {
    this.membershipMaterialData = membershipMaterialData;
  }

  /**
   * Keeps the caller's list reference without copying it, so later changes to that list show up
   * here.
   */
  public void setTrafficWayDataList(List<StrategyNewItemEntity> trafficWayDataList) {
    this.trafficWayDataList = trafficWayDataList;
  }
}
