/*
 * Describes one entry with a main person, an optional list of follow persons and several display
 * titles, plus a boolean select flag that can be toggled in place. Values pass straight through
 * the accessors without checks. The names mix camelCase (masterNameTitle, certificateTypeName)
 * with snake_case (master_name, serial_no), so each property keeps the exact spelling of its
 * field.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLLiveInfoEntity extends BaseEntity {
    private String accompany;
    private String cancel;
    private String certificateTypeName;
    /**
     * setFollow_person keeps the caller's list reference rather than a copy, so later changes to
     * that list show through getFollow_person. The field stays null if it is never set.
     */
    private List<CLFollowPersonEntity> follow_person;
    /**
     * id is a String, so comparing entries needs equals rather than ==.
     */
    private String id;
    private String masterNameTitle;
    private String masterNoTitle;
    private String master_name;
    private String master_name_suffix;
    private String master_no;
    /**
     * Primitive flag that defaults to false. Its accessors are isSelect and setSelect, so under
     * JavaBeans naming the property is called select.
     */
    private boolean select;
    private String serial_no;
    private String serial_no_title;

    public String getAccompany() {
        return accompany;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCertificateTypeName() {
        return certificateTypeName;
    }

    public List<CLFollowPersonEntity> getFollow_person() {
        return follow_person;
    }

    public String getId() {
        return id;
    }

    public String getMasterNameTitle() {
        return masterNameTitle;
    }

    public String getMasterNoTitle() {
        return masterNoTitle;
    }

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_name_suffix() {
        return master_name_suffix;
    }

    public String getMaster_no() {
        return master_no;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getSerial_no_title() {
        return serial_no_title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAccompany(String accompany) {
        this.accompany = accompany;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCertificateTypeName(String certificateTypeName) {
        this.certificateTypeName = certificateTypeName;
    }

    public void setFollow_person(List<CLFollowPersonEntity> follow_person) {
        this.follow_person = follow_person;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMasterNameTitle(String masterNameTitle) {
        this.masterNameTitle = masterNameTitle;
    }

    public void setMasterNoTitle(String masterNoTitle) {
        this.masterNoTitle = masterNoTitle;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_name_suffix(String master_name_suffix) {
        this.master_name_suffix = master_name_suffix;
    }

    public void setMaster_no(String master_no) {
        this.master_no = master_no;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setSerial_no_title(String serial_no_title) {
        this.serial_no_title = serial_no_title;
    }
}
