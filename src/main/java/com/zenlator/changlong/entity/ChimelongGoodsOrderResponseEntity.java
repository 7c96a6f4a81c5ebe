/*
 * Maps a goods order reply into three parts: Master carries the goods id, rel is left as an
 * untyped Object, and Admission holds a type and an address.
 */
package com.zenlator.changlong.entity;

/**
 * The goods order reply: the main goods, the goods bought with it and how the order is collected
 * (admission type "self" means picked up at address).
 */
public class ChimelongGoodsOrderResponseEntity extends BaseEntity {
    private Master master;
    /**
     * Typed as Object, so its runtime shape depends on whatever fills it; check with instanceof
     * before casting.
     */
    private Object rel;
    private Admission admission;

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class Master {
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

    public static class Admission {
        /**
         * Compare it as "self".equals(getType()), which is false rather than a
         * NullPointerException when type is null.
         */
        private String type;
        private String address;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public Object getRel() {
        return rel;
    }

    public void setRel(Object rel) {
        this.rel = rel;
    }

    public Admission getAdmission() {
        return admission;
    }

    public void setAdmission(Admission admission) {
        this.admission = admission;
    }
}
