/*
 * Holds the detail of a scenic park and maps it into a CLBaseCompanyWrapper.
 * toCLBaseCompanyWrapper copies names, images, tags and park state, and chooses a phone number. It
 * reformats inDate, builds a seven-day date strip starting today with a calendar range ending 180
 * days out, and saves the first banner image URL in preferences under a key holding the scenic
 * code. The conversion overwrites the inDate field itself, so a later call starts from the value
 * an earlier call stored.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLInitDateEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CircusParadiseDetailEntity extends BaseEntity {

    private String scenicName;
    private String scenicCode;
    private String region;
    private List<HotelImageEventDataList> scenicImageDataList;
    private List<QuestionInfo> questions;
    private List<String> promotionTags;
    private List<String> specialTags;
    private List<HotelImageData> introduction;
    private String pointMemberTag;
    private List<QuestionInfo> notices;
    private String tel;
    private String parkState;
    private String parkCloseReason;
    private String parkType;
    private String serviceTel;
    private String openDate;
    private String inDate;
    private String openType;

    public CLBaseCompanyWrapper toCLBaseCompanyWrapper() {

        CLBaseCompanyWrapper baseCompanyWrapper = new CLBaseCompanyWrapper();
        baseCompanyWrapper.setBanner(scenicImageDataList);
        baseCompanyWrapper.setIntroduction(introduction);
        baseCompanyWrapper.setCompany_name(scenicName);
        baseCompanyWrapper.setCompany_type("scenic");
        baseCompanyWrapper.setCompany_code(scenicCode);
        baseCompanyWrapper.setCompany_id(scenicCode);
        baseCompanyWrapper.setPointMemberTag(pointMemberTag);
        baseCompanyWrapper.setPromotionTags(promotionTags);
        baseCompanyWrapper.setPart_state(parkState);
        baseCompanyWrapper.setPark_close_reason(parkCloseReason);
        baseCompanyWrapper.setParkType(parkType);
        // serviceTel wins whenever StringUtils.isNotEmpty accepts it. Otherwise tel is used as is,
        // even when it is empty or null too.
        if (StringUtils.isNotEmpty(serviceTel)){
            baseCompanyWrapper.setTel(serviceTel);
        }else {
            baseCompanyWrapper.setTel(tel);
        }
        baseCompanyWrapper.setRegion_name(region);
        // inDate is parsed as a full date-and-time value down to seconds, and the field is
        // replaced by DateUtils.formatYmd of it. If inDate is null or shaped differently, parse
        // throws. The catch then prints the trace and inDate keeps its previous value, which the
        // four dates below then receive.
        try {
            String format = "yyyy-MM-dd HH:mm:ss";//时间格式
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(inDate);
            inDate = DateUtils.formatYmd(date);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // All four dates start as inDate. Later, the end date and calendar end date are replaced
        // with today plus 180 days, so only the two start fields keep inDate.
        CLInitDateEntity initDateEntity = new CLInitDateEntity();
        initDateEntity.setStart_date(inDate);
        initDateEntity.setCalendar_start_date(inDate);
        initDateEntity.setCalendar_end_date(inDate);
        initDateEntity.setEnd_date(inDate);
        baseCompanyWrapper.setInit_date(initDateEntity);

        //计算相关选择时间
        List<CLDateSelectEntity> clDateSelectEntities = new ArrayList<>();
        // startTime moves forward one day on each pass through getNextDay. endTime is computed
        // once from today and does not move.
        String startTime = DateUtils.getTodayDate();
        String endTime = DateUtils.plusDays(startTime, 180);
        // Index 1 (tomorrow) is the default when none of the seven days equals the calendar start
        // date. A match on pass i replaces it with i. For example, if inDate is three days from
        // today, entry 3 is selected.
        int select_index = 1;
        for (int i = 0; i < 7; i++) {
            CLDateSelectEntity dateSelectEntity = new CLDateSelectEntity();
            dateSelectEntity.setRequest_date(startTime);
            dateSelectEntity.setLab_text1(DateUtils.formatMonthDayMillis(DateUtils.parseDate(startTime).getTime()));
            // Entries 0 and 1 get the fixed labels today and tomorrow. Entries 2 to 6 get a short
            // weekday name from the parsed date.
            if (i == 0) {
                dateSelectEntity.setLab_text3("今天");
            } else if (i == 1) {
                dateSelectEntity.setLab_text3("明天");
            }
            else {
                dateSelectEntity.setLab_text3(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(startTime)));
            }
            // The comparison is with the calendar start date, which is the inDate reformatted
            // above. So the match only works if formatYmd and getTodayDate produce the same text
            // form.
            if (startTime.equals(initDateEntity.getCalendar_start_date())) {
                select_index = i;
            }
            startTime = DateUtils.getNextDay(startTime);
            clDateSelectEntities.add(dateSelectEntity);
        }
        initDateEntity.setEnd_date(endTime);
        initDateEntity.setCalendar_end_date(endTime);
        // The loop always adds seven entries and select_index stays between 0 and 6, so this get
        // is in range and exactly one entry is marked.
        clDateSelectEntities.get(select_index).setIs_select(true);
        baseCompanyWrapper.setDate_list(clDateSelectEntities);

        // Saved only when there is at least one banner. Because the key appends scenicCode, each
        // park keeps its own entry, and a null scenicCode becomes part of the key as text.
        if (scenicImageDataList != null && scenicImageDataList.size() > 0) {
            ChimelongApp.preferences.edit().putString("chime_long_scenic_first_imgurl" + scenicCode,scenicImageDataList.get(0).getImageUrl()).apply();
        }
        return baseCompanyWrapper;
    }

    /**
     * After toCLBaseCompanyWrapper has run, this returns the reformatted value, not the one
     * originally set.
     */
    public String getInDate() {
        return inDate;
    }

    public List<HotelImageData> getIntroduction() {
        return introduction;
    }

    public List<QuestionInfo> getNotices() {
        return notices;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getOpenType() {
        return openType;
    }

    public String getParkCloseReason() {
        return parkCloseReason;
    }

    public String getParkState() {
        return parkState;
    }

    public String getParkType() {
        return parkType;
    }

    public String getPointMemberTag() {
        return pointMemberTag;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public String getRegion() {
        return region;
    }

    public String getScenicCode() {
        return scenicCode;
    }

    public List<HotelImageEventDataList> getScenicImageDataList() {
        return scenicImageDataList;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public List<String> getSpecialTags() {
        return specialTags;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setIntroduction(List<HotelImageData> introduction) {
        this.introduction = introduction;
    }

    public void setNotices(List<QuestionInfo> notices) {
        this.notices = notices;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setParkCloseReason(String parkCloseReason) {
        this.parkCloseReason = parkCloseReason;
    }

    public void setParkState(String parkState) {
        this.parkState = parkState;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public void setPointMemberTag(String pointMemberTag) {
        this.pointMemberTag = pointMemberTag;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScenicCode(String scenicCode) {
        this.scenicCode = scenicCode;
    }

    public void setScenicImageDataList(List<HotelImageEventDataList> scenicImageDataList) {
        this.scenicImageDataList = scenicImageDataList;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setSpecialTags(List<String> specialTags) {
        this.specialTags = specialTags;
    }
}
