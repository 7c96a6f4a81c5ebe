/*
 * Collects app-wide configuration in one object: background and top configuration objects, invite
 * data, member links, several page urls, a registration background, a feedback gift image and
 * technical support text. Member is declared as a non-static inner class, so each Member instance
 * is bound to an enclosing ChimelongConfigEntity. Display flags are ints rather than booleans,
 * following the 1/0 rule noted on electronic_invoice_show.
 */
package com.zenlator.changlong.entity;

public class ChimelongConfigEntity extends BaseEntity {
    private BgConfigEntity bg_config;
    /**
     * When unset this reads 0, which under the noted rule means not shown; values other than 1 and
     * 0 are stored without any check.
     */
    private int electronic_invoice_show;//电子发票是否显示，1:显示/0：不显示,
    private String feedback_gift_img;
    private String feedback_wap_url;
    private String goods_order_url;
    private CLInviteDataEntity invite_data;
    /**
     * Typed as the inner Member class declared at the bottom of this file.
     */
    private Member member_data;
    private String privacy_policy_url;
    /**
     * A second privacy policy url held beside the first; both are plain strings and neither falls
     * back to the other when empty.
     */
    private String privacy_policy_url2;
    private String register_bg;
    /**
     * The link, text and title for technical support are three separate fields, and nothing
     * enforces that they are set together.
     */
    private String technical_support;//连接
    private String technical_support_text;//文字
    private String technical_support_title;//标题
    private TopConfigEntity top_config;

    public BgConfigEntity getBg_config() {
        return bg_config;
    }

    public int getElectronic_invoice_show() {
        return electronic_invoice_show;
    }

    public String getFeedback_gift_img() {
        return feedback_gift_img;
    }

    public String getFeedback_wap_url() {
        return feedback_wap_url;
    }

    public String getGoods_order_url() {
        return goods_order_url;
    }

    public CLInviteDataEntity getInvite_data() {
        return invite_data;
    }

    public Member getMember_data() {
        return member_data;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public String getPrivacy_policy_url2() {
        return privacy_policy_url2;
    }

    public String getRegister_bg() {
        return register_bg;
    }

    public String getTechnical_support() {
        return technical_support;
    }

    public String getTechnical_support_text() {
        return technical_support_text;
    }

    public String getTechnical_support_title() {
        return technical_support_title;
    }

    public TopConfigEntity getTop_config() {
        return top_config;
    }

    public void setBg_config(BgConfigEntity bg_config) {
        this.bg_config = bg_config;
    }

    public void setElectronic_invoice_show(int electronic_invoice_show) {
        this.electronic_invoice_show = electronic_invoice_show;
    }

    public void setFeedback_gift_img(String feedback_gift_img) {
        this.feedback_gift_img = feedback_gift_img;
    }

    public void setFeedback_wap_url(String feedback_wap_url) {
        this.feedback_wap_url = feedback_wap_url;
    }

    public void setGoods_order_url(String goods_order_url) {
        this.goods_order_url = goods_order_url;
    }

    public void setInvite_data(CLInviteDataEntity invite_data) {
        this.invite_data = invite_data;
    }

    public void setMember_data(Member member_data) {
        this.member_data = member_data;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public void setPrivacy_policy_url2(String privacy_policy_url2) {
        this.privacy_policy_url2 = privacy_policy_url2;
    }

    public void setRegister_bg(String register_bg) {
        this.register_bg = register_bg;
    }

    public void setTechnical_support(String technical_support) {
        this.technical_support = technical_support;
    }

    public void setTechnical_support_text(String technical_support_text) {
        this.technical_support_text = technical_support_text;
    }

    public void setTechnical_support_title(String technical_support_title) {
        this.technical_support_title = technical_support_title;
    }

    public void setTop_config(TopConfigEntity top_config) {
        this.top_config = top_config;
    }

    /**
     * As an inner, non-static class, Member keeps an implicit reference to an outer
     * ChimelongConfigEntity, so creating one directly needs the outer.new Member() form.
     */
    public class Member{
        private String edit_info_url;
        /**
         * Another int flag in the same style as electronic_invoice_show; it reads 0 when unset.
         */
        private int is_show;
        private String mem_center_url;

        public String getEdit_info_url() {
            return edit_info_url;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getMem_center_url() {
            return mem_center_url;
        }

        public void setEdit_info_url(String edit_info_url) {
            this.edit_info_url = edit_info_url;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setMem_center_url(String mem_center_url) {
            this.mem_center_url = mem_center_url;
        }
    }


}
