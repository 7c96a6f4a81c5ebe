/*
 * Splits QR results into a fail list and a success list, with a nested text object holding one
 * message for each outcome. Both lists and the text object are held by reference and are null
 * until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongQRWapper extends BaseEntity {

    private QRText text;
    private List<ChimelongQRFailEntity> fail_list;
    private List<ChimelongQREntity> success_list;

    public List<ChimelongQRFailEntity> getFail_list() {
        return fail_list;
    }

    public List<ChimelongQREntity> getSuccess_list() {
        return success_list;
    }

    public QRText getText() {
        return text;
    }

    public void setFail_list(List<ChimelongQRFailEntity> fail_list) {
        this.fail_list = fail_list;
    }

    public void setSuccess_list(List<ChimelongQREntity> success_list) {
        this.success_list = success_list;
    }

    public void setText(QRText text) {
        this.text = text;
    }

    /**
     * A non-static inner class, so each QRText needs an enclosing wrapper instance to be created,
     * as in wrapper.new QRText().
     */
    public class QRText extends BaseEntity {

        private String fail_text;
        private String success_text;

        public String getFail_text() {
            return fail_text;
        }

        public String getSuccess_text() {
            return success_text;
        }

        public void setFail_text(String fail_text) {
            this.fail_text = fail_text;
        }

        public void setSuccess_text(String success_text) {
            this.success_text = success_text;
        }
    }
}
