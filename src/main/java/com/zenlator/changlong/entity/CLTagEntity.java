/*
 * Describes one filter tag for ticket listings: the text shown, a type, a value, a span in days,
 * and int flags for selected, shown and no_cancel. Static generateTag overloads build ready tags;
 * all of them set is_show to 1 and leave no_cancel at 0, and they differ only in how value,
 * span_day and is_select are filled. The flags are ints, where the factories use 1 for on and 0
 * for off.
 */
package com.zenlator.changlong.entity;

/**
 * 票务类型的筛选标签data类
 */
public class CLTagEntity extends BaseEntity {
    private String tag; //节点显示文字
    private String type; // 类型
    private String value; // 值
    private int span_day; // 天数跨度
    private int is_select;// 是否选中，是否选中的tag
    private int is_show; // 是否展示
    private int no_cancel; // 是否可以取消当前的选择

    /**
     * 生成一个 标签，天数跨度为 0
     */
    public static CLTagEntity generateTag(String tag, String type) {
        // The literal 0 is an int, so this calls the spanDay overload, not the String value one:
        // the result has value equal to tag, span_day 0 and is_select 0.
        return generateTag(tag, type, 0);
    }

    /**
     * This overload is picked only by a String third argument and keeps value apart from the
     * display text; for example ("含餐", type, "WITH_MEAL") gives tag 含餐 and value WITH_MEAL, with
     * span_day 0 and is_select 0.
     */
    public static CLTagEntity generateTag(String tag, String type, String value) {
        CLTagEntity tagEntity = new CLTagEntity();
        tagEntity.setIs_select(0);
        tagEntity.setIs_show(1);
        tagEntity.setTag(tag);
        tagEntity.setValue(value);
        tagEntity.setType(type);
        tagEntity.setSpan_day(0);
        return tagEntity;
    }

    /**
     * 生成一个 标签  用于  房晚这个标签的 筛选
     */
    public static CLTagEntity generateTag(String tag, String type, int spanDay) {
        // Passes isSelect 0, so the tag starts unselected; CLTagWarpper.generateStayNights uses
        // this with spanDay 1, 2 and 3.
        return generateTag(tag, type, spanDay, 0);
    }

    /**
     * 生成一个 标签，值与显示文字相同
     *
     * @param tag      标签的名字
     * @param type     标签的类型
     * @param spanDay  天数跨度
     * @param isSelect 是否选中
     */
    public static CLTagEntity generateTag(String tag, String type, int spanDay, int isSelect) {
        CLTagEntity tagEntity = new CLTagEntity();
        tagEntity.setIs_select(isSelect);
        tagEntity.setIs_show(1);
        tagEntity.setTag(tag);
        // value copies the display text here, unlike the String overload where the two can differ.
        tagEntity.setValue(tag);
        tagEntity.setType(type);
        tagEntity.setSpan_day(spanDay);
        return tagEntity;
    }

    public int getIs_select() {
        return is_select;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getNo_cancel() {
        return no_cancel;
    }

    public int getSpan_day() {
        return span_day;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setNo_cancel(int no_cancel) {
        this.no_cancel = no_cancel;
    }

    public void setSpan_day(int span_day) {
        this.span_day = span_day;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CLTagEntity{" +
                "tag='" + tag + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", span_day=" + span_day +
                ", is_select=" + is_select +
                ", is_show=" + is_show +
                ", no_cancel=" + no_cancel +
                '}';
    }
}
