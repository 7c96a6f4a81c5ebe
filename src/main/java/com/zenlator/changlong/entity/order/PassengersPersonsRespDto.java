/*
 * Holds a person's certificate type and number and their first and last name as strings, alongside
 * the matching key flagId.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * A person on an order; flagId pairs it with the traveller row edited from it.
 */
public class PassengersPersonsRespDto extends BaseEntity {
    /** Public like HotelTravellerEntity.flagId, which it is compared with. */
    public String flagId;
    /**
     * certificateType and certificateId are stored separately, with no check that the number fits
     * the type.
     */
    private String certificateType;
    private String certificateId;
    private String firstName;
    private String lastName;

    /**
     * Because flagId is public, code may read or write it directly as well as through these
     * accessors; both reach the same field, and direct writes skip the setter.
     */
    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
