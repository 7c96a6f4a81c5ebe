/*
 * Holds one on/off switch and ten String values: image and hot-area strings named for
 * completeProfile, claimPrice, registerMember and cutDynamic. Each accessor reads or writes one
 * field with no checks, and toString lists every field, with the strings quoted. The accessors are
 * ordered alphabetically while the fields are not. A new field therefore needs its getter, its
 * setter and a toString entry each added by hand.
 */
package com.zenlator.changlong.entity;

public class CLMemberRewardEntity extends BaseEntity {
    /**
     * The field is named isEnabled, but its accessors are isEnabled() and setEnabled(), so under
     * JavaBeans naming the property is enabled. Anything that maps fields by name sees isEnabled
     * instead. It defaults to false.
     */
    private boolean isEnabled;
    private String cutDynamicImage;
    private String completeProfileBarImage;
    private String claimPriceImage;
    private String registerMemberBarImage;
    private String completeProfileFirstImage;
    /**
     * Both *GetHotArea fields are stored as opaque strings; nothing here parses or validates their
     * format.
     */
    private String claimPriceGetHotArea;
    private String completeProfileGetHotArea;

    /**
     * completeProfile has five image fields (Bar, First, Get, Header, Popup) plus a hot area, and
     * each one is set separately.
     */
    private String completeProfileGetImage;
    private String completeProfileHeaderImage;
    private String completeProfilePopupImage;

    public String getClaimPriceGetHotArea() {
        return claimPriceGetHotArea;
    }

    public String getClaimPriceImage() {
        return claimPriceImage;
    }

    public String getCompleteProfileBarImage() {
        return completeProfileBarImage;
    }

    public String getCompleteProfileFirstImage() {
        return completeProfileFirstImage;
    }

    public String getCompleteProfileGetHotArea() {
        return completeProfileGetHotArea;
    }

    public String getCompleteProfileGetImage() {
        return completeProfileGetImage;
    }

    public String getCompleteProfileHeaderImage() {
        return completeProfileHeaderImage;
    }

    public String getCompleteProfilePopupImage() {
        return completeProfilePopupImage;
    }

    public String getCutDynamicImage() {
        return cutDynamicImage;
    }

    public String getRegisterMemberBarImage() {
        return registerMemberBarImage;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setClaimPriceGetHotArea(String claimPriceGetHotArea) {
        this.claimPriceGetHotArea = claimPriceGetHotArea;
    }

    public void setClaimPriceImage(String claimPriceImage) {
        this.claimPriceImage = claimPriceImage;
    }

    public void setCompleteProfileBarImage(String completeProfileBarImage) {
        this.completeProfileBarImage = completeProfileBarImage;
    }

    public void setCompleteProfileFirstImage(String completeProfileFirstImage) {
        this.completeProfileFirstImage = completeProfileFirstImage;
    }

    public void setCompleteProfileGetHotArea(String completeProfileGetHotArea) {
        this.completeProfileGetHotArea = completeProfileGetHotArea;
    }

    public void setCompleteProfileGetImage(String completeProfileGetImage) {
        this.completeProfileGetImage = completeProfileGetImage;
    }

    public void setCompleteProfileHeaderImage(String completeProfileHeaderImage) {
        this.completeProfileHeaderImage = completeProfileHeaderImage;
    }

    public void setCompleteProfilePopupImage(String completeProfilePopupImage) {
        this.completeProfilePopupImage = completeProfilePopupImage;
    }

    public void setCutDynamicImage(String cutDynamicImage) {
        this.cutDynamicImage = cutDynamicImage;
    }

    public void setEnabled(boolean enabled) {
        // The assignment needs no this. because the parameter is named enabled, so it does not
        // shadow isEnabled.
        isEnabled = enabled;
    }

    public void setRegisterMemberBarImage(String registerMemberBarImage) {
        this.registerMemberBarImage = registerMemberBarImage;
    }

    @Override public String toString() {
        // Reads the fields directly. A null string prints inside quotes as 'null', which looks the
        // same as a stored value spelled null.
        return "CLMemberRewardEntity{" +
                "isEnabled=" + isEnabled +
                ", cutDynamicImage='" + cutDynamicImage + '\'' +
                ", completeProfileBarImage='" + completeProfileBarImage + '\'' +
                ", claimPriceImage='" + claimPriceImage + '\'' +
                ", registerMemberBarImage='" + registerMemberBarImage + '\'' +
                ", completeProfileFirstImage='" + completeProfileFirstImage + '\'' +
                ", claimPriceGetHotArea='" + claimPriceGetHotArea + '\'' +
                ", completeProfileGetHotArea='" + completeProfileGetHotArea + '\'' +
                ", completeProfileGetImage='" + completeProfileGetImage + '\'' +
                ", completeProfileHeaderImage='" + completeProfileHeaderImage + '\'' +
                ", completeProfilePopupImage='" + completeProfilePopupImage + '\'' +
                '}';
    }
}
