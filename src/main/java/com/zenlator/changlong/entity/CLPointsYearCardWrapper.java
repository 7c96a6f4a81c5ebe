/*
 * Pairs a list of region options with a list of CLPointsProductEntity items. Getters return the
 * stored lists themselves, so callers share them and null stays null. This class does not extend
 * BaseEntity, while its nested RegionsEntity does.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPointsYearCardWrapper {

    private List<RegionsEntity> regions;
    private List<CLPointsProductEntity> list;

    public List<CLPointsProductEntity> getList() {
        return list;
    }

    public List<RegionsEntity> getRegions() {
        return regions;
    }

    public void setList(List<CLPointsProductEntity> list) {
        this.list = list;
    }

    public void setRegions(List<RegionsEntity> regions) {
        this.regions = regions;
    }

    /**
     * Each region holds a selection flag, a string key, a display title and an int value;
     * is_select is only stored, so setting it on one region does not clear it on the others.
     */
    public static class RegionsEntity extends BaseEntity {

        private boolean is_select;
        private String key;
        private String title;
        private int value;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
