/*
 * Turns one page of SaaS order query results into a single order-detail entity for display. The
 * paging counters are stored alongside the order list. toCLSaasOrderDetailEntity reads only the
 * first order in dataItem. It translates coded fields through LookupTables, picks at most one
 * copywriting block matching the product type, and formats one display line set per person.
 * dataItem must hold at least one order before the conversion is called.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLPersonInfoEntity;
import com.zenlator.changlong.entity.CLSaasOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.utils.LookupTables;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CLSaasOrderWrapper extends BaseEntity {
    /**
     * Orders of the current page. Only element 0 is read by the conversion, so a null or empty
     * list makes it throw instead of returning a partial entity.
     */
    private List<CLSaasOrderEntity> dataItem;
    /**
     * Paging counters are carried as received and are not read by toCLSaasOrderDetailEntity.
     */
    private int pageNumber;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Builds the detail entity field by field from dataItem.get(0). A null copywritingEntityList
     * is allowed: text_desc is then an empty list and the person label keeps its default wording.
     * Fields whose source is absent are left unset rather than filled with defaults.
     */
    public CLSaasOrderDetailEntity toCLSaasOrderDetailEntity(List<CopywritingEntity> copywritingEntityList) {
        // Prefix for each person's name; scenic and hotel orders use their own wording
        String personLabel = "使用人：";
        CLSaasOrderDetailEntity cLSaasOrderDetailEntity = new CLSaasOrderDetailEntity();
        cLSaasOrderDetailEntity.setOrderId(this.dataItem.get(0).getOrderId());
        cLSaasOrderDetailEntity.setActualPrice(this.dataItem.get(0).getActualPrice());
        // The channel code is replaced by its LookupTables.channels entry, so the detail entity
        // carries the looked-up value, not the raw code.
        cLSaasOrderDetailEntity.setOrderChannel(LookupTables.channels.get(this.dataItem.get(0).getOrderChannel()));
        cLSaasOrderDetailEntity.setFirstCircusName(this.dataItem.get(0).getFirstCircusName());
        cLSaasOrderDetailEntity.setHaveSecondCircus(this.dataItem.get(0).isHaveSecondCircus());
        cLSaasOrderDetailEntity.setSecondCircusName(this.dataItem.get(0).getSecondCircusName());
        // The status text is looked up here but stored only further down, next to the raw numeric
        // status.
        String orderStatus = LookupTables.orderStatuses.get(this.dataItem.get(0).getOrderStatus());
        // The after-sales link and its title are set together and only when the order has a
        // non-blank URL, so both stay unset otherwise.
        if (StringUtils.isNotBlank(this.dataItem.get(0).getUrl())) {
            cLSaasOrderDetailEntity.setGo_third_url(this.dataItem.get(0).getUrl());
            cLSaasOrderDetailEntity.setGo_third_url_title("申请售后");
        }
        // Always attached to the result, even when empty, so text_desc is never null after
        // conversion.
        ArrayList<ChimelongYearCardInfoEntity> textDescList = new ArrayList<>();
        if (copywritingEntityList != null) {
            // The product type code is mapped to a name. A name that matches none of the five
            // branches leaves textDescList empty and personLabel at its default.
            String productType = LookupTables.productTypes.get(this.dataItem.get(0).getProductType());
            // Each branch scans the copywriting list for the first entry with its own config code,
            // copies subtitle to title and value to rich content, then stops. For example, a
            // SCENIC order with two state_parkin entries gets only the first one.
            if ("HOTEL_RESTAURANTS".equals(productType)) {
                Iterator<CopywritingEntity> it = copywritingEntityList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CopywritingEntity next = it.next();
                    if ("state_dining".equals(next.getConfigCode())) {
                        ChimelongYearCardInfoEntity chimelongYearCardInfoEntity = new ChimelongYearCardInfoEntity();
                        chimelongYearCardInfoEntity.setTitle(next.getConfigSubtitle());
                        chimelongYearCardInfoEntity.setRich_content(next.getConfigValue());
                        textDescList.add(chimelongYearCardInfoEntity);
                        break;
                    }
                }
            } else if ("SCENIC".equals(productType)) {
                Iterator<CopywritingEntity> it = copywritingEntityList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CopywritingEntity next = it.next();
                    if ("state_parkin".equals(next.getConfigCode())) {
                        ChimelongYearCardInfoEntity chimelongYearCardInfoEntity = new ChimelongYearCardInfoEntity();
                        chimelongYearCardInfoEntity.setTitle(next.getConfigSubtitle());
                        chimelongYearCardInfoEntity.setRich_content(next.getConfigValue());
                        textDescList.add(chimelongYearCardInfoEntity);
                        break;
                    }
                }
                // The label change sits inside the copywriting branch, so a scenic order converted
                // with a null copywriting list still uses the default label.
                personLabel = "入园人：";
            } else if ("HOTEL".equals(productType)) {
                Iterator<CopywritingEntity> it = copywritingEntityList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CopywritingEntity next = it.next();
                    if ("state_checkin".equals(next.getConfigCode())) {
                        ChimelongYearCardInfoEntity chimelongYearCardInfoEntity = new ChimelongYearCardInfoEntity();
                        chimelongYearCardInfoEntity.setTitle(next.getConfigSubtitle());
                        chimelongYearCardInfoEntity.setRich_content(next.getConfigValue());
                        textDescList.add(chimelongYearCardInfoEntity);
                        break;
                    }
                }
                // Same as the scenic case: hotel orders get their own wording only when
                // copywriting data was passed in.
                personLabel = "入住人：";
            } else if ("YEAR_CARD".equals(productType)) {
                Iterator<CopywritingEntity> it = copywritingEntityList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CopywritingEntity next = it.next();
                    if ("state_yearCard".equals(next.getConfigCode())) {
                        ChimelongYearCardInfoEntity chimelongYearCardInfoEntity = new ChimelongYearCardInfoEntity();
                        chimelongYearCardInfoEntity.setTitle(next.getConfigSubtitle());
                        chimelongYearCardInfoEntity.setRich_content(next.getConfigValue());
                        textDescList.add(chimelongYearCardInfoEntity);
                        break;
                    }
                }
            } else if ("HOTEL_PERIOD".equals(productType)) {
                Iterator<CopywritingEntity> it = copywritingEntityList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CopywritingEntity next = it.next();
                    if ("state_futureHotel".equals(next.getConfigCode())) {
                        ChimelongYearCardInfoEntity chimelongYearCardInfoEntity = new ChimelongYearCardInfoEntity();
                        chimelongYearCardInfoEntity.setTitle(next.getConfigSubtitle());
                        chimelongYearCardInfoEntity.setRich_content(next.getConfigValue());
                        textDescList.add(chimelongYearCardInfoEntity);
                        break;
                    }
                }
            }
        }
        cLSaasOrderDetailEntity.setText_desc(textDescList);
        // The numeric status is stored as its string form. The looked-up text goes into the
        // separate message field.
        cLSaasOrderDetailEntity.setOrderStatus(this.dataItem.get(0).getOrderStatus() + "");
        cLSaasOrderDetailEntity.setOrderStatusMessage(orderStatus);
        cLSaasOrderDetailEntity.setOrderTime(this.dataItem.get(0).getOrderTime());
        cLSaasOrderDetailEntity.setOtaOrderId(this.dataItem.get(0).getOtaOrderId());
        // The subtotal is display text: a fixed label and the ¥ sign followed by the string form
        // of orderAmount.
        cLSaasOrderDetailEntity.setThird_total_price("小计：¥" + this.dataItem.get(0).getOrderAmount());
        cLSaasOrderDetailEntity.setTotalAmount(this.dataItem.get(0).getTotalAmount());
        cLSaasOrderDetailEntity.setAmount_unit("¥");
        cLSaasOrderDetailEntity.setBuyerEmail(this.dataItem.get(0).getBuyerEmail());
        cLSaasOrderDetailEntity.setBuyerName(this.dataItem.get(0).getBuyerName());
        cLSaasOrderDetailEntity.setBuyerPhone(this.dataItem.get(0).getBuyerPhone());
        // The whole person block runs only for a non-null, non-empty list. Otherwise personInfos,
        // certificate, confirm code and user are all left unset.
        if (this.dataItem.get(0).getPersonInfos() != null && this.dataItem.get(0).getPersonInfos().size() > 0) {
            ArrayList<CLPersonInfoEntity> personInfoList = new ArrayList<>();
            // Every person's serial line gets an HTML font-colored suffix when the order status
            // equals 4, and an empty suffix for any other status.
            String voidedSuffix = this.dataItem.get(0).getOrderStatus() == 4 ? "<font color=\"#e83f07\">(已作废)</font>" : "";
            for (int i = 0; i < this.dataItem.get(0).getPersonInfos().size(); i++) {
                CLPersonInfoEntity cLPersonInfoEntity = new CLPersonInfoEntity();
                // Empty when the certificate id is null. Otherwise it is the certificate type
                // label, a full-width colon, and the id.
                cLPersonInfoEntity.third_live_card_info = this.dataItem.get(0).getPersonInfos().get(i).getCertificateId() == null ? "" : ProductTypeHelper.certificateTypeLabel(this.dataItem.get(0).getPersonInfos().get(i).getCertificateType()) + "：" + this.dataItem.get(0).getPersonInfos().get(i).getCertificateId();
                // personLabel was fixed by the product-type branch above, so all persons of one
                // order share the same prefix.
                cLPersonInfoEntity.third_live_info = this.dataItem.get(0).getPersonInfos().get(i).getUser() == null ? "" : personLabel + this.dataItem.get(0).getPersonInfos().get(i).getUser();
                // A blank confirm code or the seven-zero code both fall to the fixed text, and any
                // other code is shown after its own prefix. The voided suffix is appended in both
                // cases.
                if (StringUtils.isBlank(this.dataItem.get(0).getPersonInfos().get(i).getConfirmCode()) || "0000000".equals(this.dataItem.get(0).getPersonInfos().get(i).getConfirmCode())) {
                    cLPersonInfoEntity.third_serial_no = "凭身份证入园" + voidedSuffix;
                } else {
                    cLPersonInfoEntity.third_serial_no = "取票凭证码：" + this.dataItem.get(0).getPersonInfos().get(i).getConfirmCode() + voidedSuffix;
                }
                personInfoList.add(cLPersonInfoEntity);
            }
            cLSaasOrderDetailEntity.setPersonInfos(personInfoList);
            // The top-level certificate, confirm code and user come from the first person only,
            // whatever the list length.
            cLSaasOrderDetailEntity.setCertificateId(this.dataItem.get(0).getPersonInfos().get(0).getCertificateId());
            // The certificate type is set only when its label is non-blank, so a type with no
            // label leaves the field unset instead of empty.
            if (StringUtils.isNotBlank(ProductTypeHelper.certificateTypeLabel(this.dataItem.get(0).getPersonInfos().get(0).getCertificateType()))) {
                cLSaasOrderDetailEntity.setCertificateType(ProductTypeHelper.certificateTypeLabel(this.dataItem.get(0).getPersonInfos().get(0).getCertificateType()));
            }
            cLSaasOrderDetailEntity.setConfirmCode(this.dataItem.get(0).getPersonInfos().get(0).getConfirmCode());
            cLSaasOrderDetailEntity.setUser(this.dataItem.get(0).getPersonInfos().get(0).getUser());
        }
        cLSaasOrderDetailEntity.setProductName(this.dataItem.get(0).getProductName());
        cLSaasOrderDetailEntity.setProductNum(this.dataItem.get(0).getProductNum());
        cLSaasOrderDetailEntity.setProductType(this.dataItem.get(0).getProductType() + "");
        cLSaasOrderDetailEntity.setPromotionAmount(this.dataItem.get(0).getPromotionAmount());
        cLSaasOrderDetailEntity.setQuantity(this.dataItem.get(0).getQuantity());
        // The date prefix is fixed text and does not depend on the product type.
        cLSaasOrderDetailEntity.setUseDatePrefix("日期：");
        cLSaasOrderDetailEntity.setUseDate(this.dataItem.get(0).getUseDate());
        cLSaasOrderDetailEntity.setPayType(this.dataItem.get(0).getPayType());
        cLSaasOrderDetailEntity.setPayTime(this.dataItem.get(0).getPayTime());
        cLSaasOrderDetailEntity.setParkAndHotel(this.dataItem.get(0).getParkAndHotel());
        cLSaasOrderDetailEntity.setTotalAmount(this.dataItem.get(0).getTotalAmount());
        return cLSaasOrderDetailEntity;
    }

    public List<CLSaasOrderEntity> getDataItem() {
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

    public void setDataItem(List<CLSaasOrderEntity> dataItem) {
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
