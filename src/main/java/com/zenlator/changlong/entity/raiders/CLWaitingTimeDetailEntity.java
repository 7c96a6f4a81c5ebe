/*
 * Holds a name, a waiting time and a cover, all Strings, with accessors and a toString of all
 * three.
 */
package com.zenlator.changlong.entity.raiders;

public class CLWaitingTimeDetailEntity {

    private String name;
    /**
     * A String that nothing here parses, so its format is whatever was set.
     */
    private String waitingTime;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    @Override
    public String toString() {
        // Every value is quoted, so a null field prints as 'null'; the label omits the CL prefix.
        return "WaitingTimeDetailEntity{"
                + "name='" + name + '\''
                + ", waitingTime='" + waitingTime + '\''
                + ", cover='" + cover + '\''
                + '}';
    }
}
