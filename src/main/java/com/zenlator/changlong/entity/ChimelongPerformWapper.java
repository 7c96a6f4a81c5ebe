/*
 * Groups two lists for performances: perform_time holds ChimelongPerformanceEntity items, and
 * perform_maxi holds the inner PerformMaxiEntity items, each with an id and img string. Both lists
 * are held by reference and are null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPerformWapper extends BaseEntity {
    private List<PerformMaxiEntity> perform_maxi;
    private List<ChimelongPerformanceEntity> perform_time;

    public List<PerformMaxiEntity> getPerform_maxi() {
        return perform_maxi;
    }

    public List<ChimelongPerformanceEntity> getPerform_time() {
        return perform_time;
    }

    public void setPerform_maxi(List<PerformMaxiEntity> perform_maxi) {
        this.perform_maxi = perform_maxi;
    }

    public void setPerform_time(List<ChimelongPerformanceEntity> perform_time) {
        this.perform_time = perform_time;
    }

    /**
     * A non-static inner class, so constructing one with new needs an enclosing
     * ChimelongPerformWapper instance; like the outer class, it extends BaseEntity.
     */
    public class PerformMaxiEntity extends BaseEntity {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }


}
