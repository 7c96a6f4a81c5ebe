/*
 * Serializable record for one theme result: identifying strings such as code and version, a
 * content string, a name held as a list of string maps, grouped link data, a used flag, and
 * several sale and channel fields. It has no logic. Each setter stores its argument and each
 * getter returns the stored reference as is, so a caller that changes a returned list changes this
 * object.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResultThemeData implements Serializable {
    String availableDevice;
    String code;
    String content;
    /**
     * Each map is string to string; no key set or ordering rule is enforced here.
     */
    List<HashMap<String, String>> name;
    List<LinkGroupData> linkGroupDatas;
    String version;
    /**
     * A primitive boolean, so it reads false until setUsed is called; the getter for it is named
     * isUsed.
     */
    boolean isUsed;
    private String brosDomain;
    private String saleAppid;
    private String saleOriginalId;
    /**
     * Stays null until setSupportChannels is called; no empty default list is created.
     */
    private List<String> supportChannels;

    public String getAvailableDevice() {
        return availableDevice;
    }

    public String getBrosDomain() {
        return brosDomain;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public List<LinkGroupData> getLinkGroupDatas() {
        return linkGroupDatas;
    }

    public List<HashMap<String, String>> getName() {
        return name;
    }

    public String getSaleAppid() {
        return saleAppid;
    }

    public String getSaleOriginalId() {
        return saleOriginalId;
    }

    public List<String> getSupportChannels() {
        return supportChannels;
    }

    public String getVersion() {
        return version;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setAvailableDevice(String availableDevice) {
        this.availableDevice = availableDevice;
    }

    public void setBrosDomain(String brosDomain) {
        this.brosDomain = brosDomain;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkGroupDatas(List<LinkGroupData> linkGroupDatas) {
        this.linkGroupDatas = linkGroupDatas;
    }

    public void setName(List<HashMap<String, String>> name) {
        this.name = name;
    }

    public void setSaleAppid(String saleAppid) {
        this.saleAppid = saleAppid;
    }

    public void setSaleOriginalId(String saleOriginalId) {
        this.saleOriginalId = saleOriginalId;
    }

    public void setSupportChannels(List<String> supportChannels) {
        this.supportChannels = supportChannels;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
