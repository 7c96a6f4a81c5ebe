/*
 * Holds a guide text, icon, description and an expand flag, with plain accessors and a toString of
 * all four.
 */
package com.zenlator.changlong.entity.raiders;

public class CLTrafficGuideEntity {

    private String guide;
    private String icon;
    private String description;
    /**
     * Primitive, so it starts false, and toString prints it unquoted.
     */
    private boolean expand;

    public String getDescription() {
        return description;
    }


    public String getGuide() {
        return guide;
    }


    public String getIcon() {
        return icon;
    }


    public boolean isExpand() {
        return expand;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // The label is TrafficGuideEntity, without the CL prefix of the class name.
        return "TrafficGuideEntity{"
                + "guide='" + guide + '\''
                + ", icon='" + icon + '\''
                + ", description='" + description + '\''
                + ", expand=" + expand
                + '}';
    }
}
