/*
 * Builds per-item order confirmation records, each holding scenic and ticket identifiers, a price
 * id and code, dates, a quantity and an optional act_id. Two static factories fill new records,
 * one from shopping-cart entries and one from order confirmations. equalsOrder checks whether a
 * cart entry and a record describe the same purchase. Records are plain mutable beans, and
 * form_data is never filled by the factories, so it must be set separately.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScenicOrderConfirmEntity extends BaseEntity {


    private String scenic_id;
    private String scenic_code;
    private String price_id;
    private String price_code;
    private String ticket_code;
    private String ticket_cate_code;
    private String in_date;
    private String out_date;
    private int number;
    private String act_id;

    public List<ChimelongAnimalChildEntity> getForm_data() {
        return form_data;
    }

    public void setForm_data(List<ChimelongAnimalChildEntity> form_data) {
        this.form_data = form_data;
    }

    private List<ChimelongAnimalChildEntity> form_data;

    /**
     * Returns an empty list unless mType is "scenic", "delicacy" or "animal". Otherwise it
     * converts each cart entry and keeps only those whose own type passes the filter below.
     */
    public static List<ScenicOrderConfirmEntity> createOrderConfirmJson(List<BaseHotelShoppingCart> shoppingCarts, String mType) {
        List<ScenicOrderConfirmEntity> confirmEntities = new ArrayList<>();
        if ("scenic".equals(mType) || "delicacy".equals(mType) || "animal".equals(mType)) {
            for (int i = 0; i < shoppingCarts.size(); i++) {
                // Every element is cast, so the list may hold only
                // ChimelongHotelScenicShoppingCart entries; any other subtype throws
                // ClassCastException.
                ChimelongHotelScenicShoppingCart shoppingCart = (ChimelongHotelScenicShoppingCart) shoppingCarts.get(i);
                ScenicOrderConfirmEntity confirmEntity = new ScenicOrderConfirmEntity();
                // The cart date is in seconds. Multiplying by the long 1000L gives milliseconds in
                // long arithmetic (for example, 86400 becomes 86400000), which is then formatted
                // as a yyyy-MM-dd string.
                confirmEntity.setIn_date(DateUtils.formatMillis(shoppingCart.getIn_date() * 1000L, "yyyy-MM-dd"));
                confirmEntity.setPrice_code(shoppingCart.getPirce_code());
                confirmEntity.setScenic_id(shoppingCart.getScenic_id());
                confirmEntity.setTicket_cate_code(shoppingCart.getTicket_cate_code());
                confirmEntity.setTicket_code(shoppingCart.getTicket_code());
                confirmEntity.setNumber(shoppingCart.getNumber());
                confirmEntity.setScenic_code(shoppingCart.getScenic_code());
                // The cart's single id becomes price_id, while price_code comes from the cart's
                // price code getter.
                confirmEntity.setPrice_id(shoppingCart.getScenic_single_id());
                // A blank act_id is not copied, which leaves the field null.
                if (StringUtils.isNotBlank(shoppingCart.getAct_id())) {
                    confirmEntity.setAct_id(shoppingCart.getAct_id());
                }
                // Each record is built first and kept only if the entry's type passes. With mType
                // "scenic", scenic, delicacy and animal entries all pass; with mType "delicacy",
                // only delicacy and animal entries do.
                if (shoppingCart.getType().equals(mType)
                        || shoppingCart.getType().equals("delicacy")
                        || shoppingCart.getType().equals("animal")) {
                    confirmEntities.add(confirmEntity);
                }
            }
        }
        return confirmEntities;
    }

    /**
     * Copies each confirmation field by field with no type filter, so output and input lengths
     * match. Dates pass through as strings unchanged, and unlike the cart path, out_date is filled
     * and act_id is not.
     */
    public static List<ScenicOrderConfirmEntity> createOrderConfirmJsonFromConfirmations(List<OrderConfirmationEntity> shoppingCarts, String mType) {
        List<ScenicOrderConfirmEntity> confirmEntities = new ArrayList<>();

        for (int i = 0; i < shoppingCarts.size(); i++) {
            OrderConfirmationEntity orderConfirmationEntity = shoppingCarts.get(i);
            ScenicOrderConfirmEntity confirmEntity = new ScenicOrderConfirmEntity();
            confirmEntity.setIn_date(orderConfirmationEntity.getIn_date());
            confirmEntity.setOut_date(orderConfirmationEntity.getOut_date());
            confirmEntity.setPrice_code(orderConfirmationEntity.getPrice_code());
            confirmEntity.setScenic_id(orderConfirmationEntity.getScenic_id());
            confirmEntity.setTicket_cate_code(orderConfirmationEntity.getTicket_cate_code());
            confirmEntity.setTicket_code(orderConfirmationEntity.getTicket_code());
            confirmEntity.setNumber(orderConfirmationEntity.getNumber());
            confirmEntity.setScenic_code(orderConfirmationEntity.getScenic_code());
            confirmEntity.setPrice_id(orderConfirmationEntity.getPrice_id());
            confirmEntities.add(confirmEntity);
        }
        return confirmEntities;
    }

    /**
     * Identifiers are compared by calling equals on the cart values. price_id, in_date, out_date
     * and act_id play no part, so entries that differ only in date still match.
     */
    public static boolean equalsOrder(ChimelongHotelScenicShoppingCart ticketShoppingCart, ScenicOrderConfirmEntity order) {
        String sId1 = ticketShoppingCart.getScenic_id();
        String sCode1 = ticketShoppingCart.getScenic_code();
        String pCode1 = ticketShoppingCart.getPirce_code();
        String tCode1 = ticketShoppingCart.getTicket_code();
        String tCateCode1 = ticketShoppingCart.getTicket_cate_code();
        int num1 = ticketShoppingCart.getNumber();

        String sId2 = order.getScenic_id();
        String sCode2 = order.getScenic_code();
        String pCode2 = order.getPrice_code();
        String tCode2 = order.getTicket_code();
        String tCateCode2 = order.getTicket_cate_code();
        int num2 = order.getNumber();

        // A match needs equal scenic id, codes, category and number.
        if (sId1.equals(sId2) && sCode1.equals(sCode2) && pCode1.equals(pCode2) && tCode1.equals(tCode2)) {
            // Reached only when the four identifiers agree; for example, matching codes with
            // numbers 2 and 3 still return false.
            return tCateCode1.equals(tCateCode2) && num1 == num2;
        }
        return false;
    }



    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getPrice_code() {
        return price_code;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public String getTicket_cate_code() {
        return ticket_cate_code;
    }

    public void setTicket_cate_code(String ticket_cate_code) {
        this.ticket_cate_code = ticket_cate_code;
    }

    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
