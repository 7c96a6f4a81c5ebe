/*
 * Describes one element of CLSharePackEntity's share list as a bean: id and userId, a creation
 * time kept as text, the identity card number and its type, a name and a selection flag. Values
 * are only stored and returned, and no field is checked or formatted here.
 */
package com.zenlator.changlong.entity.user;

public class CLShareVoEntity {

    private String createTime;
    private Long id;
    //身份证号
    private String idCard;
    //类型
    private String idCardType;
    /**
     * Boxed Boolean, so it reads as null until setIsSelected is called, and after that it can only
     * hold true or false.
     */
    private Boolean isSelected;
    //姓名
    private String name;
    private Long userId;

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    /**
     * Takes a primitive boolean, which is autoboxed on assignment, so this setter cannot reset the
     * field to null.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The output covers every field except isSelected.
        return "CLShareVoEntity{" +
                "createTime=" + createTime +
                ", id='" + id + '\'' +
                ", idCard='" + idCard + '\'' +
                ", idCardType='" + idCardType + '\'' +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
