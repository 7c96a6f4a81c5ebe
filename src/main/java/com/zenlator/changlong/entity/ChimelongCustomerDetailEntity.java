/*
 * Holds a flat set of customer fields: two int counters, a boolean flag, date and picture strings,
 * two untyped Object values and a nested MemberTierDTO reached through getMemberTier. No accessor
 * validates or converts anything, so unset objects read null, ints read 0 and the boolean reads
 * false.
 */
package com.zenlator.changlong.entity;

import java.io.Serializable;

public class ChimelongCustomerDetailEntity extends BaseEntity{

    private int growthValue;
    private boolean hasIcbcMemberCardCoupon;
    /**
     * icbcMemberCards and yearCards are typed Object, so any value fits, and callers have to test
     * the runtime type with instanceof before casting.
     */
    private Object icbcMemberCards;
    private int integralAvailable;
    /**
     * memberEffectiveDate is kept as a String with no parsing, so its format is exactly what the
     * setter was given.
     */
    private String memberEffectiveDate;
    private MemberTierDTO memberTier;
    private String profilePicture;
    private String registerChannel;
    private Object yearCards;

    public int getGrowthValue() {
        return growthValue;
    }

    public Object getIcbcMemberCards() {
        return icbcMemberCards;
    }

    public int getIntegralAvailable() {
        return integralAvailable;
    }

    public String getMemberEffectiveDate() {
        return memberEffectiveDate;
    }

    public MemberTierDTO getMemberTier() {
        return memberTier;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public Object getYearCards() {
        return yearCards;
    }

    /**
     * The boolean getter uses the is prefix, isHasIcbcMemberCardCoupon, which is the form
     * JavaBeans naming expects for a boolean property called hasIcbcMemberCardCoupon.
     */
    public boolean isHasIcbcMemberCardCoupon() {
        return hasIcbcMemberCardCoupon;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public void setHasIcbcMemberCardCoupon(boolean hasIcbcMemberCardCoupon) {
        this.hasIcbcMemberCardCoupon = hasIcbcMemberCardCoupon;
    }

    public void setIcbcMemberCards(Object icbcMemberCards) {
        this.icbcMemberCards = icbcMemberCards;
    }

    public void setIntegralAvailable(int integralAvailable) {
        this.integralAvailable = integralAvailable;
    }

    public void setMemberEffectiveDate(String memberEffectiveDate) {
        this.memberEffectiveDate = memberEffectiveDate;
    }

    public void setMemberTier(MemberTierDTO memberTier) {
        this.memberTier = memberTier;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public void setYearCards(Object yearCards) {
        this.yearCards = yearCards;
    }

    /**
     * MemberTierDTO is static, so it holds no link to an enclosing instance and can be built on
     * its own. It does not extend BaseEntity and declares Serializable itself; its three strings
     * are stored and returned unchanged.
     */
    public static class MemberTierDTO implements Serializable {

        private String code;
        private String effectiveDate;
        private String name;

        public String getCode() {
            return code;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
