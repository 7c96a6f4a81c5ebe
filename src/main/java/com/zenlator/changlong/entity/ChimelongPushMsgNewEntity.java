/*
 * Holds a push message in a camel-case field layout: title, content, a link flag with its link
 * content, a message code, and create, update and push times with the users who created and
 * updated it. All values pass through the accessors unchanged.
 */
package com.zenlator.changlong.entity;

public class ChimelongPushMsgNewEntity extends BaseEntity {
    /**
     * The time fields are Strings with no format enforced.
     */
    private String createTime;
    private String createUser;
    /**
     * Defaults to false. JavaBeans naming exposes it as a property called link through isLink()
     * and setLink. linkContent is stored separately and is not cleared when this flag is false.
     */
    private boolean isLink;
    private String linkContent;
    private String messageContent;
    private String messageTitle;
    private String msgCode;
    private String pushTime;
    private String updateTime;
    private String updateUser;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
