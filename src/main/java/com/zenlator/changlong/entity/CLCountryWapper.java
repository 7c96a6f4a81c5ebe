/*
 * Holds the country list response: a background image entity, the list of country entries, and two
 * member notice objects of different types. All four fields are plain references. The setters
 * store them and the getters return them unchanged, with no defaults, so each one is null when the
 * response leaves it out.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 国家列表返回的实体类对象
 */
public class CLCountryWapper extends BaseEntity {
    private CLBgImgEntity bg_img;
    private List<ChimelongCountryEntity> code_list;

    /**
     * member_notice and new_member_notice are separate fields of different types, so setting one
     * leaves the other untouched.
     */
    private CLMemberEntity member_notice;
    private CLMemberNoticeWrapper new_member_notice;

    public CLBgImgEntity getBg_img() {
        return bg_img;
    }

    public List<ChimelongCountryEntity> getCode_list() {
        return code_list;
    }

    public CLMemberEntity getMember_notice() {
        return member_notice;
    }

    public CLMemberNoticeWrapper getNew_member_notice() {
        return new_member_notice;
    }

    public void setBg_img(CLBgImgEntity bg_img) {
        this.bg_img = bg_img;
    }

    public void setCode_list(List<ChimelongCountryEntity> code_list) {
        this.code_list = code_list;
    }

    public void setMember_notice(CLMemberEntity member_notice) {
        this.member_notice = member_notice;
    }

    public void setNew_member_notice(CLMemberNoticeWrapper new_member_notice) {
        this.new_member_notice = new_member_notice;
    }
}
