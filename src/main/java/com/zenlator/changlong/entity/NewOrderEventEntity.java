/*
 * Holds one event line of an order: the related item, quantity, price and display texts, plus
 * nested lists for seats, restrictions and form answers. Each field has a plain getter and setter
 * with no checks, so a list getter returns null until its setter has run. The three nested types
 * are inner classes rather than static ones, so each instance belongs to an enclosing
 * NewOrderEventEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class NewOrderEventEntity extends BaseEntity {

    /**
     * rel_type and express_method are int codes whose values are not defined in this class; an
     * unset one reads as 0.
     */
    private int rel_type;
    private String rel_id;
    private String rel_name;
    private String event_name;
    private int express_method;
    /**
     * number and sub_price are strings, not numbers, so any quantity or price arithmetic needs
     * parsing by the caller, and nothing here checks that they hold digits.
     */
    private String number;
    private String sub_price;
    private String img_url;
    private String red_text;
    private String ticket_pass;
    /**
     * Two levels of lists: the outer list holds groups and each inner list holds key/type/value
     * entries. A form with two groups of three fields is therefore a list of two lists, each
     * holding three EventFormData.
     */
    private List<List<EventFormData>> form_data;
    private String screenings_name;
    /**
     * The element type is spelled AeatsAttr, as declared below; each entry pairs an area name with
     * a seat name.
     */
    private List<AeatsAttr> seats_attr;
    private String self_address;
    private List<Restrict> restrict;

    public int getRel_type() {
        return rel_type;
    }

    public void setRel_type(int rel_type) {
        this.rel_type = rel_type;
    }

    public String getRel_id() {
        return rel_id;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public String getRel_name() {
        return rel_name;
    }

    public void setRel_name(String rel_name) {
        this.rel_name = rel_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getExpress_method() {
        return express_method;
    }

    public void setExpress_method(int express_method) {
        this.express_method = express_method;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSub_price() {
        return sub_price;
    }

    public void setSub_price(String sub_price) {
        this.sub_price = sub_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRed_text() {
        return red_text;
    }

    public void setRed_text(String red_text) {
        this.red_text = red_text;
    }

    public String getTicket_pass() {
        return ticket_pass;
    }

    public void setTicket_pass(String ticket_pass) {
        this.ticket_pass = ticket_pass;
    }

    public List<List<EventFormData>> getForm_data() {
        return form_data;
    }

    public void setForm_data(List<List<EventFormData>> form_data) {
        this.form_data = form_data;
    }

    public String getScreenings_name() {
        return screenings_name;
    }

    public void setScreenings_name(String screenings_name) {
        this.screenings_name = screenings_name;
    }

    public List<AeatsAttr> getSeats_attr() {
        return seats_attr;
    }

    public void setSeats_attr(List<AeatsAttr> seats_attr) {
        this.seats_attr = seats_attr;
    }

    public String getSelf_address() {
        return self_address;
    }

    public void setSelf_address(String self_address) {
        this.self_address = self_address;
    }

    public List<Restrict> getRestrict() {
        return restrict;
    }

    public void setRestrict(List<Restrict> restrict) {
        this.restrict = restrict;
    }

    /**
     * Non-static inner class, so creating one directly needs an outer instance, as in outer.new
     * AeatsAttr(), and each instance keeps a reference to that outer entity.
     */
    public class AeatsAttr{
        private String area_name;
        private String seat_name;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getSeat_name() {
            return seat_name;
        }

        public void setSeat_name(String seat_name) {
            this.seat_name = seat_name;
        }
    }

    /**
     * One restriction, held as a free-text name and data pair. Like the other nested types, it is
     * an inner class rather than a static one.
     */
    public class Restrict{

        /**
         * restrict_name : 学生
         * restrict_data : 23号
         */

        private String restrict_name;
        private String restrict_data;

        public String getRestrict_name() {
            return restrict_name;
        }

        public void setRestrict_name(String restrict_name) {
            this.restrict_name = restrict_name;
        }

        public String getRestrict_data() {
            return restrict_data;
        }

        public void setRestrict_data(String restrict_data) {
            this.restrict_data = restrict_data;
        }
    }

    /**
     * One form entry: key names the field, type is a free string that is not checked here, and
     * value holds the answer as text.
     */
    public class EventFormData{
        private String key;
        private String type;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
