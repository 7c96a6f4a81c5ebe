/*
 * Holds a park's detail data and converts it into a CLBaseCompanyWrapper for display.
 * toCLBaseCompanyWrapper copies identity, contact and opening fields, and copies questions and
 * notices into their wrapper types when they are present. It then chooses a start date from the
 * caller's selection, the park's inDate or today, in that order, and sets a date window reaching
 * 180 days past it. Park state, close reason, tags and the point member tag are only held here;
 * the conversion does not read them.
 */
package com.zenlator.changlong.entity.company.park;

import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLInitDateEntity;
import com.zenlator.changlong.entity.CLNoticeEntity;
import com.zenlator.changlong.entity.CLNoticeWrapper;
import com.zenlator.changlong.entity.CLQuestionWrapper;
import com.zenlator.changlong.entity.circus.QuestionInfo;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParkDetail {

    String inDate;
    String openDate;
    String openType;
    String parkCloseReason;
    String parkState;
    String pointMemberTag;
    String scenicCode;
    String scenicName;
    String serviceTel;
    List<HotelImageData> introduction;
    List<QuestionInfo> questions;
    List<CompanyContent> notices;
    List<String> promotionTags;
    List<String> specialTags;

    public CLBaseCompanyWrapper toCLBaseCompanyWrapper(String selectDate) {
        CLBaseCompanyWrapper companyWrapper = new CLBaseCompanyWrapper();
        // The introduction text is always empty, the image introduction list is passed on as the
        // same reference, and company_id and company_code both take scenicCode.
        companyWrapper.setIntroductionText("");
        companyWrapper.setIntroduction(introduction);
        companyWrapper.setCompany_id(scenicCode);
        companyWrapper.setCompany_name(scenicName);
        companyWrapper.setCompany_code(scenicCode);
        // The company type is fixed to SCENIC, and banner and img_intro get fresh empty lists
        // instead of any park data.
        companyWrapper.setCompany_type("SCENIC");
        companyWrapper.setTel(serviceTel);
        companyWrapper.setBusiness_hours(openDate);
        companyWrapper.setOpenType(openType);
        companyWrapper.setBanner(new ArrayList<>());
        companyWrapper.setImg_intro(new ArrayList<>());
        // When questions is null, setQuestions is never called; otherwise each question goes into
        // a new list in its original order.
        if (questions != null) {
            CLQuestionWrapper questionWrapper = new CLQuestionWrapper();
            questionWrapper.setList(new ArrayList<>());
            for (QuestionInfo question : questions) {
                questionWrapper.getList().add(question);
            }
            companyWrapper.setQuestions(questionWrapper);
        }
        // The notice wrapper is built up front but attached only when notices is non-null; each
        // CompanyContent contributes just its title and content.
        CLNoticeWrapper notice = new CLNoticeWrapper();
        List<CLNoticeEntity> noticeList = new ArrayList<>();
        notice.setList(noticeList);
        if (notices != null) {
            for (CompanyContent companyContent : notices) {
                CLNoticeEntity aNotice = new CLNoticeEntity();
                aNotice.setTitle(companyContent.getTitle());
                aNotice.setContent(companyContent.getContent());
                noticeList.add(aNotice);
            }
            companyWrapper.setNotices(notice);
        }
        // An explicit selectDate always wins, and inDate is considered only when selectDate is
        // null.
        String startDate = selectDate;
        if (startDate == null && inDate != null) {
            // a park entry date that is not yet past becomes the default start date
            if (!DateUtils.parseDate(inDate).before(new Date())) {
                // Keeps the first ten characters of inDate as the start date; an inDate shorter
                // than ten characters throws StringIndexOutOfBoundsException here.
                startDate = inDate.substring(0, 10);
            }
        }

        // The date list is built before the today fallback below, so initDateList receives null
        // when neither selectDate nor a usable inDate exists.
        companyWrapper.setDate_list(CLDateSelectEntity.initDateList(startDate));
        if (startDate == null) {
            // From here startDate is never null, e.g. when selectDate is null and the parsed
            // inDate is earlier than the current moment.
            startDate = DateUtils.getTodayDate();
        }
        CLInitDateEntity initDate = new CLInitDateEntity();
        initDate.setStart_date(startDate);
        // start_date keeps the raw string, while calendar_start_date is reformatted with the
        // yyyy-MM-dd pattern.
        initDate.setCalendar_start_date(DateUtils.reformatDate(startDate, "yyyy-MM-dd"));
        companyWrapper.setInit_date(initDate);
        // 30 * 6 gives an end 180 days after startDate. The end dates are written into the
        // initDate object already set on the wrapper, so the wrapper still sees them. Unlike the
        // start, calendar_end_date is not reformatted.
        String endDate = DateUtils.plusDays(startDate, 30 * 6);
        initDate.setEnd_date(endDate);
        initDate.setCalendar_end_date(endDate);

        return companyWrapper;
    }
    
    public String getInDate() {
        return inDate;
    }

    public List<HotelImageData> getIntroduction() {
        return introduction;
    }

    public List<CompanyContent> getNotices() {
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

    public String getPointMemberTag() {
        return pointMemberTag;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public String getScenicCode() {
        return scenicCode;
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

    public void setNotices(List<CompanyContent> notices) {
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

    public void setPointMemberTag(String pointMemberTag) {
        this.pointMemberTag = pointMemberTag;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public void setScenicCode(String scenicCode) {
        this.scenicCode = scenicCode;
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
