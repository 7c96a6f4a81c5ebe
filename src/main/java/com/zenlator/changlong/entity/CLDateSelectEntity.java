/*
 * Models one cell of a date picker strip and also builds the strip. initDateList starts from
 * DateUtils.getTodayDate and makes four cells labelled today, tomorrow, a weekday name and a
 * more-dates cell. It marks the cell that matches the chosen date. When
 * DateUtils.daysBetweenStrings gives a negative gap between the third cell and the chosen date, it
 * rewrites the third cell to show that date. getOtherItem and getSelectItem make placeholder cells
 * told apart by state, and deepCopy clones a cell through serialization.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 日期实体对象
 */
public class CLDateSelectEntity extends BaseEntity {

    /**
     * initDateList turns this on for a cell whose date appears in the chosen date, or for the
     * first cell when no date was chosen.
     */
    private boolean is_select;

    private String lab_text1;

    private String lab_text3;  //"订今天"

    /**
     * Filled from DateUtils date strings, or from the chosen date when the third cell is
     * rewritten.
     */
    private String request_date;

    private String state; //"image"为选择日期的按钮，"other"为其他按钮

    /**
     * Placeholder cell with empty texts and an empty date, unselected, in state "other".
     */
    public static CLDateSelectEntity getOtherItem() {
        CLDateSelectEntity clDateSelectEntity = new CLDateSelectEntity();
        clDateSelectEntity.setIs_select(false);
        clDateSelectEntity.setLab_text1("");
        clDateSelectEntity.setLab_text3("");
        clDateSelectEntity.setRequest_date("");
        clDateSelectEntity.setState("other");

        return clDateSelectEntity;
    }

    /**
     * Built like getOtherItem, but with the "选择日期" label and state "image".
     */
    public static CLDateSelectEntity getSelectItem() {
        CLDateSelectEntity clDateSelectEntity = new CLDateSelectEntity();
        clDateSelectEntity.setIs_select(false);
        clDateSelectEntity.setLab_text1("");
        clDateSelectEntity.setLab_text3("选择日期");
        clDateSelectEntity.setRequest_date("");
        clDateSelectEntity.setState("image");

        return clDateSelectEntity;
    }

    /**
     * 初始化日期内容
     */
    public static List<CLDateSelectEntity> initDateList(String select_data) {
        // Each cell after the first takes DateUtils.getNextDay of the previous cell's date. Labels
        // depend on position: 订今天, 订明天, the short weekday name, then 更多日期.
        List<CLDateSelectEntity> date_list = new ArrayList<>();
        String currentTime = null;
        currentTime = DateUtils.getTodayDate();

        DateUtils.plusDays(currentTime, 180);

        for (int i = 0; i < 4; i++) {
            CLDateSelectEntity entity = new CLDateSelectEntity();
            entity.setRequest_date(currentTime);
            entity.setLab_text1(DateUtils.formatMonthDayMillis(DateUtils.parseDate(currentTime).getTime()));

            if (i == 0) {
                entity.setLab_text3("订今天");
                if (select_data == null) {
                    entity.setIs_select(true);
                }
            } else if (i == 1) {
                entity.setLab_text3("订明天");
            } else if (i == 2) {
                entity.setLab_text3(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(currentTime)));
            } else if (i == 3) {
                entity.setLab_text3("更多日期");
            }
            // This is a substring test, so a chosen value that also carries a time still matches a
            // cell's bare date.
            if (select_data != null && select_data.contains(currentTime)) {
                entity.setIs_select(true);
            }
            // The date advances only after this cell has been labelled and matched, so cell i sees
            // the date reached after i steps.
            currentTime = DateUtils.getNextDay(currentTime);
            date_list.add(entity);
        }

        // The loop always leaves four cells, so size()-2 is index 2, the weekday cell. It is the
        // one overwritten, and 更多日期 stays last.
        if (select_data != null && DateUtils.daysBetweenStrings(date_list.get(date_list.size() - 2).getRequest_date(), select_data) < 0) {
            CLDateSelectEntity customEntity = date_list.get(date_list.size() - 2);
            customEntity.setIs_select(true);
            // A value longer than 12 characters, such as a 19-character date-time, goes through
            // reformatDateWithPattern with the two patterns. A 10-character date is stored
            // unchanged.
            if (select_data.length() > 12) {
                customEntity.setRequest_date(DateUtils.reformatDateWithPattern(select_data, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
            } else {
                customEntity.setRequest_date(select_data);
            }
            // Both labels now come from select_data, not from the loop's date.
            customEntity.setLab_text3(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(select_data)));
            customEntity.setLab_text1(DateUtils.formatMonthDayMillis(DateUtils.parseDate(select_data).getTime()));
        }

        return date_list;
    }

    /**
     * 通过IO流的方式实现深克隆
     */
    public Object deepCopy() throws Exception {
        //将对象写到流中
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // The object is written to an in-memory buffer and read back, so the copy shares no object
        // references with the original. This object and everything it references must be
        // Serializable, otherwise writeObject throws NotSerializableException.
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);

        //从流中取出数据
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);

        // Returned as Object, so the caller must cast it to CLDateSelectEntity.
        return (oi.readObject());
    }

    public String getLab_text1() {
        return lab_text1;
    }

    public String getLab_text3() {
        return lab_text3;
    }

    public String getRequest_date() {
        return request_date;
    }

    public String getState() {
        return state;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setLab_text1(String lab_text1) {
        this.lab_text1 = lab_text1;
    }

    public void setLab_text3(String lab_text3) {
        this.lab_text3 = lab_text3;
    }

    public void setRequest_date(String request_date) {
        this.request_date = request_date;
    }

    public void setState(String state) {
        this.state = state;
    }
}
