/*
 * Holds one page of invoice orders with paging counts and an image reference, and converts them
 * into a ChimelongInvoiceWapper. The conversion copies totalPage and guideImg to the wrapper's
 * page count and jump image. It then builds one inner order per dataItem entry in list order and
 * sets the resulting list on the wrapper. pageNumber and totalCount are not carried into that
 * result.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongInvoiceWapper;

import java.util.ArrayList;
import java.util.List;

public class CLInvoiceWrapper extends BaseEntity {
    private List<CLInvoiceOrderEntity> dataItem;
    private String guideImg;
    private int pageNumber;
    private int totalCount;
    private int totalPage;

    /**
     * Requires dataItem to be set before the call. For a page of three entities it yields a
     * wrapper whose list holds three orders in the same sequence, each marked with is_local 1 and
     * holding the entity's orderEntries list reference.
     */
    public ChimelongInvoiceWapper toChimelongInvoiceWapper() {
        ChimelongInvoiceWapper wapper = new ChimelongInvoiceWapper();
        wapper.setTotal_page(this.totalPage);
        wapper.setJump_img(this.guideImg);
        List<ChimelongInvoiceWapper.ChimelongInvoiceOrder> list = new ArrayList<>();
        for (int i = 0; i < this.dataItem.size(); i++) {
            // The wapper.new syntax shows ChimelongInvoiceOrder is a non-static inner class, so
            // each order is created bound to this particular wrapper instance.
            ChimelongInvoiceWapper.ChimelongInvoiceOrder order = wapper.new ChimelongInvoiceOrder();
            CLInvoiceOrderEntity entity = this.dataItem.get(i);
            order.setIs_local(1);
            order.setLocal_order_id(entity.getOrderCode());
            order.setOrder_id(entity.getClOrderCode());
            order.setActual_price("" + entity.getActualPrice());
            order.setInvoice_price("" + entity.getInvoicePrice());
            order.setOrder_channel(entity.getOrderChannel());
            order.setOrder_time(entity.getOrderTime());
            order.setAuditStatus(entity.getAuditStatus());
            order.setRejectedReason(entity.getRejectedReason());
            order.setProductName(entity.getProductName());
            order.setOrderEntries(entity.getOrderEntries());
            list.add(order);
        }
        wapper.setList(list);
        return wapper;
    }

    public List<CLInvoiceOrderEntity> getDataItem() {
        return this.dataItem;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setDataItem(List<CLInvoiceOrderEntity> dataItem) {
        this.dataItem = dataItem;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
