/*
 * Carries a walking-route description with two lists of position strings, one for the path and one
 * for the targets. The plain getters and setters store and return the caller's list objects as
 * given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChilmelongWalkDataEntity extends BaseEntity {
    private String line_desc;
    private List<String> path_positions;
    private List<String> target_positions;

    public String getLine_desc() {
        return this.line_desc;
    }

    public List<String> getPath_positions() {
        return this.path_positions;
    }

    public List<String> getTarget_positions() {
        return this.target_positions;
    }

    public void setLine_desc(String line_desc) {
        this.line_desc = line_desc;
    }

    public void setPath_positions(List<String> path_positions) {
        this.path_positions = path_positions;
    }

    public void setTarget_positions(List<String> target_positions) {
        this.target_positions = target_positions;
    }
}
