/*
 * Carries ten string values, from app id, charset and format to a message id, a signed message,
 * transaction data and two URLs, as a plain bean with one getter and one setter per field. No
 * field is checked, defaulted or derived, so each value reads back exactly as last set and is null
 * until then.
 */
package com.zenlator.changlong.entity.pay;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * Extends BaseEntity, so whatever that base class holds or does comes along with these ten fields.
 */
public class CLIcbcWrapper extends BaseEntity {

    private String appId;
    private String charset;
    private String format;
    /**
     * Stored as given: nothing in this class computes it from tranData or checks it against
     * signType, so callers must keep those values consistent themselves.
     */
    private String merSignMsg;
    private String msgId;
    private String signType;
    /**
     * Kept as a String, not a date type, so its format is whatever the setter received and nothing
     * here parses or validates it.
     */
    private String timestamp;
    private String tranData;
    private String urlListMain;
    private String urlPortal;

    public String getAppId() {
        return appId;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTranData() {
        return tranData;
    }

    public String getUrlListMain() {
        return urlListMain;
    }

    public String getUrlPortal() {
        return urlPortal;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setUrlListMain(String urlListMain) {
        this.urlListMain = urlListMain;
    }

    public void setUrlPortal(String urlPortal) {
        this.urlPortal = urlPortal;
    }
}
