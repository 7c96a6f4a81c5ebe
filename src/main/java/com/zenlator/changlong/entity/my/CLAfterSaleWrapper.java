/*
 * Holds one page of after-sale refund records plus paging counts, and converts it into a
 * ChimelongAfterSaleWrapper for display. toChimelongAfterSaleWrapper copies totalPage and
 * pageNumber, then maps every CLAfterSaleListEntity to a ChimelongAfterSaleListEntity. Header
 * values come from the record and its first detail, while cancel counts are summed and image URLs
 * collected across all details. An optional CLEnumEntity list translates the record's refund
 * status code into a name.
 */
package com.zenlator.changlong.entity.my;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleListEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleWrapper;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CLAfterSaleWrapper extends BaseEntity {
    private List<CLAfterSaleListEntity> dataItem;
    private int pageNumber;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * A null enum list skips status translation. A null dataItem leaves the result's list unset
     * rather than empty. Each record needs a non-empty details list, because element 0 is read
     * directly.
     */
    public ChimelongAfterSaleWrapper toChimelongAfterSaleWrapper(List<CLEnumEntity> list) {
        ChimelongAfterSaleWrapper wrapper = new ChimelongAfterSaleWrapper();
        List<ChimelongAfterSaleListEntity> afterSaleList = new ArrayList<>();
        // Only totalPage and pageNumber are carried over; pageSize and totalCount stay on this
        // object.
        wrapper.setTotal_page(this.totalPage);
        wrapper.setCurrent_page(this.pageNumber);
        if (this.dataItem != null) {
            for (CLAfterSaleListEntity cLAfterSaleListEntity : this.dataItem) {
                ChimelongAfterSaleListEntity listEntity = new ChimelongAfterSaleListEntity();
                listEntity.setId(cLAfterSaleListEntity.getRefundCode());
                listEntity.setCreate_date(cLAfterSaleListEntity.getRefundTime());
                List<CLDetailEntity> details = cLAfterSaleListEntity.getDetails();
                int cancelCount = 0;
                listEntity.setCompany_name(details.get(0).getCompanyName());
                listEntity.setIncrement_id(cLAfterSaleListEntity.getOrderCode());
                // This first-detail status is only a fallback; it is overwritten below when an
                // enum code matches the record's own refundStatus.
                listEntity.setRefund_status(cLAfterSaleListEntity.getDetails().get(0).getRefundStatus());
                listEntity.setRefund_price(cLAfterSaleListEntity.getTotalActualRefundPrice());
                listEntity.setProduct_name(cLAfterSaleListEntity.getDetails().get(0).getProductName());
                // refundTime is also copied unchanged into create_date above; here it is passed
                // through DateUtils with the two patterns shown.
                listEntity.setDate_title(DateUtils.reformatDateWithPattern(cLAfterSaleListEntity.getRefundTime(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                listEntity.setPrice(cLAfterSaleListEntity.getTotalActualRefundPrice());
                // The entity is added before it is fully filled, and the later setters still reach
                // it because the list holds the same reference.
                afterSaleList.add(listEntity);
                listEntity.setImg("");
                // One URL is collected per detail in detail order, and cancelNumber is summed over
                // the same details; for example, cancel numbers 1 and 2 give number "3".
                List<String> arrayList = new ArrayList<>();
                for (CLDetailEntity cLDetailEntity : cLAfterSaleListEntity.getDetails()) {
                    arrayList.add(cLDetailEntity.getImgUrl());
                    cancelCount += cLDetailEntity.getCancelNumber();
                }
                listEntity.setImgs(arrayList);
                listEntity.setNumber("" + cancelCount);
                if (list != null) {
                    // The first enum whose code equals the record's refundStatus wins and the loop
                    // stops; with no match, the first detail's status stays.
                    Iterator<CLEnumEntity> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        CLEnumEntity next = it.next();
                        // Calls equals on the record's status, so that status must be non-null
                        // whenever an enum list is passed.
                        if (cLAfterSaleListEntity.getRefundStatus().equals(next.getCode())) {
                            listEntity.setRefund_status(next.getName());
                            break;
                        }
                    }
                }
                listEntity.setRefund_price_title("实际退款金额：");
            }
            wrapper.setList(afterSaleList);
        }
        return wrapper;
    }

    public List<CLAfterSaleListEntity> getDataItem() {
        return this.dataItem;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setDataItem(List<CLAfterSaleListEntity> dataItem) {
        this.dataItem = dataItem;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
