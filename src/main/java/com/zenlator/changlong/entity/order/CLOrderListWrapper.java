/*
 * Holds one page of order-list results and turns it into two client response shapes. Only
 * totalPage and the dataItem list feed the conversions. toChimelongSapOrderListWapper walks each
 * order and maps its status string to a numeric code. For unpaid orders it also decides the pay
 * and cancel flags, then takes the name, product name and date from the first entry and sums the
 * quantities over all entries. toNewOrderListWapper builds a lighter item per order with the same
 * status mapping and one image-and-name detail per entry. dataItem must be set before either
 * conversion is called.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListWapper;
import com.zenlator.changlong.entity.NewOrderDetailsItemEntity;
import com.zenlator.changlong.entity.NewOrderListItemEntity;
import com.zenlator.changlong.entity.NewOrderListWapper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;

import java.util.ArrayList;

/**
 * 接口-订单列表-返回值封装对象.
 */
public class CLOrderListWrapper extends BaseEntity {

    private int pageNumber;
    private int pageSize;
    private int totalCount;
    /**
     * The total page count is the only paging value copied into the converted wrappers; the other
     * three fields are reached only through their getters.
     */
    private int totalPage;
    /**
     * Both conversions iterate this list directly, so a null list throws NullPointerException in
     * the for loop, while an empty list yields an empty result list.
     */
    private ArrayList<CLOrderListEntity> dataItem;

    private String[] zhStatusArr = new String[]{ "", "CREATED", "EXECUTING", "COMPLETED", "CANCELED"};
    private int[] statusArr = new int[] {1, 2, 3, 4};

    public ChimelongSapOrderListWapper toChimelongSapOrderListWapper() {
        ChimelongSapOrderListWapper wapper = new ChimelongSapOrderListWapper();

        // Current page and next page are fixed at zero whatever pageNumber holds, so callers
        // cannot page forward from this output.
        wapper.setCurrent_page(0);
        wapper.setNext_page("0");
        wapper.setTotal_page(totalPage);
        ArrayList<ChimelongSapOrderListItemEntity> list = new ArrayList<>();
        ChimelongSapOrderListItemEntity item;
        for (CLOrderListEntity entity : dataItem) {
            item = new ChimelongSapOrderListItemEntity();
            item.setChannel(entity.getChannel());
            item.setIs_can_delete(entity.getCanDelete());
            item.setIncrement_id(entity.getOrderCode());
            item.setOrder_status(entity.getOrderStatusName());
            item.setHotelPeriodText(entity.getHotelPeriodText());
            item.setActualPrice(entity.getActualPrice());
            item.setPayPoint(entity.getPayPoint());


            // Status codes: 1 for any unrecognised or null status, then CREATED 2, EXECUTING 3,
            // COMPLETED 4, CANCELED 5. The literal is compared first, so a null status stays 1
            // instead of throwing.
            int itemStatus = 1;
            if ("CREATED".equals(entity.getOrderStatus())) {
                itemStatus = 2;
                // parseToSeconds returns seconds, so multiplying by 1000 puts it in the same unit
                // as currentTimeMillis. An order at 10:00:00 checked at 10:31:00 is 1,860,000 ms
                // old, which is over 1,800,000, so is_can_pay is 0. At exactly 30 minutes the
                // difference is not greater, so it is still payable.
                long time = DateUtils.parseToSeconds(entity.getOrderTime(), "yyyy-MM-dd HH:mm:ss") * 1000L;
                // unpaid orders can only be paid within 30 minutes
                if ((System.currentTimeMillis() - time) > 30 * 60 * 1000) {
                    item.setIs_can_pay(0);
                } else {
                    item.setIs_can_pay(1);
                }

                // Cancel is allowed for every CREATED order, even one past the pay window. The pay
                // and cancel flags are set only in this branch.
                item.setIs_can_cancel(1);
            } else if ("EXECUTING".equals(entity.getOrderStatus())) {
                itemStatus = 3;
            } else if ("COMPLETED".equals(entity.getOrderStatus())) {
                itemStatus = 4;
            } else if ("CANCELED".equals(entity.getOrderStatus())) {
                itemStatus = 5;
            }

            item.setStatus(itemStatus);
            item.setOrder_channel(entity.getDevice());
            item.setMoney_title("实付金额");
            // Only unpaid orders (code 2) switch the label from the amount-paid text to the
            // amount-due text.
            if (itemStatus == 2) {
                item.setMoney_title("待付金额");
            }
            item.setOrder_money(entity.getSettlementInfo());
            item.setFillDiffPrice(entity.getFillDiffPrice());
            item.setPeriodExchangeFlag(entity.isPeriodExchangeFlag());
            item.setDate_time(entity.getOrderTime());

            // Adds one image URL per entry, in entry order, including null URLs. A null entry list
            // throws here before the empty check below.
            ArrayList<String> ImgUrls = new ArrayList<>();
            for (CLOrderEntity orderEntry : entity.getEntryList()) {
                ImgUrls.add(orderEntry.getImgUrl());
            }
            item.setImgs(ImgUrls);

            int goodsCount = 0;

            // With no entries, name, product_name and date stay unset and number is 0.
            if (entity.getEntryList().size() > 0) {
                // The first entry's product type, compared case-insensitively, decides the naming.
                // Year cards and hotel periods show the product name as the title. Others show the
                // company name as the title and a product name prefixed by the room type, joined
                // with no separator, so room "Deluxe" and product "Package" give "DeluxePackage".
                // A null product type throws NullPointerException.
                if (entity.getEntryList().get(0).getProductType().equalsIgnoreCase("YEAR_CARD")
                        || entity.getEntryList().get(0).getProductType().equalsIgnoreCase("HOTEL_PERIOD")) {
                    item.setName(entity.getEntryList().get(0).getProductName());
                } else {
                    item.setName(entity.getEntryList().get(0).getCompanyName());
                    if (StringUtils.isNotBlank(entity.getEntryList().get(0).getRoomTypeName())) {
                        item.setProduct_name(
                                entity.getEntryList().get(0).getRoomTypeName() + entity.getEntryList().get(0).getProductName());
                    } else {
                        item.setProduct_name(entity.getEntryList().get(0).getProductName());
                    }
                }
                item.setDate(entity.getEntryList().get(0).getDate());
                // number is the summed quantity over all entries, so entries with 2 and 3 give 5.
                for (CLOrderEntity orderEntry : entity.getEntryList()) {
                    goodsCount += orderEntry.getNumber();
                }
            }

            item.setNumber(goodsCount);
            list.add(item);
        }
        wapper.setList(list);

        return wapper;
    }

    /**
     * Builds the alternate list shape with the same status codes but no pay or cancel flags and no
     * naming rules.
     */
    public NewOrderListWapper toNewOrderListWapper() {
        NewOrderListWapper wapper = new NewOrderListWapper();

        wapper.setNext_start("0");
        wapper.setLast_page(totalPage);
        ArrayList<NewOrderListItemEntity> list = new ArrayList<>();
        NewOrderListItemEntity item;
        NewOrderDetailsItemEntity details;
        // A fresh list is created for each order further down, so items never share one image
        // list.
        ArrayList<NewOrderDetailsItemEntity> imgList = null;
        for (CLOrderListEntity entity : dataItem) {
            item = new NewOrderListItemEntity();
            item.setIncrement_id(entity.getOrderCode());
            item.setOrder_state(entity.getOrderStatusName());

            // This mapping duplicates the one in toChimelongSapOrderListWapper; change both
            // together to keep the codes consistent.
            int itemStatus = 1;
            if ("CREATED".equals(entity.getOrderStatus())) {
                itemStatus = 2;
            } else if ("EXECUTING".equals(entity.getOrderStatus())) {
                itemStatus = 3;
            } else if ("COMPLETED".equals(entity.getOrderStatus())) {
                itemStatus = 4;
            } else if ("CANCELED".equals(entity.getOrderStatus())) {
                itemStatus = 5;
            }

            item.setChannel(entity.getChannel());
            item.setOrder_type(itemStatus);
            item.setOrder_id(entity.getOrderCode());
            item.setPay_money(entity.getSettlementInfo());
            item.setOrder_date(entity.getOrderTime());

            imgList = new ArrayList<>();
            for (CLOrderEntity orderEntry : entity.getEntryList()) {
                details = new NewOrderDetailsItemEntity();
                details.setImg_url(orderEntry.getImgUrl());
                details.setName(orderEntry.getProductName());
                imgList.add(details);
            }
            item.setImgs(imgList);
            // goods_count counts entries, not quantities: one entry with quantity 3 gives 1 here
            // but 3 in the other conversion's number.
            item.setGoods_count(entity.getEntryList().size());
            list.add(item);
        }
        wapper.setList(list);

        return wapper;
    }

    public ArrayList<CLOrderListEntity> getDataItem() {
        return dataItem;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDataItem(ArrayList<CLOrderListEntity> dataItem) {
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
