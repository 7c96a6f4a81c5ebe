/*
 * Holds one page of ChimelongRightProductEntity results with its page number, total count and
 * total page count, and converts that page into a ChimelongMemberProductWapper. The conversion
 * builds one new ChimelongMemberProductEntity per item, in list order. It copies selected fields
 * through snake_case setters and writes the price and the next page as strings.
 */
package com.zenlator.changlong.entity.vip;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductWapper;

import java.util.ArrayList;
import java.util.List;

public class ChimelongRightProductWrapper extends BaseEntity{
    private List<ChimelongRightProductEntity> dataItem;
    private int pageNumber;
    private int totalCount;
    private int totalPage;

    /**
     * dataItem must be set before this is called: a null list makes the for-each throw
     * NullPointerException, while an empty list gives a wrapper with an empty list. totalCount is
     * not copied.
     */
    public ChimelongMemberProductWapper toChimelongMemberProductWapper(){
        ChimelongMemberProductWapper wapper = new ChimelongMemberProductWapper();
        ArrayList<ChimelongMemberProductEntity> list = new ArrayList<>();

        for (ChimelongRightProductEntity chimelongRightProductEntity:dataItem){
            ChimelongMemberProductEntity chimelongMemberProductEntity = new ChimelongMemberProductEntity();
            chimelongMemberProductEntity.setProduct_code(chimelongRightProductEntity.getProductCode());
            chimelongMemberProductEntity.setBase_price("");
            chimelongMemberProductEntity.setProduct_type(chimelongRightProductEntity.getProductType());
            chimelongMemberProductEntity.setProduct_name(chimelongRightProductEntity.getProductName());
            chimelongMemberProductEntity.setBenefit_id(chimelongRightProductEntity.getBenefitId());
            chimelongMemberProductEntity.setCompany_code(chimelongRightProductEntity.getCompanyCode());
            chimelongMemberProductEntity.setCompany_codes(chimelongRightProductEntity.getCompanyCodes());
            // companyCode is written first, then replaced by the first element of companyCodes
            // when that list is non-empty; for example, companyCode "A" with companyCodes
            // ["B","C"] gives company_code "B".
            if (chimelongRightProductEntity.getCompanyCodes()!=null && chimelongRightProductEntity.getCompanyCodes().size()>0){
                chimelongMemberProductEntity.setCompany_code(chimelongRightProductEntity.getCompanyCodes().get(0));
            }
            chimelongMemberProductEntity.setCompany_name(chimelongRightProductEntity.getCompanyName());
            // The title comes from benefitName, while product_name keeps productName.
            chimelongMemberProductEntity.setTitle(chimelongRightProductEntity.getBenefitName());
            chimelongMemberProductEntity.setImg(chimelongRightProductEntity.getCoverImage());
            chimelongMemberProductEntity.setPrice_prefix("¥");
            // The int price becomes text with no decimals, so 128 becomes "128", stored next to
            // the ¥ prefix set above.
            chimelongMemberProductEntity.setPrice(""+chimelongRightProductEntity.getPrice());
            chimelongMemberProductEntity.setHasStock(chimelongRightProductEntity.isHasStock());
            // badgeUrl fills both hot_icon and badgeUrl, just as productType fills both
            // product_type and productType.
            chimelongMemberProductEntity.setHot_icon(chimelongRightProductEntity.getBadgeUrl());
            chimelongMemberProductEntity.setBenefitMap(chimelongRightProductEntity.getBenefitMap());
            chimelongMemberProductEntity.setProductType(chimelongRightProductEntity.getProductType());
            chimelongMemberProductEntity.setBadgeUrl(chimelongRightProductEntity.getBadgeUrl());

            list.add(chimelongMemberProductEntity);
        }
        wapper.setList(list);
        wapper.setCurrent_page(pageNumber);
        // The next page is pageNumber plus one as text, so 3 gives "4". It is computed without
        // comparing against totalPage, so the last page still reports a following page number.
        wapper.setNext_page(""+(pageNumber+1));
        wapper.setTotal_page(totalPage);

        return  wapper;
    }

    public List<ChimelongRightProductEntity> getDataItem() {
        return dataItem;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDataItem(List<ChimelongRightProductEntity> dataItem) {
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
