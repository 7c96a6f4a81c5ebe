/*
 * Combines a list of CLCompanyListEntity, a company type string, an int is_select value and a
 * nested CLProductTypeEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLOptionListEntity extends BaseEntity {
    private List<CLCompanyListEntity> company_list;
    private String company_type;
    /**
     * is_select is an int rather than a boolean, so callers compare it against numbers; it reads 0
     * until it is set.
     */
    private int is_select;
    /**
     * The nested object is shared by reference, so edits made through getProduct_type also change
     * what this entity holds.
     */
    private CLProductTypeEntity product_type;

    public List<CLCompanyListEntity> getCompany_list() {
        return company_list;
    }

    public String getCompany_type() {
        return company_type;
    }

    public int getIs_select() {
        return is_select;
    }

    public CLProductTypeEntity getProduct_type() {
        return product_type;
    }

    public void setCompany_list(List<CLCompanyListEntity> company_list) {
        this.company_list = company_list;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setProduct_type(CLProductTypeEntity product_type) {
        this.product_type = product_type;
    }
}
