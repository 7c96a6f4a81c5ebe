/*
 * Groups a facility title, one scenic info object and a list of per-facility waiting-time entries,
 * on top of BaseEntity.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLScenicFacilityEntity extends BaseEntity {

    private String facilityTitle;
    private CLScenicInfoData scenicInfo;
    /**
     * Held by reference and null until setData is called.
     */
    private List<CLScenicFacilityWaitingTimeData> data;

    public List<CLScenicFacilityWaitingTimeData> getData() {
        return data;
    }

    public String getFacilityTitle() {
        return facilityTitle;
    }

    public CLScenicInfoData getScenicInfo() {
        return scenicInfo;
    }

    public void setData(List<CLScenicFacilityWaitingTimeData> data) {
        this.data = data;
    }

    public void setFacilityTitle(String facilityTitle) {
        this.facilityTitle = facilityTitle;
    }

    public void setScenicInfo(CLScenicInfoData scenicInfo) {
        this.scenicInfo = scenicInfo;
    }

    @Override
    public String toString() {
        // Calls toString on the list and on scenicInfo, so the output embeds each entry's own
        // text; a null list or info prints as null.
        return "ScenicFacilityEntity{" +
                "data=" + data +
                ", facilityTitle='" + facilityTitle + '\'' +
                ", scenicInfo=" + scenicInfo +
                '}';
    }


}
