/*
 * Describes a ticket entry with a title, an address, a screenings_name and a price_name. It also
 * holds a list of TicketMsg records, each keeping id, t_password, t_state, seat_name, status and
 * qrcode as Strings. Every accessor reads or writes its field directly with no checks, so unset
 * fields read as null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongTicketEntity extends BaseEntity {
    private String title;
    private String address;
    private String screenings_name;
    private String price_name;
    /**
     * null until setTicket_msg is called, and getTicket_msg returns the same reference that was
     * stored.
     */
    private List<TicketMsg> ticket_msg;

    public String getAddress() {
        return address;
    }

    public String getPrice_name() {
        return price_name;
    }

    public String getScreenings_name() {
        return screenings_name;
    }

    public List<TicketMsg> getTicket_msg() {
        return ticket_msg;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public void setScreenings_name(String screenings_name) {
        this.screenings_name = screenings_name;
    }

    public void setTicket_msg(List<TicketMsg> ticket_msg) {
        this.ticket_msg = ticket_msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ChimelongTicketEntity,
     * and code outside the outer class must create one as ticket.new TicketMsg().
     */
    public class TicketMsg {
        private String id;
        private String t_password;
        /**
         * t_state and status are two separate Strings with separate accessors, and nothing here
         * keeps them consistent.
         */
        private String t_state;
        private String seat_name;
        private String status;
        private String qrcode;

        public String getId() {
            return id;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getSeat_name() {
            return seat_name;
        }

        public String getStatus() {
            return status;
        }

        public String getT_password() {
            return t_password;
        }

        public String getT_state() {
            return t_state;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setSeat_name(String seat_name) {
            this.seat_name = seat_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setT_password(String t_password) {
            this.t_password = t_password;
        }

        public void setT_state(String t_state) {
            this.t_state = t_state;
        }
    }
}
