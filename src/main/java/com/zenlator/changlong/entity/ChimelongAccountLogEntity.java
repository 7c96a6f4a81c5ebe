/*
 * Holds one login record: when and how the account logged in, from which device type, city and
 * remote IP, and for which mobile number, under an Integer id. It is a plain bean with matching
 * getters and setters and no checks.
 */
package com.zenlator.changlong.entity;

public class ChimelongAccountLogEntity extends BaseEntity {
    private String city;
    private String deviceType;
    /**
     * Integer rather than int, so an unset id reads as null and not as 0.
     */
    private Integer id;
    private String loginTime;
    private String loginType;
    private String mobile;
    private String remoteIp;

    public String getCity() {
        return this.city;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public Integer getId() {
        return this.id;
    }

    public String getLoginTime() {
        return this.loginTime;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getRemoteIp() {
        return this.remoteIp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }
}
